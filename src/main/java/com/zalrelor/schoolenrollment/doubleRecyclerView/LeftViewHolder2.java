/*
 * Binds one SortBean row for LeftAdapter2, switching the text's background drawable and colour
 * between two states based on isSelected.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.R;

public class LeftViewHolder2 extends SimpleViewHolder<SortBean> {

    private TextView tvName;
    private View view;
    private RelativeLayout bigRel;
    public LeftViewHolder2(View itemView, SimpleRecyclerAdapter<SortBean> adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv_left);
        view = itemView.findViewById(R.id.view);
        bigRel = itemView.findViewById(R.id.bigRel);
    }

    /**
     * Both branches set the background and text colour, so a recycled holder never keeps the other
     * state. Only tvName is restyled, while view and bigRel keep their layout defaults.
     */
    @Override
    protected void refreshView(SortBean sortBean) {
        tvName.setText(sortBean.bigSortName);
        if(sortBean.isSelected){

            tvName.setBackgroundResource(R.drawable.shpe2);
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            tvName.setBackgroundResource(R.drawable.shpe1);
            tvName.setTextColor(getContext().getResources().getColor(R.color.black));

        }
    }
}
