/*
 * Carries one integer, set only by the constructor and read through getmValue.
 */
package com.zalrelor.schoolenrollment.data;

/**
 * 携带一个整数值的刷新事件
 */
public class RefreshUrl {
    private int mValue;
    public RefreshUrl(int value){
        mValue = value;
    }

    public int getmValue() {
        return mValue;
    }
}
