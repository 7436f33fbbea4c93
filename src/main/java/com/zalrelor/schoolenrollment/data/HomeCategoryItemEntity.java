/*
 * Holds one job category with its id, name, parent id, remark, status, code and a list of child
 * categories, readable only through getters.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页招聘大厅 岗位分类
 */
public class HomeCategoryItemEntity implements Serializable {
    private String id;                              // 分类ID
    private String name;                            // 分类名称
    private List<HomeCategoryChildrenEntity> childrens;   // 子分类信息
    private String parentId;                        // 父级ID

    private String remark;                          // 备注
    private String status;                          // 启用状态
    private String code;                            // 关联编号

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this entity; it is null when
     * nothing filled the field.
     */
    public List<HomeCategoryChildrenEntity> getChildrens() {
        return childrens;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
