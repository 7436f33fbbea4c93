/*
 * Response for teachers looked up by course type: message, code, success flag and the teacher
 * list. isSuccess is a primitive, so it reads false when never set.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 按课程类型查找的老师列表
 */
public class RightTeacherList implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private List<RightTeacherListItem> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<RightTeacherListItem> getData() {
        return data;
    }
}
