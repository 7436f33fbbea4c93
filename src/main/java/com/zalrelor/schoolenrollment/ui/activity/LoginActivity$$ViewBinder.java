package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.util.DivisionEditText;

/**
 * Copies views from the login layout into the activity's fields and routes the listed views'
 * clicks to onViewClicked.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is missing from the layout, and the description text
        // names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_user_argeement, "field 'mTvUserArgeement' and method 'onViewClicked'");
        target.mTvUserArgeement = (TextView) finder.castView(view, R.id.tv_user_argeement, "field 'mTvUserArgeement'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_user_privacy, "field 'mTvUserPrivacy' and method 'onViewClicked'");
        target.mTvUserPrivacy = (TextView) finder.castView(view, R.id.tv_user_privacy, "field 'mTvUserPrivacy'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone field and the agreement box are only read, so they get no click listener.
        target.mEdtPhoneNumber = (DivisionEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'"), R.id.edt_phone_number, "field 'mEdtPhoneNumber'");
        // The code field is routed to onViewClicked too, but no case there handles its ID.
        view = (View) finder.findRequiredView(source, R.id.edt_sm_code, "field 'mEdtSmCode' and method 'onViewClicked'");
        target.mEdtSmCode = (EditText) finder.castView(view, R.id.edt_sm_code, "field 'mEdtSmCode'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
        target.mTvCallPhone = (TextView) finder.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
        target.mTvSendSms = (TextView) finder.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.ck_argee, "field 'mBox'"), R.id.ck_argee, "field 'mBox'");
    }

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
