/*
 * Holds a user info reply with message, code, success flag and a nested profile. The profile
 * getters treat a missing value, null or the literal text "null", as absent: most return an empty
 * string, while gender returns "1". The fields have no setters, so only reflection or code inside
 * these classes can fill them.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private UserInfoChild data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserInfoChild getData() {
        return data;
    }

    /**
     * Non-static inner class, so each profile keeps a reference to its enclosing reply, and
     * serializing it carries that reply along.
     */
    public class UserInfoChild implements Serializable{
        private String id;//用户id',
        private String phone;//手机号',
        private String name;//真实姓名',
        private String position;//岗位',
        private String gender;//性别',
        private String responseBy;//主要负责',
        private String schoolName;//学校名称',
        private String userHeadName;//负责人姓名',
        private String userHeadPhone;//负责人手机号',
        private String status;//状态',

        public String getId() {
            // Example: a stored id of "null" returns "", and so does a missing id.
            if (id == null || "null".equals(id)){
                return "";
            }
            return id;
        }

        public String getGender() {
            if (gender == null || "null".equals(gender)){
                // Gender falls back to "1", not "", so a caller cannot tell a missing gender from
                // a real "1".
                return "1";
            }
            return gender;
        }

        public String getPhone() {
            if (phone == null || "null".equals(phone)){
                return "";
            }
            return phone;
        }

        public String getName() {
            if (name == null || "null".equals(name)){
                return "";
            }
            return name;
        }

        public String getPosition() {
            if (position == null || "null".equals(position)){
                return "";
            }
            return position;
        }

        public String getResponseBy() {
            if (responseBy == null || "null".equals(responseBy)){
                return "";
            }
            return responseBy;
        }

        public String getSchoolName() {
            if (schoolName == null || "null".equals(schoolName)){
                return "";
            }
            return schoolName;
        }

        /**
         * The getter name says userHeader while the field is userHeadName; callers use
         * getUserHeaderName.
         */
        public String getUserHeaderName() {
            if (userHeadName == null || "null".equals(userHeadName)){
                return "";
            }
            return userHeadName;
        }

        public String getUserHeadPhone() {
            if (userHeadPhone == null || "null".equals(userHeadPhone)){
                return "";
            }
            return userHeadPhone;
        }

        public String getStatus() {
            if (status == null || "null".equals(status)){
                return "";
            }
            return status;
        }
    }
}
