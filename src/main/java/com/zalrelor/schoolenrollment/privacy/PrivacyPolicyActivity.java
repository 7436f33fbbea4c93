/*
 * Shows the privacy policy web page inside a WebView that is built in code and placed into the
 * layout's web_view_container. onCreate runs the base setup and then initView, which configures
 * the WebView and loads the page; onDestroy detaches and destroys it, so both fields are set in
 * initView and used until then. The back control closes the screen unless the click counts as a
 * fast double click.
 */
package com.zalrelor.schoolenrollment.privacy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.util.CommonUtils;

public class PrivacyPolicyActivity extends BaseMvpActivity {

    private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();
    private final String LANGUAGE_CN = "zh-CN";
    private FrameLayout web_view_container;
    private WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up web_view_container, so it has to run after super.onCreate.
        initView();
    }

    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        // Built with the application context, so the WebView keeps no reference to this activity.
        web_view = new WebView(this.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setSupportZoom(false);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDefaultFontSize(20);
        web_view.setLayoutParams(params);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        String language = AppUtil.getLanguage(this);
        Log.i(TAG, "当前语言：" + language);
        if (LANGUAGE_CN.equals(language)) {
            web_view.loadUrl("http://app.enrollment.example/web/hypage/hyPrivacy.html");
        } else {
            web_view.loadUrl("http://app.enrollment.example/web/hypage/hyPrivacy.html");
        }
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        // A click reported as a fast double click is ignored, so a quick second tap cannot call
        // finish again.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from the container first, so destroy runs on a view no longer in
        // the view tree.
        web_view_container.removeAllViews();
        web_view.destroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
