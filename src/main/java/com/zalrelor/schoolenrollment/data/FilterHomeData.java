package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页筛选数据：sorts 为省份列表，categorys 为岗位分类
 */
public class FilterHomeData implements Serializable {
    private List<FilterEntity> sorts;
    private List<FilterEntity> categorys;

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<FilterEntity> categorys) {
        this.categorys = categorys;
    }
}
