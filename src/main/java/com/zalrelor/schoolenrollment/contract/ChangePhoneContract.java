/*
 * Pairs a presenter that requests a verification code and updates the bound phone, each from a
 * string map of parameters, with a view that gets each reply as a GlobalTemplate.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;

import java.util.Map;

public interface ChangePhoneContract {
    interface Presenter{
        // 获取验证码
        void getMsCode(Map<String, String> map);

        // 修改绑定手机号
        void updateBindMobile(Map<String, String> map);
    }

    interface View extends IView{
        // 验证码发送的view效果
        void refreshSendStatus();

        // 获取验证码返回的status
        void refreshUserGetCodeStatus(GlobalTemplate globalTemplate);

        // 修改手机号返回的status
        void refreshUserUpdateBindMobileStatus(GlobalTemplate globalTemplate);
    }
}
