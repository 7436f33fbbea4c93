package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 课程
 */
public class KeChengItem implements Serializable {
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
