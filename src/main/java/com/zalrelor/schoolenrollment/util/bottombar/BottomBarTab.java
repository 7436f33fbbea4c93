/*
 * Builds a vertical tab in code from an icon view above a text view, and swaps the icon resource
 * and text colour whenever its selected state changes.
 */
package com.zalrelor.schoolenrollment.util.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the BottomBar: an icon above a label. Selected, it shows the selected icon and the
 * highlight colour; otherwise the normal icon and grey.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#4CAA6D");
    private static final int COLOR_NORMAL = Color.parseColor("#878787");

    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * Both icon resources are fixed at construction; setSelected picks between them.
     */
    private final int mSelectedIconRes;
    private final int mNormalIconRes;

    public BottomBarTab(Context context, int selectedIconRes, int normalIconRes, String title, boolean selected) {
        super(context);
        mSelectedIconRes = selectedIconRes;
        mNormalIconRes = normalIconRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        mIcon = new ImageView(context);
        // A 24 dp icon and a 2 dp gap below it, rounded to pixels: 24 dp at density 3 is 72 px.
        int size = (int) (24 * density + 0.5f);
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density + 0.5f);
        addView(mTitle, titleParams);

        // Called last, because the override reads mIcon and mTitle, which must exist first.
        setSelected(selected);
    }

    /**
     * BottomBar calls this when moving the selection, so the icon and colour follow the view's
     * selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIconRes : mNormalIconRes);
        mTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
