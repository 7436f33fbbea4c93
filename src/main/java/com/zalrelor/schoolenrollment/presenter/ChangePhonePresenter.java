package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.ChangePhoneContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {

    public ChangePhonePresenter(Activity context, ChangePhoneContract.View view) {
        super(context, view);
    }

    @Override
    public void getMsCode(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").sendSms(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        if (mView != null) {
                            mView.refreshUserGetCodeStatus(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.refreshSendStatus();
                        }
                    }
                })
        );
    }

    @Override
    public void updateBindMobile(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").updateBindMobile(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        if (mView != null) {
                            mView.refreshUserUpdateBindMobileStatus(data);
                        }
                    }
                }, showError())
        );
    }
}
