/*
 * Backs a user-centre screen with three requests: user info, an update check and account closing.
 * Each runs on an IO thread with the result on the main thread, is registered with addDisposable
 * and sends errors to showError(). Each passes its reply to the view whole without looking at the
 * code, and every success consumer skips its work when mView is null.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.UserHomeCenterContract;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.RequestBody;

public class UserHomeCenterPresenter extends BasePresenter<UserHomeCenterContract.View> implements UserHomeCenterContract.Presenter {

    public UserHomeCenterPresenter(Activity context, UserHomeCenterContract.View view) {
        super(context, view);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getUserinfo(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if (mView != null) {
                            // The whole UserInfo goes to the view, error replies included, so the
                            // view checks the code.
                            mView.refreshUserInfo(data);
                        }
                    }
                }, showError())
        );
    }

    @Override
    public void updateApp(Map<String, String> map) {
        // This is the same updateApp call HomeDemandHallPresenter makes; only the flag given to
        // refreshAppUpdate differs.
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").updateApp(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<AppUpdate>() {
                    @Override
                    public void accept(AppUpdate data) throws Exception {
                        if (mView != null) {
                            // Asked for by the user, so "already the newest version" is shown too
                            mView.refreshAppUpdate(data, false);
                        }
                    }
                }, showError())
        );
    }

    @Override
    public void closeAccount(Map<String, String> map, RequestBody requestBody) {
        // The map and requestBody are both sent. The GlobalTemplate reply goes to
        // refreshUserCancel whatever its code, so the view decides whether the account was closed.
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").closeAccount(map, requestBody)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        if (mView != null) {
                            mView.refreshUserCancel(data);
                        }
                    }
                }, showError())
        );
    }
}
