/*
 * Adapter for a column of SortBean rows. Each row is bound by a LeftViewHolder that styles itself
 * only from the bean's isSelected flag.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrelor.schoolenrollment.R;

public class LeftAdapter extends SimpleRecyclerAdapter<SortBean> {

    private int mSelectedPosition;

    @Override
    public SimpleViewHolder<SortBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_search_sort_left, parent, false), this);
    }

    /**
     * Clears the flag on the old index and redraws that row, then flags and redraws the new one.
     * mSelectedPosition starts at 0, so the first call clears row 0. Both indexes must lie inside
     * mListData.
     */
    public void setSelectedPosition(int selectedPosition) {
        mListData.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);

        mListData.get(selectedPosition).isSelected = true;
        notifyItemChanged(selectedPosition);
        mSelectedPosition = selectedPosition;
    }
}
