/*
 * Binds the public page fragment's title text, progress bar and WebView by resource id into fields
 * of the target; findRequiredView throws if an id is missing from the inflated layout. unbind sets
 * the same three fields to null so the fragment no longer holds them once its view is gone.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class WebPublicFragment$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.fragment.WebPublicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pushPrograssBar, "field 'mPushPrograssBar'");
    target.mPushPrograssBar = finder.castView(view, R.id.pushPrograssBar, "field 'mPushPrograssBar'");
    view = finder.findRequiredView(source, R.id.web_public, "field 'mWebPublic'");
    target.mWebPublic = finder.castView(view, R.id.web_public, "field 'mWebPublic'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mPushPrograssBar = null;
    target.mWebPublic = null;
  }
}
