package com.zalrelor.schoolenrollment.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts the whole seconds a screen is in front and shows the count as plain digits in the given
 * TextView (screens read it back with Integer.parseInt).
 */
public class Timeutils {

    private final TextView mTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeconds;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            mTextView.setText(String.valueOf(mSeconds));
            mHandler.postDelayed(this, 1000);
        }
    };

    public Timeutils(TextView textView) {
        mTextView = textView;
    }

    /**
     * Starts from 0.
     */
    public void startTimer() {
        mHandler.removeCallbacks(mTick);
        mSeconds = 0;
        mTextView.setText(String.valueOf(mSeconds));
        mRunning = true;
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Pauses a running count, resumes a paused one.
     */
    public void pauseTimer() {
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            mRunning = false;
        } else {
            mRunning = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
    }
}
