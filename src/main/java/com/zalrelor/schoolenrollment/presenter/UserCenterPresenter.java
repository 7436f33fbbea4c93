/*
 * Sends the given map through saveUserInfo and passes the GlobalTemplate reply to the view whole,
 * whatever its code, so the view decides what counts as success. The call runs on an IO thread
 * with the result on the main thread, is registered with addDisposable, and sends errors to
 * showError().
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.UserCenterContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View> implements UserCenterContract.Presenter {

    public UserCenterPresenter(Activity context, UserCenterContract.View view) {
        super(context, view);
    }

    @Override
    public void saveUserInfo(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").saveUserInfo(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        if (mView != null) {
                            // Skipped when mView is null.
                            mView.refreshUserSaveStatus(data);
                        }
                    }
                }, showError())
        );
    }
}
