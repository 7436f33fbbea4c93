/*
 * Binds the six views of the hour-type filter layout to the fields of a DoubleHomeHourTypeGridView
 * and clears them again. bind looks up each id with findRequiredView and casts the view to the
 * field's type. unbind sets the same six fields back to null.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class DoubleHomeHourTypeGridView$$ViewBinder<T extends DoubleHomeHourTypeGridView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id gets the same lookup-then-cast pair of calls. The quoted text names the field in the
    // error ButterKnife raises when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.grid_jiesuan, "field 'grid_jiesuan'");
    target.grid_jiesuan = finder.castView(view, R.id.grid_jiesuan, "field 'grid_jiesuan'");
    view = finder.findRequiredView(source, R.id.grid_top, "field 'mTopGrid'");
    target.mTopGrid = finder.castView(view, R.id.grid_top, "field 'mTopGrid'");
    view = finder.findRequiredView(source, R.id.grid_bottom, "field 'mBottomGrid'");
    target.mBottomGrid = finder.castView(view, R.id.grid_bottom, "field 'mBottomGrid'");
    view = finder.findRequiredView(source, R.id.grid_salary, "field 'mGridSalary'");
    target.mGridSalary = finder.castView(view, R.id.grid_salary, "field 'mGridSalary'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'");
    target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  @Override
  public void unbind(T target) {
    target.grid_jiesuan = null;
    target.mTopGrid = null;
    target.mBottomGrid = null;
    target.mGridSalary = null;
    target.bt_confirm = null;
    target.btn_cancel = null;
  }
}
