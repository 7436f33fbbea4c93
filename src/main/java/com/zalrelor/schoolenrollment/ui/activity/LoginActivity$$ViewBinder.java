/*
 * Connects LoginActivity's views to its fields and its single click handler. bind looks up each
 * view by id in source and casts it into the matching field on target. For six of those views it
 * also attaches a listener that forwards the click to target.onViewClicked. unbind clears the same
 * eight fields. The views must already exist in source, because findRequiredView fails on an id it
 * cannot find. The quoted descriptions only label that failure message.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is therefore attached to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_user_argeement, "field 'mTvUserArgeement' and method 'onViewClicked'");
        target.mTvUserArgeement = finder.castView(view, R.id.tv_user_argeement, "field 'mTvUserArgeement'");
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        // The handler then tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_privacy, "field 'mTvUserPrivacy' and method 'onViewClicked'");
        target.mTvUserPrivacy = finder.castView(view, R.id.tv_user_privacy, "field 'mTvUserPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone field gets only a field assignment and no listener, so taps on it never reach
        // onViewClicked. The checkbox at the end is bound the same way.
        target.mEdtPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'"), R.id.edt_phone_number, "field 'mEdtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.edt_sm_code, "field 'mEdtSmCode' and method 'onViewClicked'");
        target.mEdtSmCode = finder.castView(view, R.id.edt_sm_code, "field 'mEdtSmCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
        target.mTvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
        target.mTvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBox = finder.castView(finder.findRequiredView(source, R.id.ck_argee, "field 'mBox'"), R.id.ck_argee, "field 'mBox'");
    }

    /**
     * Only the fields are nulled here. The listeners stay attached to the views, and any later use
     * of these fields will find null.
     */
    @Override
    public void unbind(T target) {
        target.mTvUserArgeement = null;
        target.mTvUserPrivacy = null;
        target.mBtnConfirm = null;
        target.mEdtPhoneNumber = null;
        target.mEdtSmCode = null;
        target.mTvCallPhone = null;
        target.mTvSendSms = null;
        target.mBox = null;
    }
}
