package com.zalrelor.schoolenrollment.doubleRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: subclasses create the SimpleViewHolder, which draws its
 * item in refreshView. A row tap goes to the OnItemClickListener with the item and its position.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder<T>> {

    protected List<T> mListData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public void setListData(List<T> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder<T> holder, int position) {
        holder.setData(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
