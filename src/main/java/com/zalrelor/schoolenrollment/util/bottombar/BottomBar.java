/*
 * Lays tabs out side by side with equal weight and tracks which index is current; on a tap it
 * moves the selected state from the old tab to the new one before calling the listener.
 */
package com.zalrelor.schoolenrollment.util.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide BottomBarTabs. Tapping a tab selects it and tells the listener, which
 * switches the page.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Index of the current tab; stays 0 when no added tab was built as selected.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab; a tab built as selected becomes the current one.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        // The index is fixed when the tab is added, so its click selects the position it was
        // appended at.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        mTabs.add(tab);
        // Width 0 with weight 1 splits the bar equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (tab.isSelected()) {
            mCurrentPosition = position;
        }
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void selectTab(int position) {
        // Tapping the current tab only reports a reselect; the listener must be set before any tab
        // is tapped.
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        // The listener hears the new selection first, then the old tab's loss of it.
        mListener.onTabSelected(position, prePosition);
        mListener.onTabUnselected(prePosition);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
