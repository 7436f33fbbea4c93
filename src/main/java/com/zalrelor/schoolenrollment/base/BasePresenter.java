package com.zalrelor.schoolenrollment.base;

import android.app.Activity;

import com.zalrelor.schoolenrollment.request.ExceptionHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 父类presenter：持有view和本次请求的订阅，view销毁时取消订阅并断开view
 */
public class BasePresenter<V extends IView> implements IPresenter {
    protected V mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(Activity context, V view) {
        this.mView = view;
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /** A failed request shows ExceptionHandler's words, while the view is there. */
    protected Consumer<Throwable> showError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView != null) {
                    mView.showToast(ExceptionHandler.handleException(throwable));
                }
            }
        };
    }

    @Override
    public void onViewDestroy() {
        mCompositeDisposable.clear();
        mView = null;
    }
}
