package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * 筛选条件：key 为显示文字，value 为提交给服务器的值
 */
public class FilterEntity implements Serializable {
    private String key;
    private String value;
    private boolean selected;

    public FilterEntity() {
    }

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Two entities are equal when key and value match; the selected flag is not compared.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FilterEntity
                && Objects.equals(key, ((FilterEntity) o).key) && Objects.equals(value, ((FilterEntity) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
