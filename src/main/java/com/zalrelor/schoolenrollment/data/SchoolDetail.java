/*
 * Holds a school detail reply: message, code, success flag and a nested item with contact name,
 * contact phone, apply count and sign-up flag.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

public class SchoolDetail implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private SchoolDetailItem data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public SchoolDetailItem getData() {
        return data;
    }

    public class SchoolDetailItem implements Serializable {
        private String contact;//联系人
        private String contactPhone;//联系方式
        private String applyCount;// 报名
        /**
         * Boxed Boolean, so getApply returns null when the flag is absent, and unboxing that into
         * a boolean would throw.
         */
        private Boolean apply;// 是否报名

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public Boolean getApply() {
            return apply;
        }
    }
}
