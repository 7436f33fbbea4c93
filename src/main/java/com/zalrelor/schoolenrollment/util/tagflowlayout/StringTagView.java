/*
 * Tag view for plain strings: setItem passes the item to BaseTagView, then shows the string
 * unchanged in the inherited textView. The shorter constructors chain down with a null attribute
 * set and style 0.
 */
package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class StringTagView extends BaseTagView<String> {

    public StringTagView(Context context) {
        this(context, null);
    }

    public StringTagView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public StringTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(String item) {
        super.setItem(item);
        textView.setText(item);
    }
}
