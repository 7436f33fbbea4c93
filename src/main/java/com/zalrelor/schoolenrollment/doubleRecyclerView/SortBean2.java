package com.zalrelor.schoolenrollment.doubleRecyclerView;

import java.util.List;

/**
 * Same fields as SortBean; the adapters and holders shown here use SortBean, not this type.
 */
public class SortBean2 {
    public String bigSortName;
    public int bigSortId;
    public List<ListBean> list;
    public boolean isSelected;

    public static class ListBean {
        public int smallSortId;
        public String smallSortName;
    }
}
