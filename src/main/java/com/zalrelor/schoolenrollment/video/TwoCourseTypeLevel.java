/*
 * Second-level course type with an int id and a name, found in a OneCourseTypeLevel's children
 * list.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 二级课程类型
 */
public class TwoCourseTypeLevel implements Serializable {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
