/*
 * Connects VideoPlayActivity's view fields to the views of its layout: bind looks each view up by
 * resource id and assigns it to the matching field, and unbind clears the same ten fields. The
 * activity relies on these fields being set before it touches them.
 */
package com.zalrelor.schoolenrollment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.XBanner;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // all ten views must exist in the layout. castView converts the found View to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBanner2'");
    target.mBanner2 = finder.castView(view, R.id.banner2, "field 'mBanner2'");
    view = finder.findRequiredView(source, R.id.jz_video, "field 'myJzvdStd'");
    target.myJzvdStd = finder.castView(view, R.id.jz_video, "field 'myJzvdStd'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.twoTxt2, "field 'twoTxt2'");
    target.twoTxt2 = finder.castView(view, R.id.twoTxt2, "field 'twoTxt2'");
    view = finder.findRequiredView(source, R.id.baomingTxt, "field 'baomingTxt'");
    target.baomingTxt = finder.castView(view, R.id.baomingTxt, "field 'baomingTxt'");
    view = finder.findRequiredView(source, R.id.twoTxt3, "field 'twoTxt3'");
    target.twoTxt3 = finder.castView(view, R.id.twoTxt3, "field 'twoTxt3'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.teacherJS, "field 'teacherJS'");
    target.teacherJS = finder.castView(view, R.id.teacherJS, "field 'teacherJS'");
    // The field timeView5 is bound to the id txt789. The names differ, so a layout change must
    // keep that id.
    view = finder.findRequiredView(source, R.id.txt789, "field 'timeView5'");
    target.timeView5 = finder.castView(view, R.id.txt789, "field 'timeView5'");
    view = finder.findRequiredView(source, R.id.touxiangImg, "field 'touxiangImg'");
    target.touxiangImg = finder.castView(view, R.id.touxiangImg, "field 'touxiangImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity holds no view references after unbinding.
    target.mBanner2 = null;
    target.myJzvdStd = null;
    target.rl_back = null;
    target.twoTxt2 = null;
    target.baomingTxt = null;
    target.twoTxt3 = null;
    target.teacherName = null;
    target.teacherJS = null;
    target.timeView5 = null;
    target.touxiangImg = null;
  }
}
