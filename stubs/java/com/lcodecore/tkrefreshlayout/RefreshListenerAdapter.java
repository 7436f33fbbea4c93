// Replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/** What a TwinklingRefreshLayout reports; override the calls you need. */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
