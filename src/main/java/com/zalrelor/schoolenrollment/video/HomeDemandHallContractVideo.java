/*
 * Declares the view and presenter for a home screen that loads a home teacher list, the right-hand
 * teacher list, course type levels, teacher types, app update data, user info and a bottom banner.
 * Its View repeats every callback of DoubleViewContract.View and adds refreshHomeTeacherList,
 * refreshAppUpdate, refreshUserInfo and refreshBottomBanner.
 */
package com.zalrelor.schoolenrollment.video;

import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.UserInfo;

import java.util.List;
import java.util.Map;

public interface HomeDemandHallContractVideo {

    interface View extends IView {
        void refreshHomeTeacherList(List<HomeTeacherListItem> homeTeacherList);

        void stopLoadData();

        void refreshAllCourseTypeLevel(AllCourseTypeLevel courseLevel);

        void refreshTeacherTypeAll(TeacherTypeAllBean teacherTypeAll);

        void toLogin();

        void refreshRightTeacherList(List<RightTeacherListItem> rightTeacherList);

        void refreshAppUpdate(AppUpdate appUpdate, boolean isRefresh);

        void refreshUserInfo(UserInfo userInfo);

        void refreshBottomBanner(AdvResourcePubRecordList advResourcePubRecordList);
    }

    /**
     * Each request method takes a map of string parameters, the same shape that
     * DoubleViewPresenter passes straight to its API calls.
     */
    interface Presenter {
        void getHomeTeacherList(Map<String, String> map);

        void getRightTeacherList(Map<String, String> map);

        void getAllCourseTypeLevel(Map<String, String> map);

        void getTeacherTypeAll(Map<String, String> map);

        void updateApp(Map<String, String> map);

        void getUserInfo(Map<String, String> map);

        void getBottomBanner(Map<String, String> map);

    }
}
