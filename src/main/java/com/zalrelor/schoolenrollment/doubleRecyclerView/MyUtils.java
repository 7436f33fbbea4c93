package com.zalrelor.schoolenrollment.doubleRecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyUtils {
    /**
     * The layout manager must be a LinearLayoutManager or the cast fails. n is the middle visible
     * position, e.g. first 10 and last 20 give n = 15. For p = 18, m = 3, so with 11 children it
     * scrolls by child 3's top. Otherwise it jumps.
     */
    public static void moveToMiddle(RecyclerView rvGoods, int p) {

        int n = (((LinearLayoutManager) rvGoods.getLayoutManager())
                .findFirstVisibleItemPosition() + ((LinearLayoutManager) rvGoods
                .getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int m;
        if ((m = p - n) < 0)
            m = -m;
        if (m >= rvGoods.getChildCount())
            rvGoods.scrollToPosition(p);
        else if (p < n) {
            rvGoods.scrollBy(0, -rvGoods.getChildAt(m).getTop());
        } else {
            rvGoods.scrollBy(0, rvGoods.getChildAt(m).getTop());
        }
    }
}
