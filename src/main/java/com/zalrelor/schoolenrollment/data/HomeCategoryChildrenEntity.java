package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 首页招聘大厅 岗位子分类（只作类型用，没有读取其中的字段）
 */
public class HomeCategoryChildrenEntity implements Serializable {
}
