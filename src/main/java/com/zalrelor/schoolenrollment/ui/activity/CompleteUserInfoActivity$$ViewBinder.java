/*
 * Wires CompleteUserInfoActivity to its layout. bind looks up six views by id and stores them in
 * the activity's fields, then attaches one click handler to each of three row views. unbind clears
 * the fields again. The text passed with each lookup names the field or method it serves, so a
 * failed lookup reports what it was for. bind needs the views to already exist in source, and
 * unbind is meant to follow bind.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class CompleteUserInfoActivity$$ViewBinder<T extends com.zalrelor.schoolenrollment.ui.activity.CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so each of these
    // views must exist in the layout. castView then converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'mEdtUserName'");
    target.mEdtUserName = finder.castView(view, R.id.edt_user_name, "field 'mEdtUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    view = finder.findRequiredView(source, R.id.edt_user_school, "field 'mEdtUserSchool'");
    target.mEdtUserSchool = finder.castView(view, R.id.edt_user_school, "field 'mEdtUserSchool'");
    view = finder.findRequiredView(source, R.id.edt_user_department, "field 'mEdtUserDepartment'");
    target.mEdtUserDepartment = finder.castView(view, R.id.edt_user_department, "field 'mEdtUserDepartment'");
    view = finder.findRequiredView(source, R.id.edt_user_job, "field 'mEdtUserJob'");
    target.mEdtUserJob = finder.castView(view, R.id.edt_user_job, "field 'mEdtUserJob'");
    view = finder.findRequiredView(source, R.id.edt_invite_phone, "field 'mEdtInvitePhone'");
    target.mEdtInvitePhone = finder.castView(view, R.id.edt_invite_phone, "field 'mEdtInvitePhone'");
    view = finder.findRequiredView(source, R.id.rl_user_sex, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first is handled. All
    // three rows call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEdtUserName = null;
    target.mTvUserSex = null;
    target.mEdtUserSchool = null;
    target.mEdtUserDepartment = null;
    target.mEdtUserJob = null;
    target.mEdtInvitePhone = null;
  }
}
