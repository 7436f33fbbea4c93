/*
 * Response for the home page's featured teachers: message, code and a list of HomeTeacherListItem
 * entries.
 */
package com.zalrelor.schoolenrollment.video.scroll;

import com.zalrelor.schoolenrollment.video.HomeTeacherListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 首页精选老师列表（分页）
 */
public class HomeTeacherList implements Serializable {
    private String msg;
    private String code;
    private List<HomeTeacherListItem> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<HomeTeacherListItem> getData() {
        return data;
    }
}
