package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页招聘大厅 岗位分类
 */
public class HomeCategoryEntity implements Serializable {
    private String msg;
    private String code;
    private List<HomeCategoryItemEntity> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * null when the server sent no list (for example on an error code).
     */
    public List<HomeCategoryItemEntity> getData() {
        return data;
    }
}
