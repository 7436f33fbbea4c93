package com.zalrelor.schoolenrollment.presenter;

import android.app.Activity;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.contract.CompleteUserInfoContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.RequestBody;

public class CompleteUserInfoPresenter extends BasePresenter<CompleteUserInfoContract.View> implements CompleteUserInfoContract.Presenter {

    public CompleteUserInfoPresenter(Activity context, CompleteUserInfoContract.View view) {
        super(context, view);
    }

    @Override
    public void register(Map<String, String> map, RequestBody requestBody) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").register(map, requestBody)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate data) throws Exception {
                        if (mView != null) {
                            mView.refreshRegisterStatus(data);
                        }
                    }
                }, showError())
        );
    }
}
