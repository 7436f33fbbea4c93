/*
 * Wraps one teacher detail item together with an integer apply flag, exposed only through plain
 * getters and setters.
 */
package com.zalrelor.schoolenrollment.video;

public class TeacherDetailListItemFather {
    

    /**
     * Stays 0 until setIsApply is called.
     */
    private int isApply;
    private TeacherDetailListItem teacher;

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public TeacherDetailListItem getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherDetailListItem teacher) {
        this.teacher = teacher;
    }
}
