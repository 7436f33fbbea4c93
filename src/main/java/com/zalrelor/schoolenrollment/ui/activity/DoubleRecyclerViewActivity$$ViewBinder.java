/*
 * Connects DoubleRecyclerViewActivity's view fields to its layout. bind looks up each view by id
 * in source and fails with the quoted field name if one is missing. It then casts each view to its
 * field's type, stores it, and attaches a debounced click on rl_back that calls onViewClicked.
 * unbind clears the view fields so the activity stops holding them, while the back listener stays
 * on its view.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalrelor.schoolenrollment.R;

public class DoubleRecyclerViewActivity$$ViewBinder<T extends DoubleRecyclerViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is the description used in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    target.mJobRecyclerView = finder.castView(view, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    view = finder.findRequiredView(source, R.id.job_recyclerView2, "field 'mJobRecyclerView2'");
    target.mJobRecyclerView2 = finder.castView(view, R.id.job_recyclerView2, "field 'mJobRecyclerView2'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.rv_sort_left, "field 'leftRecyclerView'");
    target.leftRecyclerView = finder.castView(view, R.id.rv_sort_left, "field 'leftRecyclerView'");
    view = finder.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line0 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just passed on, so
    // a double tap on back calls onViewClicked once.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTwinklingRefreshlayout = null;
    target.mJobRecyclerView = null;
    target.mJobRecyclerView2 = null;
    target.mLinEmptyView = null;
    target.leftRecyclerView = null;
    target.line0 = null;
  }
}
