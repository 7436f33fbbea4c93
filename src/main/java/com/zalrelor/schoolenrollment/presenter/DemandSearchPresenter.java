package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.DemandSearchContract;
import com.zalrelor.schoolenrollment.data.HomeJobList;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class DemandSearchPresenter extends BasePresenter<DemandSearchContract.View> implements DemandSearchContract.Presenter {

    public DemandSearchPresenter(Activity context, DemandSearchContract.View view) {
        super(context, view);
    }

    @Override
    public void findBySearchData(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").findBySearch(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<HomeJobList>() {
                    @Override
                    public void accept(HomeJobList data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                mView.refreshJobsList(data.getData());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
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
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }
}
