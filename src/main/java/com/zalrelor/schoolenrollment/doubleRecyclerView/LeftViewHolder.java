/*
 * Binds one SortBean row: the bigSortName text plus a style chosen only by isSelected, read from
 * views found once in the constructor.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.R;

public class LeftViewHolder extends SimpleViewHolder<SortBean> {

    private TextView tvName;
    private View view;
    private RelativeLayout bigRel;
    public LeftViewHolder(View itemView, SimpleRecyclerAdapter<SortBean> adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv_left);
        view = itemView.findViewById(R.id.view);
        bigRel = itemView.findViewById(R.id.bigRel);
    }

    /**
     * A selected row shows the indicator view, color_109 behind the text, a white row background
     * and color_4CAA6D text. An unselected row uses color_107 for both backgrounds and color_100
     * text. The four properties are set in both branches, so a recycled holder never keeps its old
     * look.
     */
    @Override
    protected void refreshView(SortBean sortBean) {
        tvName.setText(sortBean.bigSortName);
        if(sortBean.isSelected){
            view.setVisibility(View.VISIBLE);
            tvName.setBackgroundResource(R.color.color_109);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_4CAA6D));
            bigRel.setBackgroundResource(R.color.white);
        }else {
            // INVISIBLE keeps the indicator's layout space, so the text does not shift when
            // selection changes.
            view.setVisibility(View.INVISIBLE);
            tvName.setBackgroundResource(R.color.color_107);
            bigRel.setBackgroundResource(R.color.color_107);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_100));
        }
    }
}
