package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 首页招聘大厅 岗位子分类
 */
public class HomeCategoryChildrenEntity implements Serializable {
    private String id;          // 分类ID
    private String name;        // 分类名称
    private String parentId;    // 父级ID

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
