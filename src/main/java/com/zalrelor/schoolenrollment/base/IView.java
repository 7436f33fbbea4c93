package com.zalrelor.schoolenrollment.base;

/**
 * 父类接口
 */
public interface IView {

    /**
     * 显示Toast
     *
     * @param msg toast内容
     */
    void showToast(String msg);
}
