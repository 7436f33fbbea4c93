/*
 * Fetches three kinds of data for the view over Retrofit and RxJava: course type levels, teacher
 * types and the right-hand teacher list. Each public method passes its parameter map unchanged to
 * one API call on the same base address, applies RequestManager's shared scheduler transformer,
 * and subscribes with a success consumer that forwards results to the view and an error consumer
 * that shows a toast. Both consumers return early when mView is null. Every subscription is handed
 * to addDisposable from BasePresenter, and only the teacher-list result is checked against a
 * response code before it reaches the view.
 */
package com.zalrelor.schoolenrollment.video;

import android.app.Activity;
import android.util.Log;

import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * The view type is fixed to DoubleViewContract.View, so mView exposes that contract's refresh,
 * loading and login callbacks.
 */
public class DoubleViewPresenter extends BasePresenter<DoubleViewContract.View> implements DoubleViewContract.Presenter {
    public DoubleViewPresenter(Activity activity, DoubleViewContract.View view) {
        super(activity, view);
    }

    @Override
    public void getAllCourseTypeLevel(Map<String, String> map) {
        // The chain only describes the request; subscribe at the end starts it and returns the
        // Disposable. doOnSubscribe and doFinally here only log, and doFinally runs once the
        // stream ends by success, error or disposal.
        Disposable disposable = RetrofitClient.getApiService("http://api.service.example:9888")
                .getAllCourseTypeLevel(map)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("bannerEntity", "accept:------------- " + disposable.toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("bannerEntity", "doFinally:------------- ");
                    }
                })
                .subscribe(new Consumer<AllCourseTypeLevel>() {
                    @Override
                    public void accept(AllCourseTypeLevel courseTypeLevel) throws Exception {
                        // The whole response object goes to the view without its code being
                        // checked, unlike getRightTeacherList, and a null response is dropped
                        // without any callback.
                        if (null == mView || courseTypeLevel == null)//如果view为空的话不进行回调
                            return;
                        mView.refreshAllCourseTypeLevel(courseTypeLevel);

                        Log.d("oobleAllCourseTypeLevel", "currencyModel:------------- " + courseTypeLevel.getMsg());
                        // When getData() is null, the size is logged as null instead of being
                        // read, so this line does not throw on a missing payload.
                        Log.d("oobleAllCourseTypeLevel", "currencyModel:------------- " + (courseTypeLevel.getData() == null ? null : courseTypeLevel.getData().size()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == mView) //如果view为空的话不进行回调
                            return;
                        // ExceptionHandler turns the throwable into the message shown. This method
                        // calls no other view method on failure, so no loading state is ended
                        // here.
                        mView.showToast(ExceptionHandler.handleException(throwable));

                        Log.d("bannerEntity", "accept:------------- " + throwable.toString());

                    }
                });

        // Handing the subscription to addDisposable gives BasePresenter a reference to it, since
        // this method keeps none itself.
        addDisposable(disposable);

    }

    @Override
    public void getTeacherTypeAll(Map<String, String> map) {
        // This is the same pipeline as getAllCourseTypeLevel, but it calls getTeachrTypeAll on the
        // API service and delivers a TeacherTypeAllBean to refreshTeacherTypeAll.
        Disposable disposable = RetrofitClient.getApiService("http://api.service.example:9888")
                .getTeachrTypeAll(map)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("bannerEntity", "accept:------------- " + disposable.toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("bannerEntity", "doFinally:------------- ");
                    }
                })
                .subscribe(new Consumer<TeacherTypeAllBean>() {
                    @Override
                    public void accept(TeacherTypeAllBean teacherTypeAll) throws Exception {
                        // As in getAllCourseTypeLevel, no response code is checked, so any
                        // non-null bean reaches the view unchanged.
                        if (null == mView || teacherTypeAll == null)//如果view为空的话不进行回调
                            return;

                        mView.refreshTeacherTypeAll(teacherTypeAll);

                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getMsg());
                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getData().size());
                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getData().get(0).getName());
                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getData().get(1).getName());
                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getData().get(2).getName());
                        Log.d("teacherVideo", "currencyModel:------------- " + teacherTypeAll.getData().get(3).getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == mView) //如果view为空的话不进行回调
                            return;
                        mView.showToast(ExceptionHandler.handleException(throwable));

                        Log.d("bannerEntity", "accept:------------- " + throwable.toString());

                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getRightTeacherList(Map<String, String> map) {
        // Unlike the two methods above, the result is unwrapped: only the data list is passed to
        // the view, and only when the response code matches API.SUCCESS_CODE.
        Disposable disposable = RetrofitClient.getApiService("http://api.service.example:9888")
                .getRightTeacherList(map)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Consumer<RightTeacherList>() {
                    @Override
                    public void accept(RightTeacherList teacherList) throws Exception {
                        Log.d("jkkebi", "进入了 accept:数量： " + (teacherList.getData() == null ? null : teacherList.getData().size()));
                        if (null == mView || teacherList == null)//如果view为空的话不进行回调
                            return;
                        // The response code picks one of three branches. SUCCESS_CODE shows the
                        // list, API.TOKENFALIR sends the user to login, and any other code shows
                        // the server's message as a toast. For example, a code matching neither
                        // constant leaves the list untouched and the view sees only getMsg().
                        // stopLoadData is called on none of these branches.
                        if (teacherList.getCode().equals(API.SUCCESS_CODE)) {
                            Log.d("jkkebi", "accept: " + teacherList.getCode() + teacherList.getMsg() + teacherList.isSuccess() + teacherList.getData().size());
                            Log.d("jkkebi", "走一步");
                            mView.refreshRightTeacherList(teacherList.getData());
                        } else if (teacherList.getCode().equals(API.TOKENFALIR)) {
                            mView.toLogin();
                        } else {
                            mView.showToast(teacherList.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == mView) //如果view为空的话不进行回调
                            return;
                        mView.showToast(ExceptionHandler.handleException(throwable));
                        // Only this error path calls stopLoadData, so the view can end its loading
                        // state after a failed list request; success ends with refreshRightTeacherList
                        // instead.
                        mView.stopLoadData();
                    }
                });
        addDisposable(disposable);
    }


}
