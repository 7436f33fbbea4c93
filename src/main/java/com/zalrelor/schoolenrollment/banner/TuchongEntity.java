package com.zalrelor.schoolenrollment.banner;

import java.io.Serializable;
import java.util.List;

/**
 * 图虫壁纸接口的返回：feedList 中 type 为 "post" 的项带有 entry
 */
public class TuchongEntity implements Serializable {
    private List<FeedListBean> feedList;

    public List<FeedListBean> getFeedList() {
        return feedList;
    }

    public static class FeedListBean implements Serializable {
        private String type;
        private EntryBean entry;

        public String getType() {
            return type;
        }

        public EntryBean getEntry() {
            return entry;
        }

        public static class EntryBean implements Serializable {
            private List<ImagesBean> images;

            public List<ImagesBean> getImages() {
                return images;
            }
        }
    }
}
