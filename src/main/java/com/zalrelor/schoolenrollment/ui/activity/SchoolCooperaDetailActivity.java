/*
 * Shows a school-cooperation project page in a WebView and lets the user sign up for it, call its
 * contact, or share it. initViewAndData reads the project id, title and cover from the launching
 * intent, builds the page URL, loads it and asks the presenter for the sign-up state. The
 * presenter answers through schoolDetailInfo and toSignUp, which repaint the bottom bar, and the
 * contact name and phone kept from that answer feed the call popup. A timer shown in timeView5
 * starts in onCreate, and the number it shows at destroy time is sent as a browse event with the
 * id and title.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.SchoolCooperaDetailContract;
import com.zalrelor.schoolenrollment.data.SchoolCooperaItem;
import com.zalrelor.schoolenrollment.data.SchoolDetail;
import com.zalrelor.schoolenrollment.presenter.SchoolCooperaDetailPresenter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.timer.Timeutils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SchoolCooperaDetailActivity extends BaseMvpActivity<SchoolCooperaDetailPresenter> implements SchoolCooperaDetailContract.View, PopupWindow.OnDismissListener {

    /**
     * These view fields are filled by the view binder and set back to null by its unbind.
     */
    TextView mLlSignUpNum;
    LinearLayout mLlBottom;
    TextView mTvIsSignUp;
    TextView mTvTitle;
    WebView mWebDetail;
    ProgressBar progressBar;
    LinearLayout mLlToSignUp;
    ImageView shareImageView;
    TextView timeView5;
    private Bundle mBundle;
    private PopupWindow popupWindow;
    /**
     * Set only by the two launch actions recognised in initViewAndData, and then sent in the page
     * URL and both request maps.
     */
    private String id;
    /**
     * Both are filled from the latest detail response. Before that response arrives they are null,
     * so the popup shows empty texts and its call row places no call.
     */
    private String contact;
    private String contactPhone;
    private String applyCount;
    private int navigationHeight;
    private SchoolCooperaItem schoolCooperaItem;
    /**
     * Read once in onCreate and joined, name first, into the extra key of the browse event sent
     * from onDestroy.
     */
    private String mName;
    private String mPhone;
    /**
     * Created in initViewAndData and used by both call paths to ask for the call permission at the
     * moment a call is wanted.
     */
    private RxPermissions rxPermissions;
    Timeutils timeutils;
    /**
     * Used as the share text and cover image, and as the title of the browse event.
     */
    private String titleName;
    private String coverImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计时器
        timeutils = new Timeutils(timeView5);
        // Starts counting as soon as the activity is created. onPause pauses it, and onDestroy
        // stops it and reads the value it shows.
        timeutils.startTimer();
        mName = AbSharedUtil.getString("trueName");
        mPhone = AbSharedUtil.getString("mobile");
    }

    /**
     * Runs the page setup: it picks the launch data, builds one URL used both for loading and
     * sharing, then requests the sign-up state.
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        Intent intent = getIntent();
        mBundle = getIntent().getExtras();
        // The two launch actions carry their data differently. The list path passes a Bundle with
        // the id and a serialized item, and the banner path passes plain string extras. Any other
        // action leaves id, titleName and coverImgPath null.
        String action = intent.getAction();
        if (action.equals("NewsDetailFromFragment")) {
            if (mBundle != null) {
                id = mBundle.getString("id");
                // The item is dereferenced at once, so on this path the extras must contain it.
                schoolCooperaItem = (SchoolCooperaItem) mBundle.getSerializable("serializable");
                titleName = schoolCooperaItem.getTitle();
                coverImgPath = schoolCooperaItem.getCover();
            }
        }
        if (action.equals("NewsDetailFromBanner")) {
            id = intent.getStringExtra("idfrombanner");
            titleName = intent.getStringExtra("title");
            coverImgPath = intent.getStringExtra("imageUrl");
        }
        // The navigation bar height is looked up by name in the platform's own resources, and the
        // pixel size is kept in navigationHeight.
        int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = getResources().getDimensionPixelSize(identifier); //获取当前设备导航栏的高度
        //Android6.0以上动态权限申请
        rxPermissions = new RxPermissions(this);

        // The query carries the device id, project id and stored token. Its host is later compared
        // with each clicked link to decide whether the link stays in the WebView.
        final String url = "http://school.example:9888/projectDetail?clientId=" + CommonUtils.getUserDiviceID() + "&id=" + id + "&token=" + AbSharedUtil.getString(mContext, "token");
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Shares with titleName as the text, the cover as the image, the page URL as the
                // link and an empty comment.
                shareByParams("慧眼校企合作", titleName, coverImgPath, url, "");
            }
        });
        // 加载详情页数据
        webViewUrl(url);
        // The sign-up state is requested after the page load begins; the presenter's answer
        // arrives in schoolDetailInfo.
        CheckIsSignUp();
    }

    @Override
    public void toSignUp(SchoolDetail schoolDetail) {
        ToastUtil("报名成功");
        CheckIsSignUp();
    }

    @Override
    public void schoolDetailInfo(SchoolDetail schoolDetail) {
        contact = schoolDetail.getData().getContact();
        contactPhone = schoolDetail.getData().getContactPhone();

        //判断是否报名
        if (schoolDetail.getData().getApply()) {
            //已报名
            mLlToSignUp.setEnabled(false);
            mLlToSignUp.setBackgroundColor(getColor(R.color.color_99999));
            mTvIsSignUp.setText(getString(R.string.tv_registered));
            mLlSignUpNum.setText(String.format(Res.getString(R.string.sign_up_num), schoolDetail.getData().getApplyCount()));

        } else {
            mLlToSignUp.setEnabled(true);
            mLlToSignUp.setBackgroundColor(getColor(R.color.color_00ae66));
            mTvIsSignUp.setText(getString(R.string.tv_sign_up));
            mLlSignUpNum.setText(String.format(Res.getString(R.string.sign_up_num), schoolDetail.getData().getApplyCount()));
        }
    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    //报名
    private void ClickToSignUp() {
        mLlToSignUp.setEnabled(false);
        mLlToSignUp.setBackgroundColor(getColor(R.color.color_99999));
        Map<String, String> map = new HashMap<>();
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(mContext, "token"));
        map.put("id", id);
        // The APPLY action is the only key that differs from the map CheckIsSignUp sends.
        map.put("action", "APPLY");
        mPresenter.toSignUpPresenter(map);
    }

    /**
     * Sends the same client id, token and project id as sign-up, but without an action key, to
     * fetch the detail and sign-up state.
     */
    private void CheckIsSignUp() {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(mContext, "token"));
        map.put("id", id);
        mPresenter.getSchoolDetailInfo(map);
    }

    @Override
    protected SchoolCooperaDetailPresenter getPresenter() {
        return new SchoolCooperaDetailPresenter(mContext, SchoolCooperaDetailActivity.this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    public void stopLoadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_coopera_detail;
    }

    /**
     * Receives clicks from the binder's three listeners. Back steps through the WebView history
     * first and finishes the activity only when there is none left.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (mWebDetail.canGoBack()) {
                    mWebDetail.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_call_advisory:
                // The popup is anchored at the bottom of the window through the bottom bar.
                openPopWindow(mLlBottom);
                break;
            case R.id.ll_to_sign_up:
                ClickToSignUp();
                break;
        }
    }


    /**
     * Returns early while a popup is already showing, so taps do not stack popups. Otherwise it
     * builds a fresh popup each time, which picks up the current contact and phone.
     */
    private void openPopWindow(View view) {
        if (popupWindow != null && popupWindow.isShowing())
            return;
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_window_call_service, null);
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a touch outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // With this activity as dismiss listener, the window returns to full opacity whichever way
        // the popup closes.
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(contentView);
        // Dims the whole window to half opacity while the popup is up.
        setBackgroundAlpha(0.5f);
    }

    //设置popWindow点击事件
    private void setOnPopupViewClick(View contentView) {
        TextView tvName = contentView.findViewById(R.id.tv_service_name);
        TextView tvPhone = contentView.findViewById(R.id.tv_service_phone);
        LinearLayout callService = contentView.findViewById(R.id.ll_call_service);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        tvName.setText(contact);
        tvPhone.setText(contactPhone);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popupWindow.dismiss();
            }
        });
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The popup is dismissed even when no number is known. toCallPhone also ignores an
                // empty one.
                if (contactPhone != null) {
                    toCallPhone(contactPhone);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 1 is fully opaque, and 0.5 is used while the
     * popup shows.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    @JavascriptInterface
    public void toCallPhone(final String phone) {
        if (!TextUtils.isEmpty(phone)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Object exposed to the page's JavaScript under the name control. WebView calls its annotated
     * methods on a background thread, so each one moves to the UI thread before touching the
     * activity.
     */
    private final class Contact {
        /**
         * 重启操作
         */
        @JavascriptInterface
        public void toRestart() {
            // Lets the page send the user to login.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toLogin(true);
                }
            });
        }

        @JavascriptInterface
        public void toCallPhone(final String phone) {
            if (!TextUtils.isEmpty(phone)) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            //意图的动作：打电话ACTION_CALL (打电话需要权限)
                                            Uri data = Uri.parse("tel:" + phone);
                                                    /*意图要传递的数据,意图要干活的数据*/
                                            intent.setData(data);
                                            // Checks the permission once more right before
                                            // starting the call and skips the call if it is not
                                            // granted.
                                            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });

                    }
                });
            }
        }
    }

    /**
     * Registers the bridge before loadUrl, so the loaded page can see control. It then clears
     * cache, session cookies and history, tunes settings, loads the URL and installs the clients.
     * Any exception is only printed, which can leave the WebView partly set up.
     */
    private void webViewUrl(String url) {
        try {
            mWebDetail.addJavascriptInterface(new Contact(), "control");
            final WebSettings webSettings = mWebDetail.getSettings();
            mWebDetail.clearCache(true); //清除网页访问留下的缓存
            //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
            //removeSessionCookie
            CookieManager.getInstance().removeSessionCookie();
            mWebDetail.clearHistory();
            mWebDetail.requestFocus();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0以上不允许加载http和https混合的页面
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            }
            webSettings.setUseWideViewPort(true);
            //setUseWideViewPort方法设置webview推荐使用的窗口。
            // setLoadWithOverviewMode方法是设置webview加载的页面的模式。
            webSettings.setLoadWithOverviewMode(true);//setLoadWithOverviewMode:缩放至屏幕的大小

            webSettings.setSupportZoom(false);//缩放
            webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
            webSettings.setBuiltInZoomControls(true);//是否启用内置缩放机制
            webSettings.setDefaultFontSize(20);//设置默认字体尺寸，默认16，有效值1~72
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webSettings.setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
            webSettings.setDatabaseEnabled(true);

            //个人手机的缓存文件
            final String cacheDirPath = getCacheDir().getAbsolutePath()
                    + "/webcache";
            // The cache and database paths both point at webcache under the app's cache directory.
            webSettings.setAppCachePath(cacheDirPath);
            webSettings.setDatabasePath(cacheDirPath);
            webSettings.setDomStorageEnabled(true);
            //允许js自动打开窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //加载网页地址
            mWebDetail.loadUrl(url);
            //使互动页面上的链接生效  覆写 WebViewClient对象的 shouldOverrideUrlLoading(). 同一主机的超链接在WebView中显示，其他主机的交给系统打开（"control" 只服务本应用的页面）：
            mWebDetail.setWebViewClient(new WebViewClient() {

                // The clients are set on the UI thread right after loadUrl, before that load's
                // callbacks are delivered.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        WebResourceRequest request) {
                    // Compares the hosts of the page URL and the clicked link. A link on the same
                    // host returns super's result and stays in the WebView. A link to any other
                    // host, or a hostless one such as tel:, goes to an outside app and returns
                    // true, so the WebView does not load it.
                    if (!Uri.parse(url).getHost().equals(request.getUrl().getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 5.0以上不允许加载http和https混合的页面
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                    // Cancelling stops the load of the page whose certificate failed. The
                    // mixed-content line above repeats the setting made before loading.
                    handler.cancel();//证书错误时取消加载
                }
            });
            //获取该网页在访问时，所显示的信息标题
            mWebDetail.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    VdsAgent.onProgressChangedStart(view, newProgress);
                    if (progressBar != null) {
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                    VdsAgent.onProgressChangedEnd(view, newProgress);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回webview主页面，而不是关闭activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the WebView history. With no history left, it finishes the activity and still
        // passes the key on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebDetail.canGoBack()) {
                mWebDetail.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("huiyanjiguang2", "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("huiyanjiguang2", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("huiyanjiguang2", "onPause: " + timeView5.getText().toString());
        // Pauses the count while the activity is not in front.
        timeutils.pauseTimer();
    }

    @Override
    protected void onDestroy() {
        timeutils.stopTimer();
        Log.d("huiyanjiguang2", "onDestroy: " + timeView5.getText().toString() + "--id:" + id + "--titleName:" + titleName);
        // The timer text must be a plain integer, or parseInt throws before super.onDestroy runs.
        // The extra key joins name and mobile, so name A and mobile 1 give A1.
        BrowseEvent event = new BrowseEvent(id, titleName, "校企合作", Integer.parseInt(timeView5.getText().toString()));
        event.addKeyValue(mName + mPhone, "校企合作_" + titleName);
        JAnalyticsInterface.onEvent(this, event);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        timeutils.pauseTimer();
    }

    /**
     * Fills a one-key share dialog with title, text, link and comment. For the two platforms
     * checked below, the callback sets those fields again, adds the image URL and marks the share
     * as a webpage.
     */
    public void shareByParams(final String title, final String content, final String imgUrl, final String url, final String msgContent) {
        OnekeyShare oks = new OnekeyShare();
        Log.d("分享", "shareByParams: " + title + "\n" + content + "\n" + imgUrl + "\n" + url + "\n" + msgContent + "\n");
        oks.setCallback(new MyShareListener());
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment(msgContent);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信和朋友圈单独设置分享内容，以网页形式分享
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageUrl(imgUrl);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }

            }
        });
        oks.show(this);
    }

    /**
     * Prints the outcome of each share; nothing on screen changes.
     */
    class MyShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            System.out.println("完成");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            System.out.println("取消");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            System.out.println("失败" + throwable);
        }
    }

}
