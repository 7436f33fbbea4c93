/*
 * Same single-selection logic as LeftAdapter, but its rows use the second layout and are bound by
 * LeftViewHolder2.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrelor.schoolenrollment.R;

public class LeftAdapter2 extends SimpleRecyclerAdapter<SortBean> {

    private int mSelectedPosition;

    @Override
    public SimpleViewHolder<SortBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_search_sort_left2, parent, false), this);
    }

    /**
     * Logs the old index, then unflags and redraws it and flags and redraws the new one. For
     * example, going from 0 to 3 redraws rows 0 and 3. Both indexes must lie inside mListData.
     */
    public void setSelectedPosition(int selectedPosition, int selectedPosition22) {
        Log.d("shadongxi", "setSelectedPosition: "+mSelectedPosition);
        mListData.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);

        mListData.get(selectedPosition).isSelected = true;
        notifyItemChanged(selectedPosition);
        mSelectedPosition = selectedPosition;
    }
}
