package com.zalrelor.schoolenrollment.banner;

import java.io.Serializable;

/**
 * 图虫壁纸接口中的一张图片
 */
public class ImagesBean implements Serializable {
    private long user_id;
    private long img_id;

    public long getUser_id() {
        return user_id;
    }

    public long getImg_id() {
        return img_id;
    }
}
