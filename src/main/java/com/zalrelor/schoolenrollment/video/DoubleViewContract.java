/*
 * Pairs a view with a presenter for a screen showing teacher lists, course type levels and teacher
 * types. The presenter issues requests from parameter maps, and the view receives results through
 * its refresh callbacks, plus stopLoadData and toLogin.
 */
package com.zalrelor.schoolenrollment.video;

import com.zalrelor.schoolenrollment.base.IView;

import java.util.List;
import java.util.Map;

public interface DoubleViewContract {
    interface View extends IView {
        void refreshRightTeacherList(List<RightTeacherListItem> rightTeacherList);

        void stopLoadData();

        void refreshAllCourseTypeLevel(AllCourseTypeLevel courseLevel);
        void refreshTeacherTypeAll(TeacherTypeAllBean teacherTypeAll);

        /**
         * Invoked when the teacher-list response code is "10001".
         */
        void toLogin();
    }

    interface Presenter {
        /**
         * The map holds request parameters, which DoubleViewPresenter passes unchanged to the API
         * call.
         */
        void getRightTeacherList(Map<String, String> map);
        void getAllCourseTypeLevel(Map<String, String> map);
        void getTeacherTypeAll(Map<String, String> map);

    }
}
