/*
 * Callback interface that hands a selected tag item of type T to a listener.
 */
package com.zalrelor.schoolenrollment.util.tagflowlayout;

public interface TagWithListener<T> {
    void onItemSelect(T t);
}
