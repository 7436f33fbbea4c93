/*
 * Connects HomeNewsFragment's refresh layout, news list and empty view fields to the views with
 * those ids in source. Each lookup fails if the view is absent and is cast to the field's type,
 * and the string names the field in that failure. unbind nulls the same three fields so the
 * fragment lets go of them.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class HomeNewsFragment$$ViewBinder<T extends HomeNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_news_data, "field 'mRvNewsData'");
    target.mRvNewsData = finder.castView(view, R.id.rv_news_data, "field 'mRvNewsData'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mTwinklingRefreshlayout = null;
    target.mRvNewsData = null;
    target.mLinEmptyView = null;
  }
}
