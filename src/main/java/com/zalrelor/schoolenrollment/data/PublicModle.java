package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 公共网页：WebPublicFragment 加载的地址
 */
public class PublicModle implements Serializable {
    private String mUrl;

    public String getmUrl() {
        return mUrl;
    }
}
