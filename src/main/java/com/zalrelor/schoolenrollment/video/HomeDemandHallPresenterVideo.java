/*
 * Fetches data for one screen from a remote API and hands each result to the view, one method per
 * endpoint: right teacher list, user info, bottom banner, all teacher types, all course type
 * levels, home teacher list and app update. Every method follows the same chain. It builds the API
 * service for one fixed base address, calls the endpoint with the caller's parameter map, applies
 * RequestManager's shared IO scheduler transformer, and registers the subscription through
 * addDisposable from the base presenter. Success callbacks reach the view only while mView and the
 * payload are both non-null, and failures become toast text through ExceptionHandler. The two
 * teacher-list methods also branch on the response code and call the view's toLogin on a token
 * failure.
 */
package com.zalrelor.schoolenrollment.video;

import android.app.Activity;
import android.util.Log;

import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.base.BasePresenter;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.request.ExceptionHandler;
import com.zalrelor.schoolenrollment.request.RequestManager;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.video.scroll.HomeTeacherList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Declares no fields of its own; mView and addDisposable are inherited from BasePresenter, and
 * every request below relies on both.
 */
public class HomeDemandHallPresenterVideo extends BasePresenter<HomeDemandHallContractVideo.View> implements HomeDemandHallContractVideo.Presenter {

    /**
     * Passes the activity and the view to the base class; nothing else is set up here.
     */
    public HomeDemandHallPresenterVideo(Activity context, HomeDemandHallContractVideo.View view) {
        super(context, view);
    }

    /**
     * Requests the right teacher list. The data reaches the view only on the success code, and
     * stopLoadData is called only when the request itself fails.
     */
    @Override
    public void getRightTeacherList(Map<String, String> param) {
        // A fresh service is obtained on every call for the same base address, so calls share no
        // client state here; compose applies the IO scheduling before the hooks and the subscriber
        // are attached.
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getRightTeacherList(param)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("jkkebi", "accept: " + disposable);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("jkkebi", "doFinally: ");
                    }
                }).subscribe(new Consumer<RightTeacherList>() {
                    @Override
                    public void accept(RightTeacherList data) throws Exception {
                        // Logs the item count, or null when the list is absent, so this line never
                        // calls size() on a null list.
                        Log.d("jkkebi", "subscribe accept: " + (data.getData() == null ? null : data.getData().size()));
                        // If mView is null or no payload arrived, the response is dropped and no
                        // view method is called.
                        if (mView != null && data != null) {
                            Log.d("jkkebi", "subscribe: ");
                            // "10000": success, "10001": login required
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                Log.d("jkkebi", "accept: ");
                                mView.refreshRightTeacherList(data.getData());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                // A token-failure code skips the refresh and lets the view start
                                // its login flow instead.
                                mView.toLogin();
                            } else {
                                // Any other code shows the server message with a fixed suffix
                                // appended, so a message "busy" becomes "busyHDHPVsubscribe";
                                // stopLoadData is not called on this path.
                                mView.showToast(data.getMsg() + "HDHPVsubscribe");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport and parsing errors are turned into text by ExceptionHandler
                        // and shown with a suffix, and stopLoadData follows; it is the only
                        // stopLoadData call in this method.
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable) + "HDHPV");
                            mView.stopLoadData();
                        }
                    }
                })


        );
    }

    /**
     * Fetches user info and passes the whole UserInfo to the view without checking any response
     * code; errors only show a toast.
     */
    @Override
    public void getUserInfo(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getUserinfo(param)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hooks, here and in the other silent requests below; they add no
                    // behaviour to the stream.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if (mView != null && data != null) {
                            mView.refreshUserInfo(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                        }
                    }
                })
        );
    }

    /**
     * Loads the bottom banner records. The whole AdvResourcePubRecordList is forwarded, and its
     * banner entities are logged only after the view has been refreshed.
     */
    @Override
    public void getBottomBanner(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getBannerList(param)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Logging hooks reuse the bannerEntity tag, as do the two requests that
                        // follow.
                        Log.d("bannerEntity", "accept:------------- "+disposable.toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("bannerEntity", "doFinally:------------- ");
                    }
                }).subscribe(new Consumer<AdvResourcePubRecordList>() {
                    @Override
                    public void accept(AdvResourcePubRecordList advResourcePubRecordList) throws Exception {
                        if (mView != null && advResourcePubRecordList != null) {
                            mView.refreshBottomBanner(advResourcePubRecordList);
                            Log.d("bannerEntity", "currencyModel:------------- "+advResourcePubRecordList.getBannerEntities());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            Log.d("bannerEntity", "accept:------------- "+throwable.toString());
                        }
                    }
                })
        );
    }

    /**
     * Loads all teacher types and forwards the bean unchanged. No response code is checked here,
     * so any branching on the code is left to the view.
     */
    @Override
    public void getTeacherTypeAll(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getTeachrTypeAll(param)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("bannerEntity", "accept:------------- "+disposable.toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("bannerEntity", "doFinally:------------- ");
                    }
                }).subscribe(new Consumer<TeacherTypeAllBean>() {
                    @Override
                    public void accept(TeacherTypeAllBean teacherTypeAllBean) throws Exception {
                        if (mView != null && teacherTypeAllBean != null) {
                            // The view is refreshed before the debug logs run.
                            mView.refreshTeacherTypeAll(teacherTypeAllBean);
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getMsg());
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getData().size());
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getData().get(0).getName());
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getData().get(1).getName());
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getData().get(2).getName());
                            Log.d("teacherVideo", "currencyModel:------------- "+teacherTypeAllBean.getData().get(3).getName());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            Log.d("bannerEntity", "accept:------------- "+throwable.toString());
                        }
                    }
                })
        );
    }

    /**
     * Loads all course type levels. Like the teacher types, the bean goes to the view without a
     * code check.
     */
    @Override
    public void getAllCourseTypeLevel(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getAllCourseTypeLevel(param)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("bannerEntity", "accept:------------- "+disposable.toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("bannerEntity", "doFinally:------------- ");
                    }
                }).subscribe(new Consumer<AllCourseTypeLevel>() {
                    @Override
                    public void accept(AllCourseTypeLevel allCourseTypeLevel) throws Exception {
                        if (mView != null && allCourseTypeLevel != null) {
                            mView.refreshAllCourseTypeLevel(allCourseTypeLevel);
                            Log.d("AllCourseTypeLevel", "currencyModel:------------- "+allCourseTypeLevel.getMsg());
                            // The count is logged as null when the data list is absent, so size()
                            // is never called on null here.
                            Log.d("AllCourseTypeLevel", "currencyModel:------------- "+(allCourseTypeLevel.getData() == null ? null : allCourseTypeLevel.getData().size()));

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            Log.d("bannerEntity", "accept:------------- "+throwable.toString());
                        }
                    }
                })
        );
    }

    /**
     * Requests the home teacher list with the same code branching as getRightTeacherList. The
     * difference is that a code that is neither success nor token failure also calls stopLoadData
     * before the toast.
     */
    @Override
    public void getHomeTeacherList(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").getHomeTeacherList(param)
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
                }).subscribe(new Consumer<HomeTeacherList>() {
                    @Override
                    public void accept(HomeTeacherList data) throws Exception {
                        if (mView != null && data != null) {
                            // Logs the response code before branching, so every non-null response
                            // leaves a trace whatever its code.
                            Log.d("kkios", "FIVE页面 subscribe: " + data.getCode());
                            // "10000": success, "10001": login required
                            if (data.getCode().equals(API.SUCCESS_CODE)) {
                                // Only the data list is passed on, not the wrapper with its code
                                // and message.
                                mView.refreshHomeTeacherList(data.getData());
                                Log.d("kkios", "accept: 我是FIVE的刷新接口" + "  code:" + data.getCode());
                            } else if (data.getCode().equals(API.TOKENFALIR)) {
                                mView.toLogin();
                            } else {
                                // Stopping the load first means a rejected request still ends the
                                // view's loading state. The toast then shows the server message
                                // followed by "!", so "busy" appears as "busy!".
                                mView.stopLoadData();
                                mView.showToast(data.getMsg() + "!");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // The error path shows the toast and then calls stopLoadData, the same
                            // order as in getRightTeacherList.
                            mView.showToast(ExceptionHandler.handleException(throwable));
                            mView.stopLoadData();
                        }
                    }
                })
        );
    }

    /**
     * Checks for an app update and forwards any non-null AppUpdate with the second argument fixed
     * to true. As in getUserInfo, the response code is not inspected here.
     */
    @Override
    public void updateApp(Map<String, String> param) {
        addDisposable(RetrofitClient.getApiService("http://api.example:9888").updateApp(param)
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
                }).subscribe(new Consumer<AppUpdate>() {
                    @Override
                    public void accept(AppUpdate data) throws Exception {
                        if (mView != null && data != null) {
                            mView.refreshAppUpdate(data, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(throwable));
                        }
                    }
                })
        );
    }






}
