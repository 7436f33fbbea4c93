/*
 * Pairs a presenter that saves user profile fields from a string map with a view that receives the
 * save reply as a GlobalTemplate.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;

import java.util.Map;

/**
 * 个人中心的contract
 */
public interface UserCenterContract {
    interface Presenter{
        // 保存个人信息
        void saveUserInfo(Map<String, String> map);
    }

    interface View extends IView{
        // 刷新保存用户信息的状态
        void refreshUserSaveStatus(GlobalTemplate globalTemplate);
    }
}
