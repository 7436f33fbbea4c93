/*
 * Course entry that carries only a title, read through one getter.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 课程
 */
public class KeChengItem implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
