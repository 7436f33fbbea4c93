/*
 * Connects the fragment's layout to its fields and click handling. bind finds each required view
 * by id in the inflated source, casts it into the matching fragment field, and on the three
 * clickable ids (home_img, me_lin2, ll_search_content) installs a debouncing listener that
 * forwards to the fragment's single onViewClicked. unbind clears the seven view fields afterwards,
 * so the fields are only usable between the two calls.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class HomeDemandHallFragment$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.fragment.HomeDemandHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the layout; the quoted text only
    // describes the field in that error message.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    target.mJobRecyclerView = finder.castView(view, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    view = finder.findRequiredView(source, R.id.flite_view, "field 'mFliteView'");
    target.mFliteView = finder.castView(view, R.id.flite_view, "field 'mFliteView'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'home_img' and method 'onViewClicked'");
    target.home_img = finder.castView(view, R.id.home_img, "field 'home_img'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBanner2'");
    target.mBanner2 = finder.castView(view, R.id.banner2, "field 'mBanner2'");
    view = finder.findRequiredView(source, R.id.me_lin2, "field 'me_lin2' and method 'onViewClicked'");
    target.me_lin2 = finder.castView(view, R.id.me_lin2, "field 'me_lin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view only gets a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_search_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.mTwinklingRefreshlayout = null;
    target.mJobRecyclerView = null;
    target.mFliteView = null;
    target.mLinEmptyView = null;
    target.home_img = null;
    target.mBanner2 = null;
    target.me_lin2 = null;
  }
}
