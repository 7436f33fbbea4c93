package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;

import java.util.List;

/**
 * Tag adapter for plain strings. The selection list is taken untyped because callers pass an
 * empty list of any element type for rows that only show labels.
 */
public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    @SuppressWarnings("unchecked")
    public StringTagAdapter(Context context, List<String> data, List selectItems, int type) {
        super(context, data, selectItems, type);
    }

    @Override
    protected StringTagView createTagView(Context context) {
        return new StringTagView(context);
    }
}
