/*
 * Binds the job details fragment's views after its layout is inflated. Each view is found by
 * resource id, cast and stored in a field of the target, and the back button gets a debounced
 * click handler that calls the target's onViewClicked. unbind clears the same four fields so the
 * fragment stops holding its views.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class WebJobDetailsFragment$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.fragment.WebJobDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so the
    // inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.web_jobdetalis, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_jobdetalis, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    // The debouncing listener ignores repeated taps that come in quickly, so a double tap on back
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.job_share_btn, "field 'shareImageView'");
    target.shareImageView = finder.castView(view, R.id.job_share_btn, "field 'shareImageView'");
    view = finder.findRequiredView(source, R.id.txt159, "field 'timeView5'");
    target.timeView5 = finder.castView(view, R.id.txt159, "field 'timeView5'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mRlBack = null;
    target.shareImageView = null;
    target.timeView5 = null;
  }
}
