/*
 * Generic base for item lists built on BGARecyclerViewAdapter, which inflates itemLayoutId for
 * rows of recyclerView. fillData only forwards to fillItemData, so subclasses bind each model by
 * implementing that method.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public abstract class HomeJobHallAdapter<T> extends BGARecyclerViewAdapter<T> {

    public HomeJobHallAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, T model) {
        fillItemData(helper, position, model);
    }

    public abstract void fillItemData(BGAViewHolderHelper helper, int position, T model);
}
