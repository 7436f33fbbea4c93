/*
 * Pairs a presenter that fetches school cooperation items from a string map of parameters with a
 * view that shows them, can send the user to login and stops refreshing.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.SchoolCooperaItem;

import java.util.List;
import java.util.Map;

/**
 * 学校合作
 */
public interface HomeSchoolCooperaContract {
    interface Presenter{
        void getSchoolEenterpriseList(Map<String, String> map);
    }

    interface View extends IView{
        void refreshSchoolEenterpriseList(List<SchoolCooperaItem> schoolCooperaItemList);

        void toLogin();

        // 停止刷新
        void stopLoadData();
    }
}
