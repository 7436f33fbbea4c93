/*
 * Looks up the required rl_parent view from the source, casts it into the activity's mRlParent
 * field, and clears that field on unbind.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class HomeHuiPaiPageActivity$$ViewBinder<T extends HomeHuiPaiPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if rl_parent is not in the layout.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
    target.mRlParent = finder.castView(view, R.id.rl_parent, "field 'mRlParent'");
  }

  @Override public void unbind(T target) {
    target.mRlParent = null;
  }
}
