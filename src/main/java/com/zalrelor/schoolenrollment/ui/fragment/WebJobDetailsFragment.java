/*
 * Shows one job's detail page in a WebView and lets both the page and the user act on that job.
 * onLazyInitView reads the serialized HomeJobListItem from the arguments, sets up the WebView,
 * records the host of the URL it builds and loads that URL with the stored token and device id as
 * query parameters. The WebViewClient keeps links to the same host inside the view and hands links
 * to other hosts to the system. A JavaScript bridge named "control" lets the page save or delete
 * the job in the local database, dial a number or go to login, and each call moves to the UI
 * thread first. The share icon and the back button work on the same job item and page history.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.Res;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

//职位详情
public class WebJobDetailsFragment extends BaseMvpFragment {
    /**
     * Filled by the generated view binder from the layout and set back to null by its unbind.
     */
    WebView mWebView;
    RelativeLayout mRlBack;
    ImageView shareImageView;
    /**
     * Read from the arguments under the key "serializable"; the share button, saveJob and
     * deleteJob all use this one item.
     */
    private HomeJobListItem mHomeJobListItem;
    private String mUserCollection = "0";
    private int taskcount5 = 1, taskcountPause = 1, taskcountCopy, taskcountPauseCopy;
    TextView timeView5;
    private ScheduledExecutorService scheduledExecutor5 = Executors.newSingleThreadScheduledExecutor();
    /**
     * Host of the URL loaded in onLazyInitView; shouldOverrideUrlLoading compares the host of each
     * link with it to decide whether the link stays in the WebView.
     */
    private String mPageHost;

    /**
     * The bundle must carry a HomeJobListItem under "serializable", or onLazyInitView goes back
     * without loading anything.
     */
    public static WebJobDetailsFragment newInstance(Bundle args) {
        WebJobDetailsFragment fragment = new WebJobDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created in onLazyInitView, so the bridge calls deleteJob and toCallPhone depend on that
     * method having run.
     */
    private RxPermissions rxPermissions;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        rxPermissions = new RxPermissions(_mActivity);
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Joins the two salary values into a range, for example 3000 and 5000 give
                // "3000——5000元", which becomes the share text.
                String salary=  mHomeJobListItem.getMonthSalaryFrom()+"——"+
                        mHomeJobListItem.getMonthSalaryTo()+"元";
                String jobUrl="http://jobs.example:9888/public/jobDetail?jobId="+mHomeJobListItem.getJobId();
                // Shares the title, the range, the logo as the image and a public link to the job
                // built from its id, with an empty comment.
                shareByParams(mHomeJobListItem.getTitle(),
                        salary,mHomeJobListItem.getLogoPath(),jobUrl,"");

            }
        });
        mHomeJobListItem = (HomeJobListItem) getArguments().getSerializable("serializable");
        // With no job there is nothing to show, so the fragment goes back and skips WebView setup
        // and loading.
        if (mHomeJobListItem == null) {
            _mActivity.onBackPressed();
            return;
        }
        // Must run before loadUrl so the bridge and the client are in place when the first page
        // loads.
        initWebView();
        String deviceId = CommonUtils.getUserDiviceID();
        String token = AbSharedUtil.getString(_mActivity, "token");
        // For example, token abc and device d1 give "?token=abc&clientId=d1", and the job id is
        // then added as a third parameter.
        String tokenQuery = "?token=" + token + "&clientId=" + deviceId;
        final String url = "http://jobs.example:9888/job/jobDetail" + tokenQuery + "&jobId=" + mHomeJobListItem.getJobId();  //加上jobId
        Log.d("pinjiecanshu", "onLazyInitView: jobId=" + mHomeJobListItem.getJobId());
        // Taken from the final URL, so only links to this host keep loading inside the WebView.
        mPageHost = Uri.parse(url).getHost();
        mWebView.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webjobdetails;
    }

    private void initWebView() {
        //设置给H5的api
        mWebView.addJavascriptInterface(new Contact(), "control");
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);  //设置默认缩放级别
        settings.setBuiltInZoomControls(true);   //设置内置的缩放控件。
        settings.setDefaultFontSize(20);//设置WebView中字体的默认大小。
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Skips the cache, so each load fetches the page from the network again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Fixed at 100 percent, so the system font scale does not change the size of the page
        // text.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks http resources on https
        // pages.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            //重写此接口实现控制跳转行径：别的网站的链接交给系统打开，"control"只给本应用的页面用
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // A link whose host differs from mPageHost, including one with no host, opens
                // through ACTION_VIEW, and returning true stops the WebView from loading it.
                if (!TextUtils.equals(request.getUrl().getHost(), mPageHost)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                // For links to the same host the default result lets the WebView load the page
                // itself.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("weburl---", url);

            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError e) {
                // Sets the same mixed content mode as initWebView.
                if (Build.VERSION.SDK_INT >= 21) {
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                // 证书无效时不继续加载
                handler.cancel();

            }

        });
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    public void onViewClicked() {
        // Called by the bound back button: it steps back through the page history first and leaves
        // the fragment only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            _mActivity.onBackPressed();
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true tells the fragment framework that the back press was used for page
        // history; otherwise the base class handles it.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }


    /**
     * 第三方分享
     */
    public void shareByParams(final String title, final String content, final String imgUrl,
                              final String url, final String comment) {
        // Sets the title, link, text and comment shared by every platform; the callback below sets
        // them again for the two WeChat platforms together with the image URL and the web page
        // share type, which the common settings do not include.
        OnekeyShare oks = new OnekeyShare();
        Log.d("分享", "shareByParams: " + title + "\n" + content + "\n" + imgUrl + "\n" + url + "\n" + comment + "\n");
        MyShareListener shareListener = new MyShareListener();
        // Share results go to MyShareListener, which only prints them.
        oks.setCallback(shareListener);
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment(comment);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only these two platform names get the image and the web page share type; any
                // other platform keeps the common values.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageUrl(imgUrl);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    HashMap<String, Object> map = paramsToShare.toMap();
                    Log.d("ShareSDK", map.toString());
                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageUrl(imgUrl);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    HashMap<String, Object> map = paramsToShare.toMap();
                    Log.d("ShareSDK", map.toString());
                }
            }
        });
        oks.show(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("huiyanjiguang", "onStart: ");

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("huiyanjiguang", "onStop: ");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }




    /**
     * 第三方分享结果回调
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
        public void onError(Platform platform, int action, Throwable error) {
            System.out.println("失败"+error);
        }
    }

    //写一个内部类，这个里面的方法可以被js调用
    private final class Contact {
        @JavascriptInterface
        public void saveJob() {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds its own instance, so saveJob does not depend on the field that
                    // onLazyInitView sets.
                    RxPermissions rxPermissions = new RxPermissions(_mActivity);
                    if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MyApplication.getLiteOrm().save(mHomeJobListItem);

                    } else {
                        // requestEach emits one Permission result for each permission asked for,
                        // here exactly one.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            Log.d("conet", permission.name + " is granted.");
                                            MyApplication.getLiteOrm().save(mHomeJobListItem);
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            Log.d("conet", permission.name + " is denied. More info should be provided.");
                                        } else {
                                            Log.d("conet", permission.name + " is denied.");
                                        }
                                    }
                                });
                    }

                }
            });
        }

        @JavascriptInterface
        public void deleteJob() {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        MyApplication.getLiteOrm().delete(WhereBuilder.create(HomeJobListItem.class).equals("jobId", mHomeJobListItem.getJobId()));

                                    } else {
                                        ToastUtil(Res.getString(R.string.please_open_peemissions));

                                    }
                                }
                            });
                }
            });

        }

        @JavascriptInterface
        public void toRestart() {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toLogin(true);
                }
            });

        }

        @JavascriptInterface
        public void toCallPhone(String phone) {
            if (!TextUtils.isEmpty(phone)) {

                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + phone);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }

                                    }
                                });

                    }

                });

            }

        }

    }
}
