/*
 * Pairs a paged search presenter, driven by a string map of criteria, with a view that receives
 * job items, can send the user to login and stops its refresh indicator.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;

import java.util.List;
import java.util.Map;

public interface DemandSearchContract {
    interface Presenter{
        void  findBySearchData(Map<String, String> map);  //分页搜索
    }

    interface View extends IView{
        void toLogin();

        void refreshJobsList(List<HomeJobListItem> homeJobListItemList);

        // 停止刷新
        void stopLoadData();
    }
}
