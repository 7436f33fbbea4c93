/*
 * Tag view for FilterEntity items: setItem first hands the item to BaseTagView, then writes the
 * item's key into the inherited textView. The one- and two-argument constructors pass a null
 * attribute set and style 0 down the chain.
 */
package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrelor.schoolenrollment.data.FilterEntity;

public class StringHomeTagView extends BaseTagView<FilterEntity> {

    public StringHomeTagView(Context context) {
        this(context, null);
    }

    public StringHomeTagView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }


    public StringHomeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(FilterEntity item) {
        super.setItem(item);
        // Only the key is displayed; the value stays on the item itself.
        textView.setText(item.getKey());
    }
}
