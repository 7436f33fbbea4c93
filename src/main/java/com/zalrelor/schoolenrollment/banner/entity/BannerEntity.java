package com.zalrelor.schoolenrollment.banner.entity;

import java.io.Serializable;

/**
 * 轮播图：imagePath 为图片地址；imageUrl 为跳转信息 "标记,id,标题,图片地址"
 * （标记 jyzx / zygj 为资讯，mstj 为合作项目），没有跳转时为空
 */
public class BannerEntity implements Serializable {
    private String imagePath;
    private String imageUrl;

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
