/*
 * Response for the full course type tree: a message plus the first-level types, each carrying its
 * own list of second-level types.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 全部课程类型（一级，含二级 childrens）
 */
public class AllCourseTypeLevel implements Serializable {
    private String msg;
    private List<OneCourseTypeLevel> data;

    public String getMsg() {
        return msg;
    }

    public List<OneCourseTypeLevel> getData() {
        return data;
    }
}
