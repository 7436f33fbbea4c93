/*
 * Sends two requests, one for a verification code and one for the login, and gives each
 * GlobalTemplate reply to the view whole. getMsCode notifies the view before sending, then reports
 * the reply; on failure it shows a message and calls refreshSendStatus. LoginHuiPai reports only
 * the reply and leaves errors to showError(). Both calls run on an IO thread, deliver on the main
 * thread and are registered with addDisposable.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.LoginContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 登录：发送验证码、验证码登录。回复原样交给view，由view按返回码处理
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(Activity context, LoginContract.View view) {
        super(context, view);
    }

    @Override
    public void getMsCode(Map<String, String> map) {
        // Runs synchronously on the caller's thread before the request starts. mView is not
        // null-checked here, so this must be called while the view is attached.
        mView.refreshClickStatus();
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
                            // Only the failure path calls refreshSendStatus. A reply of any code
                            // goes to refreshUserGetCodeStatus instead.
                            mView.refreshSendStatus();
                        }
                    }
                })
        );
    }

    @Override
    public void LoginHuiPai(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").loginHuiPai(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        // "10000": logged in, "10011": registration still to complete -- both carry the token
                        if (mView != null) {
                            mView.refreshUserLoginStatus(data);
                        }
                    }
                }, showError())
        );
    }
}
