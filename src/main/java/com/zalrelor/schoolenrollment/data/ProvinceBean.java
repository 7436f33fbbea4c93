package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 省份（assets/province.json 中的一项）
 */
public class ProvinceBean implements Serializable {
    private String province_id;
    private String province;

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince() {
        return province;
    }
}
