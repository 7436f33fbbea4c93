package com.zalrelor.schoolenrollment.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zalrelor.schoolenrollment.R;

/**
 * The consent dialog shown before first use. The caller fills tv_privacy_tips and wires btn_exit
 * and btn_enter; the user must choose one of them.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
