/*
 * Adapts a list of FilterEntity items to single-line text rows built in code, reusing recycled
 * rows, and marks the entity equal to the chosen selection by colour and, when enabled, by
 * background.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.data.FilterEntity;

import java.util.List;

/**
 * One-column list of FilterEntity keys; the selected entity is shown in the highlight colour and,
 * with the background option, on white among grey rows.
 */
public class FilterOneHomeAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#00AE66");
    private static final int COLOR_DEFAULT = Color.parseColor("#333333");
    private static final int BG_DEFAULT = Color.parseColor("#F5F5F5");

    private final Context mContext;
    private final List<FilterEntity> mList;
    /**
     * Matched with equals, not by position; null means nothing is highlighted.
     */
    private FilterEntity mSelectedEntity;
    private boolean mBackground;

    public FilterOneHomeAdapter(Context context, List<FilterEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectedEntity(FilterEntity selectedEntity) {
        mSelectedEntity = selectedEntity;
        // Redraws the visible rows so the new selection shows at once.
        notifyDataSetChanged();
    }

    public void setbackground(boolean background) {
        mBackground = background;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FilterEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always a TextView because this method creates only TextViews.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            // Rows are 44 dp high with 16 dp left padding, rounded to pixels.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding((int) (16 * density + 0.5f), 0, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        FilterEntity entity = getItem(position);
        // equals(null) is false, so a null selection leaves every row in the default colour.
        boolean selected = entity.equals(mSelectedEntity);
        textView.setText(entity.getKey());
        textView.setTextColor(selected ? COLOR_SELECTED : COLOR_DEFAULT);
        // Without the option the background is not set here, so a row keeps whatever background it
        // had.
        if (mBackground) {
            textView.setBackgroundColor(selected ? Color.WHITE : BG_DEFAULT);
        }
        return textView;
    }
}
