/*
 * Binds the views of HomeDemandHallFragment4's layout into the fragment's fields, and clears those
 * fields again, through Butter Knife's Finder. bind looks up each required view by resource id in
 * the source, casts it to its field's type and stores it on the target. For five of the views it
 * also attaches a debouncing click listener, and every one of those listeners forwards to the
 * target's single onViewClicked, which tells the views apart by id. unbind nulls the same thirteen
 * fields that bind fills.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class HomeDemandHallFragment4$$ViewBinder<T extends HomeDemandHallFragment4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It holds the raw view until the cast, and for
    // clickable views until the listener is attached.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every id here
    // must exist in the fragment's layout. The description string is used only in that error
    // message.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    target.mJobRecyclerView = finder.castView(view, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    view = finder.findRequiredView(source, R.id.flite_view, "field 'mFliteView'");
    target.mFliteView = finder.castView(view, R.id.flite_view, "field 'mFliteView'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'home_img'");
    target.home_img = finder.castView(view, R.id.home_img, "field 'home_img'");
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBanner2'");
    target.mBanner2 = finder.castView(view, R.id.banner2, "field 'mBanner2'");
    view = finder.findRequiredView(source, R.id.me_lin2, "field 'me_lin2' and method 'onViewClicked'");
    target.me_lin2 = finder.castView(view, R.id.me_lin2, "field 'me_lin2'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin, "field 'me_lin' and method 'onViewClicked'");
    target.me_lin = finder.castView(view, R.id.me_lin, "field 'me_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_lin, "field 'order_lin' and method 'onViewClicked'");
    target.order_lin = finder.castView(view, R.id.order_lin, "field 'order_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_lin, "field 'home_lin' and method 'onViewClicked'");
    target.home_lin = finder.castView(view, R.id.home_lin, "field 'home_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    // The view with id ll2 is stored in the field ll2Gone. The fragment changes its visibility
    // from the app bar offset, and a click on it opens search.
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2Gone' and method 'onViewClicked'");
    target.ll2Gone = finder.castView(view, R.id.ll2, "field 'll2Gone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coordLayout, "field 'coordLayout'");
    target.coordLayout = finder.castView(view, R.id.coordLayout, "field 'coordLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views. The listeners set in bind
    // stay attached to the views themselves.
    target.mTwinklingRefreshlayout = null;
    target.mJobRecyclerView = null;
    target.mFliteView = null;
    target.mLinEmptyView = null;
    target.home_img = null;
    target.mBanner2 = null;
    target.me_lin2 = null;
    target.me_lin = null;
    target.order_lin = null;
    target.home_lin = null;
    target.mAppBarLayout = null;
    target.ll2Gone = null;
    target.coordLayout = null;
  }
}
