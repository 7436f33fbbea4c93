/*
 * Pairs the home job hall presenter with its view. The presenter fetches jobs, categories, the
 * bottom banner, user info and an update check. For each kind of data it fetches, the view has a
 * callback that takes that type, plus callbacks to go to login and to stop refreshing.
 */
package com.zalrelor.schoolenrollment.contract;

import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.base.IView;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.HomeCategoryItemEntity;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.data.UserInfo;

import java.util.List;
import java.util.Map;

public interface HomeDemandHallContract {
    interface Presenter{
        void getHomeJobList(Map<String, String> map);
        /**
         * Fetching the category list is the only request here that takes no parameter map.
         */
        void getHomeCategoryList();
        void getBottomBanner(Map<String, String> map);
        void getUserInfo(Map<String, String> map);
        void updateApp(Map<String, String> map);
    }

    interface View extends IView{
        void refreshJobsList(List<HomeJobListItem> homeJobListItemList);

        void toLogin();

        void refreshCategoryList(List<HomeCategoryItemEntity> homeCategoryItemEntityList);

        // 刷新底部广告
        void refreshBottomBanner(AdvResourcePubRecordList advResourcePubRecordList);

        // 刷新用户信息
        void refreshUserInfo(UserInfo userInfo);

        // 刷新app状态更新
        void refreshAppUpdate(AppUpdate appUpdate, boolean silent);

        // 停止刷新
        void stopLoadData();
    }
}
