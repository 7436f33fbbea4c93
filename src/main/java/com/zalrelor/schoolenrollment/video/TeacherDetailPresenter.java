/*
 * Presenter for the teacher detail screen that loads the user's info. getUserInfo sends the given
 * parameters through the Retrofit API service and applies RequestManager's IO scheduler transform.
 * A UserInfo answer goes to the view, and errors go to the base class's showError handler. The
 * subscription is registered through addDisposable.
 */
package com.zalrelor.schoolenrollment.video;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailViewContract.View> implements TeacherDetailViewContract.Presenter {

    public TeacherDetailPresenter(Activity context, TeacherDetailViewContract.View view) {
        super(context, view);
    }

    @Override
    public void getUserInfo(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getUserinfo(param)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        // Skips the update when mView is null at the time the answer arrives.
                        if (mView != null) {
                            mView.refreshUserInfo(data);
                        }
                    }
                }, showError())
        );
    }
}
