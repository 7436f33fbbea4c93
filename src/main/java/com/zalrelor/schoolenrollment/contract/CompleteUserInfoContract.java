/*
 * Pairs a presenter for registration, which takes string parameters plus a separate OkHttp request
 * body, with a view that gets the registration reply as a GlobalTemplate.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;

import java.util.Map;

import okhttp3.RequestBody;

public interface CompleteUserInfoContract {
    interface Presenter{
        /**
         * 用户注册时，保存一部分简历资料
         * @param map 基本资料
         * @param requestBody 其他资料
         */
        void register(Map<String, String> map, RequestBody requestBody);
    }

    interface View extends IView{
        /*
         *  更新注册的状态
         */
        void refreshRegisterStatus(GlobalTemplate globalTemplate);
    }
}
