/*
 * Holds one news article with cover image, title, source, keywords, view count, related exam name
 * and date, audit fields and content, all as strings. Every getter returns the raw value, null
 * included, and only the view count has a setter.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

/**
 * 首页考试资讯
 */
public class NewsEntity implements Serializable {
    private String id;
    private String coverImgName ;// '封面图名称',
    private String coverImgPath ;// '图片路径',
    private String titleName	;//标题名称',
    private String source   ;// '新闻来源',
    private String keyWord  ;// '关键字',
    /**
     * Kept as text, so a caller that increments it must parse it and write the new text back
     * through setViewNum.
     */
    private String viewNum;   //'浏览次数'
    private String relevanceName  ;// '关联考试名称',
    private String relevanceDate;   //关联时间
    private String  createdDate;//创建时间
    private String  updatedDate;//更新时间
    private String  remark;//备注
    private String  createUser;//创建者
    private String  updateUser;//更新者
    private String  content;//内容

    public String getId() {
        return id;
    }

    public String getCoverImgName() {
        return coverImgName;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSource() {
        return source;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getRelevanceName() {
        return relevanceName;
    }

    public String getRelevanceDate() {
        return relevanceDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only mutator, letting a caller update the shown view count in place on the same entity.
     */
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
