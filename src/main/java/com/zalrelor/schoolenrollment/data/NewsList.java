package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表（分页）
 */
public class NewsList implements Serializable {
    private String msg;
    private String code;
    private List<NewsEntity> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * null when the server sent no list (for example on an error code).
     */
    public List<NewsEntity> getData() {
        return data;
    }
}
