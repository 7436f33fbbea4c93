package com.zalrelor.schoolenrollment.doubleRecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyUtils {
    /**
     * The layout manager must be a LinearLayoutManager or the cast fails. n is the middle visible
     * position, e.g. first 10 and last 20 give n = 15. For position 18, m = 3, so with 11 children it
     * scrolls by child 3's top. Otherwise it jumps.
     */
    public static void moveToMiddle(RecyclerView recyclerView, int position) {

        int n = (((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition() + ((LinearLayoutManager) recyclerView
                .getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int m;
        if ((m = position - n) < 0)
            m = -m;
        if (m >= recyclerView.getChildCount())
            recyclerView.scrollToPosition(position);
        else if (position < n) {
            recyclerView.scrollBy(0, -recyclerView.getChildAt(m).getTop());
        } else {
            recyclerView.scrollBy(0, recyclerView.getChildAt(m).getTop());
        }
    }
}
