/*
 * Fetches the data behind one home screen (a job list, a category list, a bottom banner, user info
 * and an update check) and hands each result to the view. Every method follows the same path. It
 * gets an ApiService from RetrofitClient for the shared base URL and applies RequestManager's
 * transformer, so the call runs on an IO thread and its result lands on the main thread. A success
 * consumer and an error consumer are subscribed, and the subscription is passed to addDisposable.
 * Each consumer does nothing when mView is null. Job and category replies are sorted by code,
 * while banner, user info and update replies go to the view whatever their code.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.HomeDemandHallContract;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.HomeCategoryEntity;
import com.zalrelor.schoolenrollment.data.HomeJobList;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class HomeDemandHallPresenter extends BasePresenter<HomeDemandHallContract.View> implements HomeDemandHallContract.Presenter {

    public HomeDemandHallPresenter(Activity context, HomeDemandHallContract.View view) {
        super(context, view);
    }

    @Override
    public void getHomeJobList(Map<String, String> map) {
        // map is passed to the service unchanged as the request's parameters. A reply whose code
        // is neither of the two named below ends in stopLoadData, and so does any thrown error, so
        // the view leaves its loading state.
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getHomeJobList(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<HomeJobList>() {
                    @Override
                    public void accept(HomeJobList data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // the screens read the list's size first, so never hand them null
                                mView.refreshJobsList(data.getData() != null ? data.getData() : new ArrayList<HomeJobListItem>());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                // On API.TOKENFALIR the view goes to login, and stopLoadData is
                                // not called on this path.
                                mView.toLogin();
                            } else {
                                mView.stopLoadData();
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // Covers failures with no usable reply, such as no connection, a
                            // timeout, an HTTP error status or unparsable JSON. ExceptionHandler
                            // picks the message, e.g. an HTTP 500 becomes the server-error text
                            // with 500 in it.
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }

    @Override
    public void getHomeCategoryList() {
        // Errors go to showError() from BasePresenter. This method itself calls no stopLoadData,
        // either on an error code or on a failure.
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getHomeCategoryList()
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<HomeCategoryEntity>() {
                    @Override
                    public void accept(HomeCategoryEntity data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // getData() goes to the view as returned, with no empty-list
                                // substitute as in getHomeJobList.
                                mView.refreshCategoryList(data.getData());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                mView.toLogin();
                            } else {
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, showError())
        );
    }

    @Override
    public void getBottomBanner(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getBannerList(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<AdvResourcePubRecordList>() {
                    @Override
                    public void accept(AdvResourcePubRecordList data) throws Exception {
                        if (mView != null) {
                            // No code check here: an error reply reaches refreshBottomBanner just
                            // like a good one, so the view must look at it.
                            mView.refreshBottomBanner(data);
                        }
                    }
                }, showError())
        );
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getUserinfo(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if (mView != null) {
                            // As with the banner, the whole UserInfo reply goes to the view, and
                            // its code is left for the view to check.
                            mView.refreshUserInfo(data);
                        }
                    }
                }, showError())
        );
    }

    @Override
    public void updateApp(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").updateApp(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<AppUpdate>() {
                    @Override
                    public void accept(AppUpdate data) throws Exception {
                        if (mView != null) {
                            // checked on start-up, so "already the newest version" stays silent
                            mView.refreshAppUpdate(data, true);
                        }
                    }
                }, showError())
        );
    }
}
