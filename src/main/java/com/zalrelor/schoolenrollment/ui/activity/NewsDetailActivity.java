/*
 * Shows one news item in a WebView, lets the user share it, and reports how long it was viewed.
 * initViewAndData reads the item's id, title and cover image from the launching intent. It builds
 * a share link, plus a load link that adds the stored token, then configures and loads the
 * WebView. A Timeutils started in onCreate works with timeView5; pause and stop callbacks act on
 * it, and onDestroy parses timeView5's text as the view time for an analytics browse event. The
 * back key and the back button step through WebView history before finishing.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.data.NewsEntity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.timer.Timeutils;

import java.util.HashMap;

public class NewsDetailActivity extends BaseMvpActivity {


    /**
     * Created in onCreate with timeView5, paused in onRestart and onPause, and stopped in
     * onDestroy.
     */
    Timeutils timeutils;
    ImageView shareImageView;
    private Bundle mBundle;

    WebView mWebDetail;

    ProgressBar progressBar;
    TextView timeView5;
    private NewsEntity newsEntity;
    /**
     * Set by initViewAndData from one of two intent sources. They stay null if the action matches
     * neither, and string concatenation then writes "null", e.g. "&id=null" in the url.
     */
    private String titleName, coverImgPath, id;
    /**
     * Read once in onCreate from stored preferences. In onDestroy they are joined to form the key
     * of the event's extra key-value pair.
     */
    private String mName, mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer is given timeView5, whose text onPause and onDestroy later parse as a whole
        // number.
        timeutils = new Timeutils(timeView5);
        timeutils.startTimer();

        mName = AbSharedUtil.getString("trueName");
        mPhone = AbSharedUtil.getString("mobile");

    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        Intent intent = getIntent();
        mBundle = intent.getExtras();

        String intentAction = intent.getAction();
        // There are two launch paths. From a fragment, values come from the extras bundle and its
        // serialized NewsEntity. From a banner, they come from separate string extras. Any other
        // action leaves id, titleName and coverImgPath unset.
        if (intentAction.equals("NewsDetailFromFragment")) {
            if (mBundle != null) {
                id = mBundle.getString("id");
                newsEntity = (NewsEntity) mBundle.getSerializable("serializable");
                titleName = newsEntity.getTitleName();
                coverImgPath = newsEntity.getCoverImgPath();
            }
        }
        if (intentAction.equals("NewsDetailFromBanner")) {
            id = intent.getStringExtra("idfrombanner");
            titleName = intent.getStringExtra("title");
            coverImgPath = intent.getStringExtra("imageUrl");
        }

        // The share link has no token, and the loaded url is the share link plus the token, so
        // shared text never carries it. Example: device id D, id 7 and token T give a share link
        // ending "clientId=D&id=7" and a load url ending "&id=7&token=T".
        String shareUrl = "http://news.example:9888/informationDetail?clientId=" + CommonUtils.getUserDiviceID()
                + "&id=" + id;
        String url = shareUrl + "&token=" + AbSharedUtil.getString(mContext, "token");

        // The listener captures shareUrl and reads titleName and coverImgPath each time it is
        // clicked.
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //分享
                shareByParams("慧眼教育资讯", titleName, coverImgPath, shareUrl, "");
            }
        });
        webViewUrl(url);


    }


    /**
     * Builds a OnekeyShare dialog with the same title, text and link for each platform, attaches
     * MyShareListener to receive the result, and shows the dialog. From the share button, title is
     * a fixed heading and content is the news title.
     */
    public void shareByParams(String title, String content, String imgUrl, String url, String comment) {
        OnekeyShare oks = new OnekeyShare();
        Log.d("分享", "shareByParams: " + title + "\n" + content + "\n" + imgUrl + "\n" + url + "\n" + comment + "\n");
        oks.setCallback(new MyShareListener());
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment(comment);

        /**
         * 微信好友和朋友圈单独设置分享的标题、文本、图片和链接
         */
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only these two platform names get their params overwritten, with imgUrl as the
                // image and the share type set to SHARE_WEBPAGE. Other platforms keep the values
                // set above.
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


        // 启动分享GUI
        oks.show(NewsDetailActivity.this);
    }


    /**
     * Bound to rl_back by the view binder. It goes back in WebView history while there is history,
     * and finishes the activity otherwise. Other ids are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            if (mWebDetail.canGoBack()) {
                mWebDetail.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Clears cache, session cookies and history, applies the settings, loads url, then installs
     * the page and progress clients. Any exception in these steps is printed and swallowed, which
     * can leave the page unloaded or partly configured.
     */
    private void webViewUrl(String url) {
        try {
            final WebSettings webSettings = mWebDetail.getSettings();
            // Clearing first means each open starts with no cached pages and empty history, so
            // canGoBack stays false until the user navigates inside the page.
            mWebDetail.clearCache(true);
            CookieManager.getInstance().removeSessionCookie();
            mWebDetail.clearHistory();
            mWebDetail.requestFocus();

            // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            webSettings.setUseWideViewPort(true);
            //网页自适应
            webSettings.setLoadWithOverviewMode(true);

            //缩放
            webSettings.setSupportZoom(false);
            //显示或隐藏缩放控件
            webSettings.setDisplayZoomControls(false);
            //使用内置的缩放机制
            webSettings.setBuiltInZoomControls(true);
            //设置默认字体的大小
            webSettings.setDefaultFontSize(20);
            // webview 渲染优先
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // webview  缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //开启JS
            webSettings.setJavaScriptEnabled(true);
            //开启数据库存储
            webSettings.setDatabaseEnabled(true);
            //字体默认缩放 100%
            webSettings.setTextZoom(100);
            mWebDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //设置默认缩放密度
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            //存储
            String cacheDirPath = getCacheDir().getAbsolutePath() + "/webcache";
            // The app cache and the database use the same directory under the app's cache dir.
            webSettings.setAppCachePath(cacheDirPath);
            webSettings.setDatabasePath(cacheDirPath);
            //开启 DOM 存储
            webSettings.setDomStorageEnabled(true);
            //开启 js弹窗
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            mWebDetail.loadUrl(url);
            mWebDetail.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // On any certificate error the load is cancelled rather than continued. The
                    // mixed content setting applied here has the same value set earlier.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                    handler.cancel();
                }
            });

            mWebDetail.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {

                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    VdsAgent.onProgressChangedStart(view, newProgress);
                    if (progressBar != null) {
                        // At 100 the bar is hidden. Any lower value shows the bar at that value,
                        // e.g. 40 shows it 40 filled.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes back in WebView history and consumes the event. With no history it
        // calls finish and still passes the key to super. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebDetail.canGoBack()) {
                mWebDetail.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Supplies the layout resource used by BaseMvpActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("huiyanjiguang", "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("huiyanjiguang", "onResume: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pauses the timer when the activity returns from being stopped, the same call onPause
        // makes.
        timeutils.pauseTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeutils.pauseTimer();
        // parseInt expects timeView5 to hold a whole number. Any other text throws
        // NumberFormatException.
        Log.d("huiyanjiguang", "onPause: " + Integer.parseInt(timeView5.getText().toString()));

    }


    @Override
    protected void onDestroy() {
        // The timer stops before its displayed value is read, so the logged and reported count is
        // final. The event gets id, titleName, a fixed category label and that count. The extra
        // pair has name plus phone as key and the category prefix plus title as value.
        // super.onDestroy runs last.
        timeutils.stopTimer();
        Log.d("huiyanjiguang", "onDestroy: " + Integer.parseInt(timeView5.getText().toString()) + "--id:" + id + "--titleName:" + titleName);

        BrowseEvent event = new BrowseEvent(id, titleName, "新闻咨询", Integer.parseInt(timeView5.getText().toString()));
        event.addKeyValue(mName + mPhone, "新闻咨询_" + titleName);
        JAnalyticsInterface.onEvent(this, event);


        super.onDestroy();
    }

    /**
     * Receives the share result from OnekeyShare and only prints whether it completed, failed or
     * was cancelled. A failure also prints the throwable.
     */
    class MyShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            System.out.println("完成");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            System.out.println("失败" + throwable);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            System.out.println("取消");
        }
    }

}
