package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out left to right in rows, starting a new row when the next tag does not fit.
 * The tags come from a TagAdapter. The mode and the selection limit decide what a tap does.
 */
public class TagFlowLayout extends ViewGroup {

    /** Any number of tags may be checked (up to the limit, if one is set). */
    public static final int MODE_MULTI_SELECT = 0;
    /** At most one tag is checked; a tap on another moves the check. */
    public static final int MODE_SINGLE_SELECT = 1;

    private int mMode = MODE_MULTI_SELECT;
    /** -1: no limit; 0: tags are shown only, taps are not taken. */
    private int mMaxSelection = -1;
    private TagAdapter<?, ?> mAdapter;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density + 0.5f);
        mVerticalSpacing = (int) (8 * density + 0.5f);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    int getMode() {
        return mMode;
    }

    public void setMaxSelection(int maxSelection) {
        mMaxSelection = maxSelection;
        // Shown-only tags must not take the tap, so it reaches the row around them.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(maxSelection != 0);
        }
    }

    int getMaxSelection() {
        return mMaxSelection;
    }

    public void setAdapter(TagAdapter<?, ?> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - paddingH;
        int lineNum = mAdapter == null ? 0 : mAdapter.getLineNum();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec;
            if (lineNum > 0 && widthMode != MeasureSpec.UNSPECIFIED) {
                int w = Math.max(0, (maxWidth - (lineNum - 1) * mHorizontalSpacing) / lineNum);
                childWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width);
            }
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height));
            int cw = child.getMeasuredWidth();
            if (x > 0 && x + cw > maxWidth) {
                height += rowHeight + mVerticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            usedWidth = Math.max(usedWidth, x + cw);
            x += cw + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(usedWidth + paddingH, widthMeasureSpec),
                resolveSize(height + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxWidth) {
                y += rowHeight + mVerticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
