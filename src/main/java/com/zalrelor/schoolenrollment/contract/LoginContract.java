/*
 * Pairs a presenter that requests a verification code and logs in, each from a string map of
 * parameters, with a view that updates the code button and gets both replies as GlobalTemplate
 * objects.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;

import java.util.Map;

public interface LoginContract {
    interface Presenter{
        // 获取验证码
        void getMsCode(Map<String, String> map);

        // 登录
        void LoginHuiPai(Map<String, String> map);
    }

    interface View extends IView{
        // 验证码按钮的伪点击效果
        void refreshClickStatus();

        // 验证码发送的view效果
        void refreshSendStatus();

        // 获取验证码返回的status
        void refreshUserGetCodeStatus(GlobalTemplate globalTemplate);

        // 登录返回的status
        void refreshUserLoginStatus(GlobalTemplate globalTemplate);
    }
}
