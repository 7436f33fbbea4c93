/*
 * Connects the back control R.id.rl_back of a PrivacyPolicyActivity to its onViewClicked through
 * ButterKnife; the view must exist, and the debouncing listener drops clicks that follow an
 * accepted one too closely.
 */
package com.zalrelor.schoolenrollment.privacy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class PrivacyPolicyActivity$$ViewBinder<T extends PrivacyPolicyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing is cleared here; the listener stays attached to the view.
   */
  @Override
  public void unbind(T target) {
  }
}
