/*
 * Pairs a presenter that fetches the news list from a string map of parameters with a view that
 * shows NewsEntity items, can send the user to login and stops refreshing.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.NewsEntity;

import java.util.List;
import java.util.Map;

/**
 * 首页考试资讯
 */
public interface HomeNewsContract {
    interface Presenter{
        void getInfomationList(Map<String, String> map);
    }

    interface View extends IView{
        void refreshNewsList(List<NewsEntity> postNewsEntityList);

        void toLogin();

        // 停止刷新
        void stopLoadData();
    }
}
