/*
 * Pairs a presenter that loads one school's details and submits a sign-up, each from a string map,
 * with a view that receives SchoolDetail results, can send the user to login and stops refreshing.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.SchoolDetail;

import java.util.Map;

/**
 * 学校合作的详情
 */
public interface SchoolCooperaDetailContract {
    interface Presenter {
        // 获取学校详情
        void getSchoolDetailInfo(Map<String, String> map);

        // 提交报名
        void toSignUpPresenter(Map<String, String> map);
    }


    interface View extends IView{
        // 停止刷新
        void stopLoadData();

        // 跳转登录
        void toLogin();

        // 传递学校信息
        void schoolDetailInfo(SchoolDetail schoolDetail);

        void toSignUp(SchoolDetail schoolDetail);
    }
}
