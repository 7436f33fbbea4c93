/*
 * Looks up the required txt5 view from the source and stores it as timeView5, the activity's timer
 * display, then nulls the field again on unbind.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class JumpBearingActivity$$ViewBinder<T extends JumpBearingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt5, "field 'timeView5'");
    target.timeView5 = finder.castView(view, R.id.txt5, "field 'timeView5'");
  }

  @Override public void unbind(T target) {
    target.timeView5 = null;
  }
}
