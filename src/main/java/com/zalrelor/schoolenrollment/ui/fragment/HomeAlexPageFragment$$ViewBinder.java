/*
 * Wires HomeAlexPageFragment's tab container and bottom bar fields. bind looks each view up by id
 * in source, fails if it is missing, and casts it to the field's type. unbind clears both fields
 * so the fragment no longer holds the views.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class HomeAlexPageFragment$$ViewBinder<T extends HomeAlexPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_tab_container, "field 'mFlTabContainer'");
    target.mFlTabContainer = finder.castView(view, R.id.fl_tab_container, "field 'mFlTabContainer'");
    view = finder.findRequiredView(source, R.id.bottombar, "field 'mBottombar'");
    target.mBottombar = finder.castView(view, R.id.bottombar, "field 'mBottombar'");
  }

  @Override public void unbind(T target) {
    target.mFlTabContainer = null;
    target.mBottombar = null;
  }
}
