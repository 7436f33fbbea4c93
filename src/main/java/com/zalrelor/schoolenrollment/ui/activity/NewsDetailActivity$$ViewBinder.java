/*
 * Connects a NewsDetailActivity's view fields to views looked up by id in the given source, and
 * sends clicks on the back area to the activity's onClick. bind must run before those fields are
 * used. unbind nulls the four fields so the activity stops holding the views.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class NewsDetailActivity$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails through the finder when the id is absent, and the quoted text names
    // the field in that error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.web_detail, "field 'mWebDetail'");
    target.mWebDetail = finder.castView(view, R.id.web_detail, "field 'mWebDetail'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.news_share_btn, "field 'shareImageView'");
    target.shareImageView = finder.castView(view, R.id.news_share_btn, "field 'shareImageView'");
    view = finder.findRequiredView(source, R.id.txt, "field 'timeView5'");
    target.timeView5 = finder.castView(view, R.id.txt, "field 'timeView5'");
    // rl_back gets no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mWebDetail = null;
    target.progressBar = null;
    target.shareImageView = null;
    target.timeView5 = null;
  }
}
