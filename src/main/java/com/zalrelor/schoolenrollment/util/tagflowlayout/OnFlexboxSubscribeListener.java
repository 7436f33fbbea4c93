package com.zalrelor.schoolenrollment.util.tagflowlayout;

import java.util.List;

/**
 * Generic callback that receives a list of T as selectPos.
 */
public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectPos);
}
