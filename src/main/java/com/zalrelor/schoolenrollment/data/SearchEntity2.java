/*
 * Holds a search type, search text, a type string and a recommend number, all set once by the
 * constructor. getSearchType ignores the stored type and returns "4" for every instance.
 */
package com.zalrelor.schoolenrollment.data;

public class SearchEntity2 {
    private String searchType;
    private String searchStr;
    private String searchTypeStr;
    private int recommend;

    public int getRecommend() {
        return recommend;
    }

    public SearchEntity2(String searchType, String searchStr, String searchTypeStr, int recommend){
        this.searchType = searchType;
        this.searchStr = searchStr;
        this.searchTypeStr = searchTypeStr;
        this.recommend = recommend;
    }

    public String getSearchTypeStr() {
        return searchTypeStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public String getSearchType() {
        // 搜索类型固定为"4"
        return "4";
    }
}
