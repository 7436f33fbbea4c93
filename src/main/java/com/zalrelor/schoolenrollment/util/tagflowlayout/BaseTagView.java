/*
 * A single selectable tag: a FrameLayout whose only child is a centred, single-line,
 * end-ellipsized TextView. The owner gives it an item, a listener and two styles. A click hands
 * the stored item to the listener. setChecked swaps background and text colour between the normal
 * and checked style. setItemStyle reapplies the stored checked state, so style and state can be
 * set in either order.
 */
package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag of a TagFlowLayout: a centred one-line text on a background. A tap reports the item to
 * the listener; the checked state picks the background and text colour.
 */
public abstract class BaseTagView<T> extends FrameLayout {

    protected TextView textView;
    private T mItem;
    private boolean mChecked;
    private TagWithListener<T> mListener;
    private Drawable mDefaultDrawable;
    private Drawable mSelectDrawable;
    private int mDefaultTextColor;
    private int mSelectTextColor;

    public BaseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // MATCH_PARENT both ways lets the text fill whatever size the parent gives the tag, so the
        // centre gravity centres it in the whole tag.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on whatever item setItem stored last. The checked state is not touched
                // here; it changes only when the owner calls setChecked.
                mListener.onItemSelect(mItem);
            }
        });
    }

    public void setItem(T item) {
        mItem = item;
    }

    public void setListener(TagWithListener<T> listener) {
        mListener = listener;
    }

    /**
     * Backgrounds and text colours for the normal and the checked state.
     */
    public void setItemStyle(Drawable defaultDrawable, Drawable selectDrawable, int defaultTextColor, int selectTextColor) {
        mDefaultDrawable = defaultDrawable;
        mSelectDrawable = selectDrawable;
        mDefaultTextColor = defaultTextColor;
        mSelectTextColor = selectTextColor;
        // Reapplies the stored state so a new style shows at once, even if setChecked ran before
        // any style was given.
        setChecked(mChecked);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setBackground(checked ? mSelectDrawable : mDefaultDrawable);
        textView.setTextColor(checked ? mSelectTextColor : mDefaultTextColor);
    }

    public boolean isChecked() {
        return mChecked;
    }
}
