/*
 * Supplies images for HTML rendered into a TextView. Each source URL gets an empty
 * LevelListDrawable returned at once, which Glide fills once the bitmap has loaded. The TextView's
 * text is then set again so the image span is measured anew.
 */
package com.zalrelor.schoolenrollment.video.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView container;

    public MImageGetter(TextView text, Context c) {
        context = c;
        container = text;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes, with no levels and no bounds set, so the image takes
        // no space until the callback runs.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context)
                .load(source)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (bitmap != null) {
                            BitmapDrawable b = new BitmapDrawable(bitmap);
                            // Level range 1..1 holds the bitmap; setLevel(1) below selects it, and
                            // the bounds match the bitmap's pixel size.
                            drawable.addLevel(1, 1, b);
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            container.invalidate();
                            // re-set the text so the TextView lays out the loaded image
                            container.setText(container.getText());
                        }
                    }
                });
        return drawable;
    }

}
