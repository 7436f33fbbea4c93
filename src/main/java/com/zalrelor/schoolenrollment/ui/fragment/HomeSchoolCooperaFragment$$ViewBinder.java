/*
 * Binds the four view fields of HomeSchoolCooperaFragment by layout id. findRequiredView throws
 * when an id is missing from the layout, and castView converts each found view to its field's
 * type. unbind releases the same four references.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.XBanner;

public class HomeSchoolCooperaFragment$$ViewBinder<T extends HomeSchoolCooperaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.twinkling_refresh_layout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refresh_layout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_school_data, "field 'mRvSchoolData'");
    target.mRvSchoolData = finder.castView(view, R.id.rv_school_data, "field 'mRvSchoolData'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBanner2'");
    target.mBanner2 = finder.castView(view, R.id.banner2, "field 'mBanner2'");
  }

  /**
   * Clears exactly the fields bind sets, so the fragment's view fields are usable only between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.mTwinklingRefreshlayout = null;
    target.mRvSchoolData = null;
    target.mLinEmptyView = null;
    target.mBanner2 = null;
  }
}
