/*
 * First-level course type: a numeric id, a name and the second-level types below it, all read
 * through getters.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 一级课程类型
 */
public class OneCourseTypeLevel implements Serializable {
    private int typeId;
    private String typeName;
    private List<TwoCourseTypeLevel> childrens;   // 二级类型，没有时为 null

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public List<TwoCourseTypeLevel> getChildrens() {
        return childrens;
    }
}
