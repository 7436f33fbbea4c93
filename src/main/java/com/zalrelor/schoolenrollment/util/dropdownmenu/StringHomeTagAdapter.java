/*
 * Supplies TagAdapter with a StringHomeTagView for each FilterEntity tag.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.content.Context;

import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.util.tagflowlayout.StringHomeTagView;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagAdapter;

import java.util.List;

/**
 * Tag adapter for the home filters: each tag shows a FilterEntity's key.
 */
public class StringHomeTagAdapter extends TagAdapter<StringHomeTagView, FilterEntity> {

    /**
     * Hands data, selected items and type to TagAdapter unchanged.
     */
    public StringHomeTagAdapter(Context context, List<FilterEntity> data, List<FilterEntity> selectItems, int type) {
        super(context, data, selectItems, type);
    }

    @Override
    protected StringHomeTagView createTagView(Context context) {
        return new StringHomeTagView(context);
    }
}
