package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 课程报名结果
 */
public class TeacherDetailBaoMing implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
