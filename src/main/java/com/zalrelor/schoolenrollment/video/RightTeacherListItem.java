package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 分类页中的老师：tag1 为城市，tag2 / tag3 为省份与区域
 */
public class RightTeacherListItem implements Serializable {
    private Integer id;
    private String name;
    private String headImg;
    private String tag1;
    private String tag2;
    private String tag3;
    private String introduce;
    private String courseName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * null when the teacher has no course; the list then shows a fixed label.
     */
    public String getCourseName() {
        return courseName;
    }
}
