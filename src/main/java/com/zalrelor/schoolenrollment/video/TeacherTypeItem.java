/*
 * Teacher type with an int id and a display name, read only through getters.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 老师类型
 */
public class TeacherTypeItem implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
