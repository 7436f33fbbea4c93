/*
 * Connects HomeFiveFragment to its inflated layout. bind looks up each required view by id, casts
 * it to the type of the matching field and stores it on the target. For the eight tile rows it
 * also installs a click listener that forwards to the fragment's onViewClicked. unbind later sets
 * every bound field back to null. bind must run after the layout exists and before the fragment
 * reads any of these fields; after unbind they stay null until the next bind.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

/**
 * T may be the fragment itself or a subclass of it. The assignments write the target's
 * package-visible fields directly, so those fields cannot be made private without breaking this
 * class.
 */
public class HomeFiveFragment$$ViewBinder<T extends HomeFiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView and castView pair fills exactly
    // one field.
    View view;
    // findRequiredView throws an exception with the quoted description when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that point instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    target.mJobRecyclerView = finder.castView(view, R.id.job_recyclerView, "field 'mJobRecyclerView'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'home_img'");
    target.home_img = finder.castView(view, R.id.home_img, "field 'home_img'");
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBanner2'");
    target.mBanner2 = finder.castView(view, R.id.banner2, "field 'mBanner2'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.coordLayout, "field 'coordLayout'");
    target.coordLayout = finder.castView(view, R.id.coordLayout, "field 'coordLayout'");
    view = finder.findRequiredView(source, R.id.hhah, "field 'hhahRel'");
    target.hhahRel = finder.castView(view, R.id.hhah, "field 'hhahRel'");
    view = finder.findRequiredView(source, R.id.teacherTJ, "field 'teacherTJTxt'");
    target.teacherTJTxt = finder.castView(view, R.id.teacherTJ, "field 'teacherTJTxt'");
    view = finder.findRequiredView(source, R.id.home_txt, "field 'home_txt'");
    target.home_txt = finder.castView(view, R.id.home_txt, "field 'home_txt'");
    // From here the ids and field names no longer line up: order_txt goes to home_txt2, me_txt to
    // home_txt3, me_txt2 to home_txt4, home_txt2 to home_txt5, order_txt2 to home_txt6, me_txt23
    // to home_txt7 and me_txt22 to home_txt8. Keep this mapping intact when renaming either side.
    view = finder.findRequiredView(source, R.id.order_txt, "field 'home_txt2'");
    target.home_txt2 = finder.castView(view, R.id.order_txt, "field 'home_txt2'");
    view = finder.findRequiredView(source, R.id.me_txt, "field 'home_txt3'");
    target.home_txt3 = finder.castView(view, R.id.me_txt, "field 'home_txt3'");
    view = finder.findRequiredView(source, R.id.me_txt2, "field 'home_txt4'");
    target.home_txt4 = finder.castView(view, R.id.me_txt2, "field 'home_txt4'");
    view = finder.findRequiredView(source, R.id.home_txt2, "field 'home_txt5'");
    target.home_txt5 = finder.castView(view, R.id.home_txt2, "field 'home_txt5'");
    view = finder.findRequiredView(source, R.id.order_txt2, "field 'home_txt6'");
    target.home_txt6 = finder.castView(view, R.id.order_txt2, "field 'home_txt6'");
    view = finder.findRequiredView(source, R.id.me_txt23, "field 'home_txt7'");
    target.home_txt7 = finder.castView(view, R.id.me_txt23, "field 'home_txt7'");
    view = finder.findRequiredView(source, R.id.me_txt22, "field 'home_txt8'");
    target.home_txt8 = finder.castView(view, R.id.me_txt22, "field 'home_txt8'");
    // This is the first of eight clickable rows. Their description also names onViewClicked, so a
    // missing view is reported as breaking both the field and the click handler.
    view = finder.findRequiredView(source, R.id.me_lin, "field 'me_lin' and method 'onViewClicked'");
    target.me_lin = finder.castView(view, R.id.me_lin, "field 'me_lin'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight rows share this one handler, and onViewClicked tells them apart by
        // clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.order_lin, "field 'order_lin' and method 'onViewClicked'");
    target.order_lin = finder.castView(view, R.id.order_lin, "field 'order_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_lin, "field 'home_lin' and method 'onViewClicked'");
    target.home_lin = finder.castView(view, R.id.home_lin, "field 'home_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin2, "field 'me_lin2' and method 'onViewClicked'");
    target.me_lin2 = finder.castView(view, R.id.me_lin2, "field 'me_lin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_lin2, "field 'home_lin2' and method 'onViewClicked'");
    target.home_lin2 = finder.castView(view, R.id.home_lin2, "field 'home_lin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.order_lin2, "field 'order_lin2' and method 'onViewClicked'");
    target.order_lin2 = finder.castView(view, R.id.order_lin2, "field 'order_lin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin23, "field 'me_lin23' and method 'onViewClicked'");
    target.me_lin23 = finder.castView(view, R.id.me_lin23, "field 'me_lin23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin22, "field 'me_lin22' and method 'onViewClicked'");
    target.me_lin22 = finder.castView(view, R.id.me_lin22, "field 'me_lin22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Drops the references stored by bind so the fragment does not keep a destroyed view tree alive.
   * The click listeners stay on the views and go away with them. Code that reads these fields
   * after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.mTwinklingRefreshlayout = null;
    target.mJobRecyclerView = null;
    target.mLinEmptyView = null;
    target.home_img = null;
    target.mBanner2 = null;
    target.mAppBarLayout = null;
    target.coordLayout = null;
    target.hhahRel = null;
    target.teacherTJTxt = null;
    target.home_txt = null;
    target.home_txt2 = null;
    target.home_txt3 = null;
    target.home_txt4 = null;
    target.home_txt5 = null;
    target.home_txt6 = null;
    target.home_txt7 = null;
    target.home_txt8 = null;
    // The eight tile rows are cleared in the same order in which bind set them.
    target.me_lin = null;
    target.order_lin = null;
    target.home_lin = null;
    target.me_lin2 = null;
    target.home_lin2 = null;
    target.order_lin2 = null;
    target.me_lin23 = null;
    target.me_lin22 = null;
  }
}
