/*
 * Loads news items with the given map as request parameters and passes them to the view. The
 * request runs on an IO thread and its reply comes back on the main thread. The subscription is
 * registered with addDisposable, and both consumers do nothing when mView is null.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.HomeNewsContract;
import com.zalrelor.schoolenrollment.data.NewsList;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeNewsPresenter extends BasePresenter<HomeNewsContract.View> implements HomeNewsContract.Presenter {

    public HomeNewsPresenter(Activity context, HomeNewsContract.View view) {
        super(context, view);
    }

    @Override
    public void getInfomationList(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getInfomationList(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<NewsList>() {
                    @Override
                    public void accept(NewsList data) throws Exception {
                        if (mView != null) {
                            // SUCCESS_CODE passes getData() straight through, so the view receives
                            // null if the reply carries no data.
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                mView.refreshNewsList(data.getData());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                mView.toLogin();
                            } else {
                                // Any code other than SUCCESS_CODE and TOKENFALIR ends the loading
                                // state and shows the server's msg.
                                mView.stopLoadData();
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // Network, HTTP and parse failures get a message from
                            // ExceptionHandler, and stopLoadData follows so the view does not stay
                            // in its loading state.
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }
}
