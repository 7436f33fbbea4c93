/*
 * Holds a search type, search text and a type string, all set once by the constructor and read
 * only through getters.
 */
package com.zalrelor.schoolenrollment.data;

public class SearchEntity {

    private String searchType;
    private String searchStr;
    private String searchTypeStr;

    public SearchEntity(String searchType, String searchStr, String searchTypeStr){
        this.searchType = searchType;
        this.searchStr = searchStr;
        this.searchTypeStr = searchTypeStr;
    }

    public String getSearchTypeStr() {
        return searchTypeStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public String getSearchType() {
        return searchType;
    }
}
