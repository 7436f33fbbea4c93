/*
 * Shows a list of strings as clickable text rows, with one row optionally highlighted. Rows are
 * bound from mData when needed. setmData and setDefSelect replace that state and call
 * notifyDataSetChanged, so every visible row is rebound with the new list or selection. Each row's
 * holder sends clicks to the optional OnItemListener with the row's current layout position.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zalrelor.schoolenrollment.R;

import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.MyViewHolder> {



	private List<String> mData;
	private Context mContext;
	private OnItemListener onItemListener;
	/**
	 * Index of the highlighted row. -1 means no highlight, and rows get only the first-row text
	 * colour rule.
	 */
	private int defItem = -1;

	public BaseAdapter(List<String> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;

	}

	/**
	 * The list is used as given, and getItemCount reads its size on every layout pass.
	 */
	public void setmData(List<String> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public void setOnItemListener(OnItemListener onItemListener) {
		this.onItemListener = onItemListener;
	}

	public void setDefSelect(int defItem){
		this.defItem = defItem;
		notifyDataSetChanged();

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.recycler_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.mTextView.setText(mData.get(position));
		// With no selection, row 0 gets the first colour and every other row gets the second.
		if (position == 0)
			holder.mTextView.setTextColor(Color.parseColor("#4CAA6D"));
		else
			holder.mTextView.setTextColor(Color.parseColor("#878787"));

		// A selection overrides the row-0 rule. With setDefSelect(2), row 2 gets
		// select_true_button and the first colour, and row 0 gets select_false_button and the
		// second colour.
		if (defItem != -1 ){
			if (defItem == position){
				holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.select_true_button));
				holder.mTextView.setTextColor(Color.parseColor("#4CAA6D"));
			}else {
				holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.select_false_button));
				holder.mTextView.setTextColor(Color.parseColor("#878787"));
			}
		}
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView mTextView;

		public MyViewHolder(View view) {
			super(view);
			mTextView = view.findViewById(R.id.recycle_text);
			// The text size is set once per holder, so it holds across rebinding.
			mTextView.setTextSize(13);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// The listener is optional. Before setOnItemListener is called, a click is
					// only passed to VdsAgent.
					if (onItemListener != null){
						// getLayoutPosition gives the index as currently laid out, which matches
						// mData after a rebind.
						onItemListener.onClick(v, getLayoutPosition());
					}
				}
			});

		}
	}

	public interface OnItemListener{
		void onClick(View view, int position);
	}
}
