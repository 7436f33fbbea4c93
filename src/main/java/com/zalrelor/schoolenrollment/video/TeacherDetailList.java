/*
 * Teacher detail response: message, code and a single TeacherDetailListItemFather as data, not a
 * list.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 老师详情：data 带报名状态 isApply 与老师信息
 */
public class TeacherDetailList implements Serializable {
    private String msg;
    private String code;
    private TeacherDetailListItemFather data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public TeacherDetailListItemFather getData() {
        return data;
    }
}
