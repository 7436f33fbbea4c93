/*
 * Keeps a phone number field grouped while the user types: after each edit the watcher reduces the
 * text to its digits, regroups them with format, writes the result back and moves the cursor so it
 * still follows the same count of digits.
 */
package com.zalrelor.schoolenrollment.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that groups the digits 3-4-4 while typing, e.g. "138 0013 8000". The text
 * keeps the spaces; callers strip them.
 */
public class DivisionEditText extends AppCompatEditText {

    /**
     * True only while the watcher rewrites the text itself, so the change caused by that rewrite
     * is ignored instead of starting another round.
     */
    private boolean formatting;

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String formatted = format(text);
                if (formatted.equals(text)) {
                    return;
                }
                // Keep the cursor after the same number of digits as before.
                int cursor = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
                // Example: typing 1 after "138 0013" gives "138 00131" with the cursor at 9, so 8
                // digits lie before it and the cursor ends after the 8th digit of "138 0013 1", at
                // 10.
                int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replaceAll("\\D", "").length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(positionAfterDigits(formatted, digitsBefore));
            }
        });
    }

    /**
     * Digits only, with a space after the 3rd and the 7th digit when more digits follow.
     */
    static String format(String text) {
        String digits = text.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // i counts digits, not characters, so the spaces go before the 4th and 8th digit and
            // never trail.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int positionAfterDigits(String formatted, int digits) {
        // With no digits before it the cursor goes to the start; if fewer digits exist than were
        // counted, it goes to the end.
        if (digits == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (Character.isDigit(formatted.charAt(i)) && ++seen == digits) {
                return i + 1;
            }
        }
        return formatted.length();
    }
}
