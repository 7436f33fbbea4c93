package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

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
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterEntity)) {
            return false;
        }
        FilterEntity other = (FilterEntity) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
