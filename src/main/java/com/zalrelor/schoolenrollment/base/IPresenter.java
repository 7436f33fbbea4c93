/*
 * Presenters implement this so a base view can report its destruction.
 */
package com.zalrelor.schoolenrollment.base;

/**
 * 父类接口
 */
public interface IPresenter {
    void onViewDestroy();
}
