/*
 * Holds one school cooperation article with its number, cover, title, source, content, status, hot
 * flag, audit users and dates, date-range bounds, labels, keyword, summary and apply and enroll
 * counts, all as strings. Each getter returns the stored value as is, null included, and there are
 * no setters, so only reflection or code inside the class can fill it.
 */
package com.zalrelor.schoolenrollment.data;

import java.io.Serializable;

    public class SchoolCooperaItem implements Serializable {
        private String id;
        private String no;//编号',
        private String cover;//'封面地址',
        private String title;//'标题',
        private String source;//'来源',
        private String content;//'资讯内容',
        private String status;//'状态',
        /**
         * The hot flag is text, not a boolean, so callers compare its string value.
         */
        private String hot;//'是否热门',
        private String updateUserId;//'更新人',
        private String updateUserName;
        private String updateDate;//'更新时间',
        private String createUserId;//'创建人',
        private String createUserName;
        private String createDate;//'创建时间',
        private String releaseDate;//'发布日期',
        /**
         * Range bounds for update and create dates, kept apart from the single updateDate and
         * createDate values above.
         */
        private String updateStartDate;//'更新时间 - 开始',
        private String updateEndDate;//'更新时间 - 结束',
        private String createStartDate;//'创建时间 - 开始',
        private String createEndDate;//'创建时间 - 结束',
        /**
         * Both labels and labelList hold label names as a single string, so any splitting into
         * separate labels is left to callers.
         */
        private String labels;//'标签名(字符串)',
        private String keyword;//'搜索关键字',
        private String labelList;//'标签名',
        private String summary;//摘要
        /**
         * Both counts are text and their getters do no null handling, so callers must check for
         * null before parsing them as numbers.
         */
        private String applyCount; // 报名次数
        private String enrollCount; // 已报名人数

        public String getEnrollCount() {
            return enrollCount;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public String getSummary() {
            return summary;
        }

        public String getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getHot() {
            return hot;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getUpdateStartDate() {
            return updateStartDate;
        }

        public String getUpdateEndDate() {
            return updateEndDate;
        }

        public String getCreateStartDate() {
            return createStartDate;
        }

        public String getCreateEndDate() {
            return createEndDate;
        }

        public String getLabels() {
            return labels;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLabelList() {
            return labelList;
        }
}
