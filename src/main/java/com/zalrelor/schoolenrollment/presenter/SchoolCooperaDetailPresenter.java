/*
 * Loads the detail of one school and sends a sign-up request, each built from a map of request
 * parameters. Each call runs on an IO thread, delivers on the main thread and is registered with
 * addDisposable, and both consumers skip all work when mView is null. Replies are routed by code:
 * SUCCESS_CODE passes the whole SchoolDetail to the view, TOKENFALIR sends the view to login, and
 * any other code only shows the server's msg.
 */
package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.SchoolCooperaDetailContract;
import com.zalrelor.schoolenrollment.data.SchoolDetail;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SchoolCooperaDetailPresenter extends BasePresenter<SchoolCooperaDetailContract.View> implements SchoolCooperaDetailContract.Presenter {

    public SchoolCooperaDetailPresenter(Activity context, SchoolCooperaDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void getSchoolDetailInfo(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getSchoolDetailInfo(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<SchoolDetail>() {
                    @Override
                    public void accept(SchoolDetail data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // The whole reply object goes to the view, not just its data.
                                mView.schoolDetailInfo(data);
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                mView.toLogin();
                            } else {
                                // An error code only shows msg. stopLoadData is called on the
                                // thrown-error path alone.
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            // For failures with no reply, ExceptionHandler supplies the text (a
                            // timeout, for example, gives its timeout message) and loading is
                            // stopped.
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }

    @Override
    public void toSignUpPresenter(Map<String, String> map) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getSignUp(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<SchoolDetail>() {
                    @Override
                    public void accept(SchoolDetail data) throws Exception {
                        if (mView != null) {
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // Sign-up also answers with a SchoolDetail, which toSignUp
                                // receives whole.
                                mView.toSignUp(data);
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                mView.toLogin();
                            } else {
                                mView.showToast(data.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            // Same failure handling as getSchoolDetailInfo: a message from
                            // ExceptionHandler, then stopLoadData.
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }
}
