package com.zalrelor.schoolenrollment.base;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 父类presenter：持有view和本次请求的订阅，view销毁时取消订阅并断开view
 */
public class BasePresenter<V> implements IPresenter {
    protected V mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(Activity context, V view) {
        this.mView = view;
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onViewDestroy() {
        mCompositeDisposable.clear();
        mView = null;
    }
}
