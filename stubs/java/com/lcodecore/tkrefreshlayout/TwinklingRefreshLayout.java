// Replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Container around a list (the target view, by default its first child) that adds pull to refresh
 * and load more. Pulling down while the target is at its top by at least the header height starts
 * a refresh; pulling up at its bottom by at least the bottom height, or scrolling a RecyclerView
 * target to its end, starts a load-more. Only one of the two runs at a time, until
 * finishRefreshing / finishLoadmore. Heights are in dp.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter mListener;
    private View mTargetView;
    private View mHeaderView;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    private boolean mFloatRefresh;
    private float mHeaderHeight = 80;
    private float mMaxHeadHeight = 120;
    private float mBottomHeight = 60;
    private float mMaxBottomHeight = 120;
    private final int mTouchSlop;
    private float mDownY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTargetView(getChildAt(0));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** The scrolling view whose top and bottom decide when a pull counts. */
    public void setTargetView(View targetView) {
        if (targetView == mTargetView) {
            return;
        }
        mTargetView = targetView;
        if (targetView instanceof RecyclerView) {
            ((RecyclerView) targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView == mTargetView && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** The view shown at the top while pulling down and refreshing. */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        headerView.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setHeaderHeight(float headerHeightDp) {
        mHeaderHeight = headerHeightDp;
    }

    public void setMaxHeadHeight(float maxHeadHeightDp) {
        mMaxHeadHeight = maxHeadHeightDp;
    }

    public void setBottomHeight(float bottomHeightDp) {
        mBottomHeight = bottomHeightDp;
    }

    public void setMaxBottomHeight(float maxBottomHeightDp) {
        mMaxBottomHeight = maxBottomHeightDp;
    }

    /** When on, the header floats over the list and the list does not move while pulling down. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** When off, a pull does not move the list (it only shows the header / triggers). */
    public void setEnableOverScroll(boolean enableOverScroll) {
        mEnableOverScroll = enableOverScroll;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    /**
     * Starts a refresh unless a refresh or a load-more is already running. As in the library, the
     * listener hears of it later (posted), so a listener set right after this call gets it.
     */
    public void startRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        showHeader(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    /** Starts a load-more when it is enabled and nothing is running. */
    public void startLoadMore() {
        if (mRefreshing || mLoadingMore || !mEnableLoadmore) {
            return;
        }
        mLoadingMore = true;
        mListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        showHeader(false);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canPull(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull(dy)) {
                    float density = getResources().getDisplayMetrics().density;
                    float offset = dy > 0 ? Math.min(dy, mMaxHeadHeight * density)
                            : Math.max(dy, -mMaxBottomHeight * density);
                    if (dy > 0) {
                        showHeader(true);
                    }
                    if (mEnableOverScroll && !(dy > 0 && mFloatRefresh)) {
                        mTargetView.setTranslationY(offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTargetView.setTranslationY(0);
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && canPull(dy);
                float density = getResources().getDisplayMetrics().density;
                if (pulled && dy >= mHeaderHeight * density) {
                    startRefresh();
                } else if (pulled && -dy >= mBottomHeight * density) {
                    startLoadMore();
                }
                showHeader(mRefreshing);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Whether a vertical drag of dy pixels from the touch-down point is a pull this layout takes. */
    private boolean canPull(float dy) {
        if (mRefreshing || mLoadingMore) {
            return false;
        }
        if (dy > mTouchSlop) {
            return mEnableRefresh && !mTargetView.canScrollVertically(-1);
        }
        if (dy < -mTouchSlop) {
            return mEnableLoadmore && !mTargetView.canScrollVertically(1);
        }
        return false;
    }

    private void showHeader(boolean show) {
        if (mHeaderView != null) {
            mHeaderView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
