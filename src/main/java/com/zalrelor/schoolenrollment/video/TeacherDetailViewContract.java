/*
 * Pairs a presenter that requests user info with a view that receives the resulting UserInfo.
 */
package com.zalrelor.schoolenrollment.video;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.UserInfo;

import java.util.Map;

public interface TeacherDetailViewContract {
    interface Presenter {
        /**
         * The query parameters arrive as a string map.
         */
        void getUserInfo(Map<String, String> param);
    }

    interface View extends IView {
        void refreshUserInfo(UserInfo userInfoModel);
    }
}
