package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 合作企业列表（分页）
 */
public class SchoolCooperaList implements Serializable {
    private String msg;
    private String code;
    private List<SchoolCooperaItem> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * null when the server sent no list (for example on an error code).
     */
    public List<SchoolCooperaItem> getData() {
        return data;
    }
}
