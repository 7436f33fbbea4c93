/*
 * Holds a reply with a message, code, success flag and nested update data; the fields have getters
 * but no setters, so only reflection or code inside these classes can fill them.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private APPUpdates data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public APPUpdates getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing AppUpdate, and
     * serializing it carries that outer object along.
     */
    public class APPUpdates implements Serializable{
        private String versionCode;
        private String versionName;
        private String platformType;
        private String url;
        private String updateMsg;

        public String getVersionName() {
            return versionName;
        }

        public String getType() {
            return platformType;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getUpdateMessage() {
            return updateMsg;
        }
    }
}
