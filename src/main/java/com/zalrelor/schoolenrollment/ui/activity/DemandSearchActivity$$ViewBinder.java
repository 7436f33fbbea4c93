/*
 * Wires DemandSearchActivity's layout views into its package-private fields and sends taps on the
 * back and clear buttons to the activity's onClick. bind looks up each id with findRequiredView,
 * then casts the view to the field's type. The quoted field or method text is the description
 * ButterKnife uses if that id is missing from the layout. unbind nulls the four view fields but
 * leaves the click listeners on the views.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class DemandSearchActivity$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.et_search_keyword, "field 'mEtSearchKeyword'");
    target.mEtSearchKeyword = finder.castView(view, R.id.et_search_keyword, "field 'mEtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.rv_search_data, "field 'mRvSearchData'");
    target.mRvSearchData = finder.castView(view, R.id.rv_search_data, "field 'mRvSearchData'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame, so a double tap calls onClick once. Both buttons share one target method, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTwinklingRefreshlayout = null;
    target.mEtSearchKeyword = null;
    target.mRvSearchData = null;
    target.mLinEmptyView = null;
  }
}
