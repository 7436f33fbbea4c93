/*
 * Looks up the activity's four view fields and casts each one to its field's type. It also sends
 * clicks on the searchML view to the activity's onClick. unbind clears the same four fields again.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class DemandSearchActivity2$$ViewBinder<T extends DemandSearchActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its error, when the id is not in the
    // inflated layout. So each of these views has to exist in that layout.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_search_data, "field 'mRvSearchData'");
    target.mRvSearchData = finder.castView(view, R.id.rv_search_data, "field 'mRvSearchData'");
    view = finder.findRequiredView(source, R.id.searchTxtTitle, "field 'searchTxtTitle'");
    target.searchTxtTitle = finder.castView(view, R.id.searchTxtTitle, "field 'searchTxtTitle'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.searchML, "method 'onClick'");
    // The debouncing wrapper drops a click that arrives right after one it has just passed on. A
    // quick double tap therefore opens only one search screen.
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
    target.mRvSearchData = null;
    target.searchTxtTitle = null;
    target.mLinEmptyView = null;
  }
}
