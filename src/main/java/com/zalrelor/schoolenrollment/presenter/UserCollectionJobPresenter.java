/*
 * Loads the collected job list with the given map as parameters and passes the data of the
 * HomeJobList reply to the view. The request runs on an IO thread and results arrive on the main
 * thread. The subscription goes to addDisposable, and both consumers skip all work when mView is
 * null.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.UserCollectionJobContract;
import com.zalrelor.schoolenrollment.data.HomeJobList;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserCollectionJobPresenter extends BasePresenter<UserCollectionJobContract.View> implements UserCollectionJobContract.Presenter {

    public UserCollectionJobPresenter(Activity context, UserCollectionJobContract.View view) {
        super(context, view);
    }

    @Override
    public void getCollectionJobList(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getCollectionList(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<HomeJobList>() {
                    @Override
                    public void accept(HomeJobList data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // getData() goes through unchanged, so null data reaches the view
                                // as null.
                                mView.refreshCollectionJobList(data.getData());
                            } else {
                                // There is no TOKENFALIR branch here: every code other than
                                // SUCCESS_CODE, that one included, stops loading and shows msg.
                                mView.stopLoadData();
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // Failures with no reply get ExceptionHandler's message and also stop
                            // loading.
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }
}
