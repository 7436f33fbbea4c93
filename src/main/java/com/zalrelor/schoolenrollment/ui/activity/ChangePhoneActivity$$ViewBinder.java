/*
 * Connects the view fields of ChangePhoneActivity to the views in its layout. Taps on the back
 * area and the confirm button both go to the same onViewClicked method, which tells them apart by
 * view id. bind has to run before the activity touches those fields, and unbind sets them back to
 * null.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrelor.schoolenrollment.R;

public class ChangePhoneActivity$$ViewBinder<T extends  ChangePhoneActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
        target.rl_back =  finder.castView(view,R.id.rl_back,"field 'rl_back'");
        // DebouncingOnClickListener drops taps that come close together before doClick runs, and
        // the activity then applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // These two fields get no click listener, so they are only looked up and cast.
        target.tv_changephone_title = finder.castView(finder.findRequiredView(source, R.id.tv_changephone_title, "field 'tv_changephone_title'"),R.id.tv_changephone_title,"field 'tv_changephone_title'");
        target.mEdtPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'"),R.id.edt_phone_number,"field 'mEdtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = finder.castView(view,R.id.btn_confirm,"field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.rl_back = null;
        target.tv_changephone_title = null;
        target.mEdtPhoneNumber = null;
        target.mBtnConfirm = null;
    }
}
