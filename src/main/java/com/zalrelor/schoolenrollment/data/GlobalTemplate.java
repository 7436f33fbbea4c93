package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 通用返回：data 为字符串（如登录返回的 token）
 */
public class GlobalTemplate implements Serializable {
    private String msg;
    private String code;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
