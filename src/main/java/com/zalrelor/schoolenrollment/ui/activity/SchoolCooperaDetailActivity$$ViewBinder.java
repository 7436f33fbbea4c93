/*
 * Binds the detail activity's views by resource id into its package-visible fields and routes
 * clicks on three of those views to the activity's onClick. bind has to run before the activity
 * reads any of these fields. unbind sets the nine field references back to null but leaves the
 * click listeners on the views.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class SchoolCooperaDetailActivity$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.activity.SchoolCooperaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id is what
    // ButterKnife reports if that id is missing from the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.ll_sign_up_num, "field 'mLlSignUpNum'");
    target.mLlSignUpNum = finder.castView(view, R.id.ll_sign_up_num, "field 'mLlSignUpNum'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_is_sign_up, "field 'mTvIsSignUp'");
    target.mTvIsSignUp = finder.castView(view, R.id.tv_is_sign_up, "field 'mTvIsSignUp'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.web_detail, "field 'mWebDetail'");
    target.mWebDetail = finder.castView(view, R.id.web_detail, "field 'mWebDetail'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // This view both fills a field and gets a click listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.ll_to_sign_up, "field 'mLlToSignUp' and method 'onClick'");
    target.mLlToSignUp = finder.castView(view, R.id.ll_to_sign_up, "field 'mLlToSignUp'");
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap on
    // sign-up reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_btn, "field 'shareImageView'");
    target.shareImageView = finder.castView(view, R.id.news_share_btn, "field 'shareImageView'");
    view = finder.findRequiredView(source, R.id.txt, "field 'timeView5'");
    target.timeView5 = finder.castView(view, R.id.txt, "field 'timeView5'");
    // The consult and back views are looked up only to attach listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_call_advisory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields bind assigned. Any later code that reads them must allow for null.
   */
  @Override
  public void unbind(T target) {
    target.mLlSignUpNum = null;
    target.mLlBottom = null;
    target.mTvIsSignUp = null;
    target.mTvTitle = null;
    target.mWebDetail = null;
    target.progressBar = null;
    target.mLlToSignUp = null;
    target.shareImageView = null;
    target.timeView5 = null;
  }
}
