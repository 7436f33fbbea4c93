/*
 * One featured teacher, read only through getters: id, name, head image, city, introduction and
 * the teacher's courses as KeChengItem entries.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;
import java.util.List;

/**
 * 首页精选老师：list 为该老师的课程
 */
public class HomeTeacherListItem implements Serializable {
    /**
     * Boxed Integer, so the id reads null rather than 0 when nothing ever sets it.
     */
    private Integer id;
    private String name;
    private String headImg;
    private String city;
    private String introduce;
    private List<KeChengItem> list;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCity() {
        return city;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<KeChengItem> getList() {
        return list;
    }
}
