/*
 * Base for the app's activities. onCreate inflates the subclass layout, binds views, and registers
 * with EventBus and AppManager before calling initViewAndData, and onDestroy releases each of
 * these. It recolours the system status bar after every layout change. It wraps runtime permission
 * requests: a permission already held and one granted later lead to the same action, opening the
 * LiteOrm database for storage or starting location for location. A repeat denial ends in a dialog
 * that offers to exit or open the app's settings, and toLogin clears the stored token and restarts
 * at the login screen.
 */
package com.zalrelor.schoolenrollment.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.litesuits.orm.LiteOrm;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.AppManager;
import com.zalrelor.schoolenrollment.util.LocationMyaddress;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.permission.AfterPermissionGranted;
import com.zalrelor.schoolenrollment.util.permission.EasyPermissions;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpActivity<T extends IPresenter> extends SupportActivity implements EasyPermissions.PermissionCallbacks {

    protected Activity mContext;//当前的上下文件

    /**
     * Filled in onCreate from getPresenter, which subclasses override. The base getPresenter
     * returns this field itself, so without an override it stays null and onDestroy skips the
     * presenter call.
     */
    protected T mPresenter;

    /**
     * Layout resource that onCreate inflates before view binding.
     */
    protected abstract int getLayoutId();

    /**
     * Hook called last in onCreate, after views are bound, EventBus registration is done and the
     * presenter is set. savedInstanceState is passed through unchanged.
     */
    protected void initViewAndData(Bundle savedInstanceState){}

    //逗乐数据库，存储用的
    public LiteOrm liteOrm;
    /**
     * Built on the first call to showMissingPermissionDialog and reused by later calls, so each
     * activity holds at most one such dialog.
     */
    private AlertDialog mAlertDialog;

    //手机数据请求
    private static final int PHONE_STATE_PREM = 126;

    /**
     * Request code for the location request; onPermissionsGranted and onPermissionsDenied switch
     * on it alongside 126 and 127.
     */
    private static final int RC_LOCATION_CONTACTS_PERM = 124;

    /**
     * Platform status bar background view, looked up by initStatusBar and then cached.
     */
    private View statusBarView;

    // 顺序加载多个权限
    private static final int PERMISSIONS = 127;
    /**
     * Counts system requests made by getPhonePermissions. At 0 it asks; from 1 on, a missing
     * permission shows the settings dialog instead. Nothing here resets it, so each activity
     * instance asks the system at most once through that method.
     */
    private AtomicInteger mLoopCount = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up views in the inflated layout.
        setContentView(getLayoutId());
        // initStatusBar runs on every layout pass of the window rather than once, so the lookup
        // happens after the window has laid out its views. Once found, the view is cached and each
        // later pass only sets its background again.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                initStatusBar();
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ButterKnife.bind(this);
        // Matched by unregister in onDestroy; refreshObject supplies the @Subscribe method that
        // registration needs.
        EventBus.getDefault().register(this);

        // Set before getPresenter and initViewAndData so overrides of either can use it.
        this.mContext = this;
        mPresenter = getPresenter();
        AppManager.getAppManager().addActivity(this);
        initViewAndData(savedInstanceState);
    }

    /**
     * Finds the status bar background view by its resource name in the android package and colours
     * it. The activity whose local class name is video.VideoPlayActivity gets white56; every other
     * gets the corlor_main drawable. If the view is not found, statusBarView stays null and the
     * lookup repeats on the next layout change.
     */
    private void initStatusBar() {
        if (statusBarView == null) {
            int identifier = getResources().getIdentifier("statusBarBackground",
                    "id", "android");
            statusBarView = getWindow().findViewById(identifier);
        }
        if (statusBarView != null) {
            // getLocalClassName is relative to the app package, e.g. video.VideoPlayActivity for a
            // class in the video subpackage.
            if(getLocalClassName().equals("video.VideoPlayActivity")) {
                Log.d("china", "initStatusBar: " + getLocalClassName());
                statusBarView.setBackgroundResource(R.color.white56);
            }else {
                statusBarView.setBackgroundResource(R.drawable.corlor_main);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected boolean isStatusBar(){
        return true;
    }

    /**
     * Subclasses override this to create their presenter; onCreate reads it once.
     */
    protected T getPresenter() {
        return mPresenter;
    }

    /**
     * Same steps as toLogin(true): closes activities through AppManager, shows the out_the_line
     * toast, overwrites the stored token with an empty string and starts LoginActivity.
     */
    protected void toLogin() {
        AppManager.getAppManager().finishAllActivity();
        ToastUtil(Res.getString(R.string.out_the_line));
        AbSharedUtil.putString(mContext, "token", "");//添加清除token
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Passing false skips only the toast; the token reset and the LoginActivity start always
     * happen.
     */
    protected void toLogin(boolean isToastTip) {
        AppManager.getAppManager().finishAllActivity();
        if(isToastTip) ToastUtil(Res.getString(R.string.out_the_line));
        AbSharedUtil.putString(mContext, "token", "");//添加清除token
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    // 手机数据请求
    @AfterPermissionGranted(PHONE_STATE_PREM)
    public void getPhoneData() {
        // If storage is held, the database opens now. Otherwise the request under code 126 ends in
        // onPermissionsGranted, which opens it, or in onPermissionsDenied.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initPhoneData();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.phone_data), PHONE_STATE_PREM, perms);
        }
    }

    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void getPhoneLoaction(String perms) {
        // Takes a single permission name. If it is held, location starts at once; otherwise the
        // result under code 124 reaches the permission callbacks, which start location or ask
        // again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            initLocation();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_location), RC_LOCATION_CONTACTS_PERM, perms);
        }
    }

    @AfterPermissionGranted(PERMISSIONS)
    public void getPhonePermissions(String... perms) {
        // Example: called with READ_PHONE_STATE and ACCESS_COARSE_LOCATION while location is
        // missing. The counter goes from 0 to 1 and one system request goes out. A grant reaches
        // switchPerm through onPermissionsGranted and starts location. A denial comes back here
        // through onPermissionsDenied and, with the counter at 1, shows the settings dialog. If
        // every permission is already held, each goes through switchPerm at once.
        if (EasyPermissions.hasPermissions(this, perms)) {
            hasPermissions(perms);
        }else{
           if (mLoopCount.get()==0){
               mLoopCount.incrementAndGet();
               EasyPermissions.requestPermissions(this, Res.getString(R.string.phone_all), PERMISSIONS, perms);
           }else if (!EasyPermissions.hasPermissions(this, perms)){
               showMissingPermissionDialog();
           }
        }
    }

    /**
     * Back and outside taps cannot dismiss the dialog, so the user must choose: the negative
     * button exits the app through AppManager.AppExit, the positive one opens this app's system
     * settings. A later call shows the same instance again.
     */
    public void showMissingPermissionDialog() {
        if (null == mAlertDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.help);
            builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限(需要位置、电话、存储权限)。\n\n最后点击两次后退按钮，即可返回。");
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppManager.getAppManager().AppExit(BaseMvpActivity.this);
                }
            });
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    startAppSettings();
                }
            });
            mAlertDialog = builder.create();
            mAlertDialog.setCancelable(false);
        }
        mAlertDialog.show();
    }

    /**
     * 启动应用的设置
     */
    private static final String PACKAGE_URL_SCHEME = "package:";// 方案
    /**
     * Opens the system details page for this app; for a package named a.b the intent data is
     * package:a.b.
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * 请求权限结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result on to EasyPermissions with this activity as its PermissionCallbacks,
        // which is how onPermissionsGranted and onPermissionsDenied are reached.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 同意授权
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each code leads to the same action as the direct path taken when the permission was
        // already held. 126 opens the database, 124 starts location, and 127 sends each granted
        // permission through switchPerm.
        switch (requestCode) {
            case PHONE_STATE_PREM:
                Log.d("tag", "授予了存储权限");
                initPhoneData();
                break;
            case RC_LOCATION_CONTACTS_PERM:
                Log.d("tag", "授予了了定位权限，开始定位");
                initLocation();
                break;
            case PERMISSIONS:
                Log.d("tag", "手机权限组合，授权了");
                hasPermissions(perms);
                break;

            default:
                break;

        }
    }

    /**
     * 拒绝授权
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Storage and location are asked for again on a denial while the system would still ask;
        // once denied for good, the settings dialog opens instead (asking again would be denied at
        // once, without end). The combined request goes through getPhonePermissions, where the
        // counter turns a repeat denial into the settings dialog.
        switch (requestCode) {
            case PHONE_STATE_PREM:
                Log.d("tag", "拒绝了存储权限，重新申请");
                // Only the first permission in the list is checked; the storage and location
                // requests each ask for one.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perms.get(0))) {
                    getPhoneData();
                } else {
                    showMissingPermissionDialog();
                }
                break;
            case RC_LOCATION_CONTACTS_PERM:
                Log.d("tag", "拒绝了定位权限，重新申请定位权限");
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perms.get(0))) {
                    getPhoneLoaction(perms.get(0));
                } else {
                    showMissingPermissionDialog();
                }
                break;
            case PERMISSIONS:
                Log.d("tag", "手机权限组合，拒绝授权了，重新申请");
                // The list is turned back into varargs. mLoopCount is already 1 after the request
                // that produced this result, so this call shows the settings dialog rather than
                // asking again.
                getPhonePermissions(perms.toArray(new String[perms.size()]));
                break;
            default:
                break;

        }
    }
    /**
     * Used when every requested permission was already held.
     */
    private void hasPermissions(String... perms) {
        for (String str : perms) {
            switchPerm(str);
        }
    }

    /**
     * Used for the list reported as granted under code 127.
     */
    private void hasPermissions(List<String> perms) {
        for (String str : perms) {
            switchPerm(str);
        }
    }

    /**
     * Storage opens the database and coarse location starts location. Phone state and contacts are
     * only logged, and any other name is ignored.
     */
    private void switchPerm(String str) {
        switch (str) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                Log.d("tag", "手机权限组合，手机存储");
                initPhoneData();
                break;
            case Manifest.permission.READ_PHONE_STATE:
                Log.d("tag", "手机权限组合，手机状态,,,,不做进一步处理");
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                Log.d("tag", "手机权限组合，手机定位");
                initLocation();
                break;
            case Manifest.permission.READ_CONTACTS:
                Log.d("tag", "手机权限组合，通讯录");
                break;
        }
    }

    /**
     * 创建逗乐数据库orm
     */
    private void initPhoneData() {
        // With external storage mounted, this is the app's own database (MyApplication.getLiteOrm,
        // under the app's files dir, which it can always write). Otherwise it goes under the app
        // cache directory. An open failure is swallowed, so liteOrm keeps its previous value and
        // stays null if nothing opened before.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                liteOrm = MyApplication.getLiteOrm();
            } catch (SQLiteCantOpenDatabaseException e) {
            }
        } else {
            File cacheDirFile = getCacheDir();
            try {
                liteOrm = LiteOrm.newSingleInstance(this, cacheDirFile.getAbsolutePath() + "/youlanw/orm/daile.db");
            } catch (SQLiteCantOpenDatabaseException e) {
            }
        }
    }

    /**
     * Created on first need and kept, so a repeated grant reuses one LocationMyaddress and calls
     * its initLocation again.
     */
    private LocationMyaddress mLocationMyAddress;

    private void initLocation() {
        if (mLocationMyAddress == null) {
            mLocationMyAddress = new LocationMyaddress();
        }
        mLocationMyAddress.initLocation();
    }

    /**
     * Short toast shown with this activity as context.
     */
    public void ToastUtil(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified first; then the bindings, the EventBus subscription and the
        // AppManager entry from onCreate are released.
        if (mPresenter != null) mPresenter.onViewDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

    @Subscribe
    public void refreshObject(Object object) {
    }

    /**
     * Fragment transitions inside this activity use the horizontal animator.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

}
