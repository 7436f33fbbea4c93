/*
 * Response listing all teacher types: a message and a list of TeacherTypeItem entries.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 全部老师类型
 */
public class TeacherTypeAllBean implements Serializable {
    private String msg;
    private List<TeacherTypeItem> data;

    public String getMsg() {
        return msg;
    }

    public List<TeacherTypeItem> getData() {
        return data;
    }
}
