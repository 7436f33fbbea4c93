/*
 * Binds the fragment's four view fields to views looked up by ID in the given source, for the
 * ButterKnife runtime. bind finds each required view and casts it into its field, and unbind nulls
 * the same fields so the fragment drops its references to the view tree.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;

public class UserCollectionJobFragment$$ViewBinder<T extends UserCollectionJobFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a field description that the finder uses in its error if a required
        // view is absent.
        view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
        target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
        view = finder.findRequiredView(source, R.id.rv_user_collection, "field 'mRvUserCollection'");
        target.mRvUserCollection = finder.castView(view, R.id.rv_user_collection, "field 'mRvUserCollection'");
        view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
        target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
        target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same four fields that bind set.
        target.mTwinklingRefreshlayout = null;
        target.mRvUserCollection = null;
        target.mLinEmptyView = null;
        target.mRlBack = null;
    }
}
