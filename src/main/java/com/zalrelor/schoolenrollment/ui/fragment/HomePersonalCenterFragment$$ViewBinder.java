/*
 * Binds the fragment's widgets to its fields and sends row clicks to one handler. bind looks up
 * each required view by layout id inside the source, casts it to the field's type and stores it on
 * the target. Clickable rows also get a debouncing listener that forwards the clicked view to
 * target.onViewClicked, which switches on the view id. unbind nulls the same fields so the
 * fragment no longer holds its views, so bind must run after the layout is inflated and before any
 * field is read.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

/**
 * Generic over T so that a subclass of the fragment binds with the same code; the fields are
 * assigned directly, so they must be visible to this package.
 */
public class HomePersonalCenterFragment$$ViewBinder<T extends HomePersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // without any of these ids stops binding instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.img_user_header, "field 'mImgUserHeader'");
        target.mImgUserHeader = finder.castView(view, R.id.img_user_header, "field 'mImgUserHeader'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_education, "field 'mTvUserEducation'");
        target.mTvUserEducation = finder.castView(view, R.id.tv_user_education, "field 'mTvUserEducation'");
        view = finder.findRequiredView(source, R.id.tv_header_phone, "field 'mTvUserHeaderPhone'");
        target.mTvUserHeaderPhone = finder.castView(view, R.id.tv_header_phone, "field 'mTvUserHeaderPhone'");
        // The description names both the field and the method because this view is stored and also
        // made clickable; the listener goes on the same view object that was cast into the field.
        view = finder.findRequiredView(source, R.id.rl_user_detail, "field 'mRlUserDetail' and method 'onViewClicked'");
        target.mRlUserDetail = finder.castView(view, R.id.rl_user_detail, "field 'mRlUserDetail'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled; onViewClicked adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_collection, "field 'mRUserCollection' and method 'onViewClicked'");
        target.mRUserCollection = finder.castView(view, R.id.rl_user_collection, "field 'mRUserCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
        target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
        view = finder.findRequiredView(source, R.id.rl_updata, "field 'mRlUpdata' and method 'onViewClicked'");
        target.mRlUpdata = finder.castView(view, R.id.rl_updata, "field 'mRlUpdata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The out-app icon gets no listener; only its surrounding row rl_out_app reacts to clicks.
        view = finder.findRequiredView(source, R.id.img_out_app, "field 'imgOutApp'");
        target.imgOutApp = finder.castView(view, R.id.img_out_app, "field 'imgOutApp'");
        view = finder.findRequiredView(source, R.id.rl_out_app, "field 'mRlOutApp' and method 'onViewClicked'");
        target.mRlOutApp = finder.castView(view, R.id.rl_out_app, "field 'mRlOutApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_cancel_app, "field 'mRlCancelApp' and method 'onViewClicked'");
        target.mRlCancelApp = finder.castView(view, R.id.rl_cancel_app, "field 'mRlCancelApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second service row is stored in zaixiankefu and shares the common click handler.
        view = finder.findRequiredView(source, R.id.rl_user_server2, "field 'zaixiankefu' and method 'onViewClicked'");
        target.zaixiankefu = finder.castView(view, R.id.rl_user_server2, "field 'zaixiankefu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_private, "field 'mRlUserPrivate' and method 'onViewClicked'");
        target.mRlUserPrivate = finder.castView(view, R.id.rl_user_private, "field 'mRlUserPrivate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row is bound only for its click and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rl_user_server, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all 13 fields assigned in bind; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mImgUserHeader = null;
        target.mTvUserName = null;
        target.mTvUserEducation = null;
        target.mTvUserHeaderPhone = null;
        target.mRlUserDetail = null;
        target.mRUserCollection = null;
        target.mTvVersion = null;
        target.mRlUpdata = null;
        target.imgOutApp = null;
        target.mRlOutApp = null;
        target.mRlCancelApp = null;
        target.zaixiankefu = null;
        target.mRlUserPrivate = null;
    }
}
