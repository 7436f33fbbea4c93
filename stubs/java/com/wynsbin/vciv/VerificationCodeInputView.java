// Replacement for VerificationCodeInputView (com.wynsbin.vciv), which no registry serves: only the
// members this app calls.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input for a 6-digit verification code: a digits-only field of at most 6 characters. Every change
 * calls onInput; reaching 6 digits calls onComplete with the code.
 */
public class VerificationCodeInputView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private final EditText mEditText;
    private OnInputListener mListener;

    /**
     * The code length is fixed at 6, and the library's own XML attributes for box count and
     * styling are not read from attrs here.
     */
    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{
                DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setLetterSpacing(1f);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mListener.onInput();
                if (s.length() == CODE_LENGTH) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public void clearCode() {
        mEditText.setText("");
    }
}
