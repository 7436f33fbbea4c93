package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 全部老师类型
 */
public class TeacherTypeAllBean implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private List<TeacherTypeItem> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TeacherTypeItem> getData() {
        return data;
    }
}
