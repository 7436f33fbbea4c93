package com.zalrelor.schoolenrollment.util.tagflowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one tag view per item into a TagFlowLayout and keeps the checked tags in step with the
 * selection list given to the constructor (the caller's own list, not a copy).
 * <p>
 * A tap works out the new selection from the layout's mode and limit, as a new list. With an
 * OnFlexboxSubscribeListener set, that list goes to the listener, which decides: it copies what it
 * accepts into the selection list (or leaves it, to refuse). Without one the selection list is
 * updated directly. Either way the tags are then redrawn from the selection list.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {

    /** Small display label of a job row. */
    public static final int TYPE_LABEL = 107;

    protected Context mContext;
    private final List<T> mData;
    private List<T> mSelectItems;
    private final int mType;
    private int mLineNum;
    private boolean mSingleCancelable = true;
    private int mTextSizeSp;
    private int mItemHeight;
    private int mPaddingLeft;
    private int mPaddingRight;
    private OnFlexboxSubscribeListener<T> mOnSubscribeListener;
    private TagFlowLayout mLayout;

    public TagAdapter(Context context, List<T> data, List<T> selectItems, int type) {
        mContext = context;
        mData = data;
        mSelectItems = selectItems;
        mType = type;
        boolean label = type == TYPE_LABEL;
        mTextSizeSp = label ? 11 : 13;
        mItemHeight = dp(label ? 20 : 32);
        mPaddingLeft = dp(4);
        mPaddingRight = dp(4);
    }

    protected abstract V createTagView(Context context);

    /**
     * Tags per row, all of the same width; 0 lets each tag take the width of its text.
     */
    public void setLineNum(int lineNum) {
        mLineNum = lineNum;
    }

    int getLineNum() {
        return mLineNum;
    }

    /**
     * In single-select mode, whether tapping the checked tag again clears the choice (true, the
     * default) or keeps it (false).
     */
    public void setSingleSelectCancelable(boolean cancelable) {
        mSingleCancelable = cancelable;
    }

    /**
     * Text size in sp, tag height and left/right padding in pixels.
     */
    public void setTextInfo(int textSizeSp, int height, int paddingLeft, int paddingRight) {
        mTextSizeSp = textSizeSp;
        mItemHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> listener) {
        mOnSubscribeListener = listener;
    }

    public void setSelectItems(List<T> selectItems) {
        mSelectItems = selectItems;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
        layout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * Redraws the tags from the data and the selection list.
     */
    public void notifyDataSetChanged() {
        if (mLayout == null) {
            return;
        }
        if (mLayout.getChildCount() != mData.size()) {
            mLayout.removeAllViews();
            for (int i = 0; i < mData.size(); i++) {
                mLayout.addView(newTagView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mItemHeight));
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            @SuppressWarnings("unchecked")
            V view = (V) mLayout.getChildAt(i);
            view.setItem(mData.get(i));
            view.setChecked(mSelectItems.contains(mData.get(i)));
        }
    }

    private V newTagView() {
        V view = createTagView(mContext);
        view.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        view.textView.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
        if (mType == TYPE_LABEL) {
            view.setItemStyle(shape("#F2F4F7", null), shape("#F2F4F7", null), Color.parseColor("#7A7A7A"), Color.parseColor("#7A7A7A"));
        } else {
            view.setItemStyle(shape("#F5F5F5", null), shape("#EAF7F0", "#00AE66"), Color.parseColor("#333333"), Color.parseColor("#00AE66"));
        }
        view.setListener(new TagWithListener<T>() {
            @Override
            public void onItemSelect(T t) {
                onTagClick(t);
            }
        });
        view.setClickable(mLayout.getMaxSelection() != 0);
        return view;
    }

    private void onTagClick(T item) {
        int max = mLayout.getMaxSelection();
        if (max == 0) {
            return;
        }
        List<T> result = new ArrayList<>(mSelectItems);
        if (mLayout.getMode() == TagFlowLayout.MODE_SINGLE_SELECT) {
            if (result.contains(item)) {
                if (!mSingleCancelable) {
                    return;
                }
                result.clear();
            } else {
                result.clear();
                result.add(item);
            }
        } else if (result.contains(item)) {
            result.remove(item);
        } else {
            if (max > 0 && result.size() >= max) {
                return;
            }
            result.add(item);
        }
        if (mOnSubscribeListener != null) {
            mOnSubscribeListener.onSubscribe(result);
        } else {
            mSelectItems.clear();
            mSelectItems.addAll(result);
        }
        notifyDataSetChanged();
    }

    private GradientDrawable shape(String fill, String stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(3));
        drawable.setColor(Color.parseColor(fill));
        if (stroke != null) {
            drawable.setStroke(dp(1), Color.parseColor(stroke));
        }
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
