package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one T row: setData keeps the item and calls refreshView to draw it; a tap on the row
 * reports the item to the adapter's OnItemClickListener.
 */
public abstract class SimpleViewHolder<T> extends RecyclerView.ViewHolder {

    private T mData;

    public SimpleViewHolder(View itemView, final SimpleRecyclerAdapter<T> adapter) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                SimpleRecyclerAdapter.OnItemClickListener<T> listener = adapter.getOnItemClickListener();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(mData, position);
                }
            }
        });
    }

    void setData(T data) {
        mData = data;
        refreshView(data);
    }

    protected abstract void refreshView(T data);

    protected Context getContext() {
        return itemView.getContext();
    }
}
