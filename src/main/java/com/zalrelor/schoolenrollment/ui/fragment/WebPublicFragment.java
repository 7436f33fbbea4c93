/*
 * Opens the URL carried by a serialized PublicModle in a WebView. onLazyInitView reads the model
 * from the arguments, goes back if there is none, sets up the WebView and then loads the model's
 * URL. The WebViewClient keeps the default behavior for navigation and page events, so links load
 * inside the same view.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.data.PublicModle;

public class WebPublicFragment extends BaseMvpFragment {

    TextView mTvTitle;

    ProgressBar mPushPrograssBar;
    WebView mWebPublic;
    private PublicModle mPublicModle;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The caller must put a PublicModle under "serializable"; without it the fragment goes
        // back and the WebView is never set up.
        mPublicModle = (PublicModle) getArguments().getSerializable("serializable");
        if (mPublicModle==null){
            _mActivity.onBackPressed();
            return;
        }
        // Runs before loadUrl so the settings and the client apply to the first page.
        initWebView();
        mWebPublic.loadUrl(mPublicModle.getmUrl());
    }

    private void initWebView() {
        WebSettings settings = mWebPublic.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);  //设置默认缩放级别
        settings.setBuiltInZoomControls(true);   //设置内置的缩放控件。
        settings.setDefaultFontSize(20);//设置WebView中字体的默认大小。
        mWebPublic.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebPublic.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebPublic.getSettings().setDomStorageEnabled(true);
        mWebPublic.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebPublic.getSettings().setDatabaseEnabled(true);
        mWebPublic.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks http resources on https
        // pages.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebPublic.setWebViewClient(new WebViewClient(){
            //重写此接口实现控制跳转行径
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // The default result lets this WebView load every link, on any host, itself.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webpublic;
    }
}
