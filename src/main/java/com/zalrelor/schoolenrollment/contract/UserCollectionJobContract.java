/*
 * Pairs a presenter that fetches saved jobs from a string map of parameters with a view that shows
 * HomeJobListItem entries and stops refreshing.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;

import java.util.List;
import java.util.Map;

public interface UserCollectionJobContract {
    interface Presenter{
        void getCollectionJobList(Map<String, String> map);
    }

    interface View extends IView{
        void refreshCollectionJobList(List<HomeJobListItem> homeJobListItemList);

        // 停止刷新
        void stopLoadData();
    }
}
