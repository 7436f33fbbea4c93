/*
 * Teacher detail record: int id, name, head image, introduction, and the two detail strings, each
 * returned exactly as stored. The id is a primitive, so it reads 0 when never set, unlike the
 * boxed ids of the list items.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 老师详情：courseDetail 与 personDetail 为 HTML 片段
 */
public class TeacherDetailListItem implements Serializable {
    private int id;
    private String name;
    private String headImg;
    private String introduce;
    private String courseDetail;
    private String personDetail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public String getPersonDetail() {
        return personDetail;
    }
}
