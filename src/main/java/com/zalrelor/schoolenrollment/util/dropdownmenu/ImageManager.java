package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews through Glide.
 */
public class ImageManager {

    private final Context mContext;

    public ImageManager(Context context) {
        mContext = context;
    }

    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }

    /**
     * Loads the image cropped to a circle, showing placeholderRes while loading and when the
     * load fails.
     */
    public void loadCircleImage(String url, ImageView imageView, int placeholderRes) {
        Glide.with(mContext).load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).into(imageView);
    }
}
