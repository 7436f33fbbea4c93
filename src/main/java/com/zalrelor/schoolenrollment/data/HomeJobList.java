package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页招聘大厅 岗位列表（分页）
 */
public class HomeJobList implements Serializable {
    private String msg;
    private String code;
    private List<HomeJobListItem> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * null when the server sent no list (for example on an error code).
     */
    public List<HomeJobListItem> getData() {
        return data;
    }
}
