/*
 * Base for the app's fragments, mirroring the activity base. onAttach keeps the host activity and
 * takes the presenter from getPresenter. onCreateView inflates the subclass layout, binds views
 * and registers with EventBus, and onDestroyView notifies the presenter and undoes both, so
 * registration follows the view's life rather than the fragment's. Permission results that reach
 * the fragment are passed to EasyPermissions with the fragment's own callbacks. It also offers a
 * toast helper and toLogin.
 */
package com.zalrelor.schoolenrollment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.litesuits.orm.LiteOrm;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.AppManager;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.permission.AfterPermissionGranted;
import com.zalrelor.schoolenrollment.util.permission.EasyPermissions;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment<T extends IPresenter>  extends SupportFragment implements EasyPermissions.PermissionCallbacks{
    protected View rootView;
    /**
     * Set in onAttach from getPresenter; without a subclass override the base getter returns this
     * still-null field.
     */
    protected T mPresenter;
    protected abstract int getLayoutId();
    /**
     * Host activity stored in onAttach.
     */
    protected Activity mContext;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
        mPresenter = getPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this,rootView);
        // Paired with unregister in onDestroyView, so a view recreated from the back stack
        // registers again only after the earlier registration was removed.
        EventBus.getDefault().register(this);
        return rootView;
    }

    protected T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter!=null)mPresenter.onViewDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 请求开启多个权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Subscribe
    public void refreshObject(Object object) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case PHONE_STATE_PREM:
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File cacheDirFile = getActivity().getCacheDir();
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getPhoneData();
    }

    //逗乐数据库，存储用的
    public LiteOrm liteOrm;

    //手机数据请求
    private static final int PHONE_STATE_PREM = 126;
    // 手机数据请求
    @AfterPermissionGranted(PHONE_STATE_PREM)
    public void getPhoneData() {
    }

    public void ToastUtil(String str){
        // _mActivity is null while the fragment is detached, and then no toast is shown.
        if(_mActivity==null)return;
        Toast.makeText(_mActivity,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * Same steps as the activity's toLogin, with the host activity as context for the token reset
     * and the LoginActivity intent.
     */
    protected void toLogin(boolean isToastTip) {
        AppManager.getAppManager().finishAllActivity();
        if(isToastTip) ToastUtil(Res.getString(R.string.out_the_line));
        AbSharedUtil.putString(_mActivity, "token", "");//添加清除token
        startActivity(new Intent(_mActivity, LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
