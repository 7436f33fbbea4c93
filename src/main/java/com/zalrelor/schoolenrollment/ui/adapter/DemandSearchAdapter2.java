/*
 * Generic BGARecyclerViewAdapter base with one row layout given at construction. Every row's
 * binding passes from fillData to the abstract fillItemData, which a concrete subclass must
 * implement.
 */
package com.zalrelor.schoolenrollment.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public abstract class DemandSearchAdapter2<T> extends BGARecyclerViewAdapter<T> {

    public DemandSearchAdapter2(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper vh, int position, T model) {
        fillItemData(vh, position, model);
    }

    public abstract void fillItemData(BGAViewHolderHelper vh, int position, T model);
}
