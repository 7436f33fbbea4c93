package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 列表占位项：noData 为 true 时表示空数据，height 为占位高度
 */
public class TravelingEntity implements Serializable {
    private boolean noData;
    private int height;

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
