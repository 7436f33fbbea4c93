/*
 * Fills the view fields of a FilterHomeHourTypeView from its inflated layout and clears them
 * again. bind receives the target and the layout root. For each field it looks up that field's id
 * in the root, casts the view to the field's declared type and stores it. unbind sets the same
 * fields back to null. The target's constructor reaches bind through ButterKnife.bind right after
 * inflating, so every field set here can be used from initView onward.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;

/**
 * This class can assign the target's fields directly because those fields have no access modifier.
 * That makes them package-private, and this class sits in the same package.
 */
public class FilterHomeHourTypeView$$ViewBinder<T extends FilterHomeHourTypeView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks one of these ids makes
     * binding fail rather than leave a null field. The quoted third argument names the field in
     * that error. The single local view is reused for each lookup. The order of the pairs does not
     * matter because each pair writes a distinct field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_category is the job-tag header title, which the target rewrites on confirm, cancel
        // and reset.
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        target.ivCategoryArrow = finder.castView(view, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        view = finder.findRequiredView(source, R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'");
        target.ivCategoryArrowCity = finder.castView(view, R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view = finder.findRequiredView(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        target.ivFilterArrow = finder.castView(view, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
        target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
        view = finder.findRequiredView(source, R.id.lv_left_city, "field 'mLvLeftCity'");
        target.mLvLeftCity = finder.castView(view, R.id.lv_left_city, "field 'mLvLeftCity'");
        view = finder.findRequiredView(source, R.id.lv_right_city, "field 'mLvRightCity'");
        target.mLvRightCity = finder.castView(view, R.id.lv_right_city, "field 'mLvRightCity'");
        view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
        target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
        view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
        target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
        view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        // viewMaskBg is declared as a plain View, so no cast is needed and the found view is
        // stored as it is.
        target.viewMaskBg = view;
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtncancel'");
        target.mBtncancel = finder.castView(view, R.id.btn_cancel, "field 'mBtncancel'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtnConfirm'");
        target.mBtnConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtnConfirm'");
        view = finder.findRequiredView(source, R.id.lin_left, "field 'mLInLeft'");
        target.mLInLeft = finder.castView(view, R.id.lin_left, "field 'mLInLeft'");
        view = finder.findRequiredView(source, R.id.lin_List, "field 'mLinList'");
        target.mLinList = finder.castView(view, R.id.lin_List, "field 'mLinList'");
        view = finder.findRequiredView(source, R.id.ll_category_city, "field 'mLLCategroyCity'");
        target.mLLCategroyCity = finder.castView(view, R.id.ll_category_city, "field 'mLLCategroyCity'");
        view = finder.findRequiredView(source, R.id.tv_category_city, "field 'mTvCategroyCity'");
        target.mTvCategroyCity = finder.castView(view, R.id.tv_category_city, "field 'mTvCategroyCity'");
        view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
        target.flParent = finder.castView(view, R.id.fl_parent, "field 'flParent'");
        // castView fails when the widget in the layout is not of the field's type. So grid_top
        // must be a TagFlowLayout and ov_job_select a LinearLayout.
        view = finder.findRequiredView(source, R.id.grid_top, "field 'mTopGrid'");
        target.mTopGrid = finder.castView(view, R.id.grid_top, "field 'mTopGrid'");
        view = finder.findRequiredView(source, R.id.ov_job_select, "field 'mOvJobSelect'");
        target.mOvJobSelect = finder.castView(view, R.id.ov_job_select, "field 'mOvJobSelect'");
    }

    /**
     * Nulls exactly the 24 fields that bind sets, which drops the target's references to its
     * views. After this call the target must not touch them until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvCategory = null;
        target.ivCategoryArrow = null;
        target.ivCategoryArrowCity = null;
        target.tvSort = null;
        target.ivSortArrow = null;
        target.tvFilter = null;
        target.ivFilterArrow = null;
        target.llCategory = null;
        target.llSort = null;
        target.llFilter = null;
        target.mLvLeftCity = null;
        target.mLvRightCity = null;
        target.llHeadLayout = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.mBtncancel = null;
        target.mBtnConfirm = null;
        target.mLInLeft = null;
        target.mLinList = null;
        target.mLLCategroyCity = null;
        target.mTvCategroyCity = null;
        target.flParent = null;
        target.mTopGrid = null;
        target.mOvJobSelect = null;
    }
}
