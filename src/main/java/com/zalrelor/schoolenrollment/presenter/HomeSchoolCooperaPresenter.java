/*
 * Fetches one list through getSchoolEenterpriseList, with the given map as request parameters, and
 * reports the outcome to the view. The call runs on an IO thread and the consumers run on the main
 * thread. The subscription goes to addDisposable, and both consumers skip all work when mView is
 * null.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.HomeSchoolCooperaContract;
import com.zalrelor.schoolenrollment.data.SchoolCooperaList;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeSchoolCooperaPresenter extends BasePresenter<HomeSchoolCooperaContract.View> implements HomeSchoolCooperaContract.Presenter {

    public HomeSchoolCooperaPresenter(Activity context, HomeSchoolCooperaContract.View view) {
        super(context, view);
    }

    @Override
    public void getSchoolEenterpriseList(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getSchoolEenterpriseList(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<SchoolCooperaList>() {
                    @Override
                    public void accept(SchoolCooperaList data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // Success hands getData() over untouched, so null data reaches the
                                // view as null.
                                mView.refreshSchoolEenterpriseList(data.getData());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                // On API.TOKENFALIR the view is sent to login, without
                                // stopLoadData.
                                mView.toLogin();
                            } else {
                                // Every other code stops loading before the server's msg is shown.
                                mView.stopLoadData();
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // A failed call (no network, timeout, HTTP error or bad JSON) gets its
                            // text from ExceptionHandler and also stops loading.
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }
}
