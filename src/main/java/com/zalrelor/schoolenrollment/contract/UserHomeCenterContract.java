/*
 * Pairs a personal center presenter that fetches user info, checks for an app update and closes
 * the account with a view that receives the matching results.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.data.UserInfo;

import java.util.Map;

import okhttp3.RequestBody;

public interface UserHomeCenterContract {
    interface Presenter{
        // 获取个人信息
        void getUserInfo(Map<String, String> map);

        void updateApp(Map<String, String> map);

        /**
         * Closing the account is the only call here that takes an OkHttp request body besides the
         * string map.
         */
        void closeAccount(Map<String, String> map, RequestBody requestBody);
    }

    interface View extends IView{
        // 刷新个人信息view
        void refreshUserInfo(UserInfo userInfo);

        // 刷新app状态更新
        void refreshAppUpdate(AppUpdate appUpdate, boolean silent);

        void refreshUserCancel(GlobalTemplate globalTemplate);
    }
}
