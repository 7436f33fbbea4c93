/*
 * Category with id, name and ListBean sub-entries, plus the isSelected flag that the row holders
 * read.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import java.util.List;

public class SortBean {
    public String bigSortName;
    public int bigSortId;
    public List<ListBean> list;
    public boolean isSelected;

    public static class ListBean {
        public int smallSortId;
        public String smallSortName;
    }
}
