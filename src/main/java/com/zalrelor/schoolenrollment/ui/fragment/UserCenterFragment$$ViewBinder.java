/*
 * Binds the user-center fragment's views and click handlers through ButterKnife. bind looks up
 * each view by id in the source and stores seven of them in the fragment's fields. It also
 * attaches debouncing click listeners to six views, all of which forward to the fragment's single
 * onViewClicked, which tells them apart by view id. unbind clears the seven stored fields, while
 * the listeners stay attached to the views.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // missing from the layout, so every id looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'mEdtUserName'");
    target.mEdtUserName = finder.castView(view, R.id.edt_user_name, "field 'mEdtUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    // This view is both kept in a field and given a click listener, so its lookup description
    // names both targets.
    view = finder.findRequiredView(source, R.id.rl_user_sex, "field 'mRlUserSex' and method 'onViewClicked'");
    target.mRlUserSex = finder.castView(view, R.id.rl_user_sex, "field 'mRlUserSex'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the fragment,
    // and onViewClicked filters fast double clicks once more on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_user_job, "field 'mEdtUserJob'");
    target.mEdtUserJob = finder.castView(view, R.id.edt_user_job, "field 'mEdtUserJob'");
    view = finder.findRequiredView(source, R.id.rl_user_job, "field 'mRlUserJob' and method 'onViewClicked'");
    target.mRlUserJob = finder.castView(view, R.id.rl_user_job, "field 'mRlUserJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.edt_user_school, "field 'mEdtUserSchool'");
    target.mEdtUserSchool = finder.castView(view, R.id.edt_user_school, "field 'mEdtUserSchool'");
    // From here on the views only get listeners and are never stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the stored references lets the views be released while the fragment object lives on,
    // and any later read of these fields in the fragment sees null.
    target.mEdtUserName = null;
    target.mTvUserSex = null;
    target.mRlUserSex = null;
    target.mEdtUserJob = null;
    target.mRlUserJob = null;
    target.mTvUserPhone = null;
    target.mEdtUserSchool = null;
  }
}
