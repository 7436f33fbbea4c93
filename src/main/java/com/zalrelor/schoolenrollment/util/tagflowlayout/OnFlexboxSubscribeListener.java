package com.zalrelor.schoolenrollment.util.tagflowlayout;

import java.util.List;

/**
 * Generic callback that receives a list of T as selectItems.
 */
public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectItems);
}
