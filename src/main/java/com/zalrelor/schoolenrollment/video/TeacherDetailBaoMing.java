/*
 * Enrolment result holding one success flag, which reads false when never set.
 */
package com.zalrelor.schoolenrollment.video;

import java.io.Serializable;

/**
 * 课程报名结果
 */
public class TeacherDetailBaoMing implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
