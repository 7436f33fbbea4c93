/*
 * Shows a paged news list with pull-to-refresh and load-more, and opens a detail screen when a row
 * is tapped. initRefresh builds the refresh layout, list and adapter, then starts a refresh. The
 * callbacks set isRefresh and mIndex and call getNewsList, which sends a page request through the
 * presenter. Replies arrive in refreshNewsList, which replaces or appends rows, or in stopLoadData
 * on failure. Pages hold 15 items, and a full page keeps load-more on.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.HomeNewsContract;
import com.zalrelor.schoolenrollment.data.NewsEntity;
import com.zalrelor.schoolenrollment.presenter.HomeNewsPresenter;
import com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeNewsAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *      Function:  首页咨询
 *
 */

public class HomeNewsFragment extends BaseMvpFragment<HomeNewsPresenter> implements HomeNewsContract.View {

    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mRvNewsData;
    LinearLayout mLinEmptyView;

    /**
     * Created in initRefresh. refreshNewsList and the item click both use it, so they rely on
     * initRefresh having run first.
     */
    private HomeNewsAdapter homeNewsAdapter;
    /**
     * The page last requested, stepped back when a load-more fails. It starts at 1 and is reset
     * to 1 on every refresh.
     */
    private int mIndex = 1;
    /**
     * True while the pending request is a refresh and false for a load-more. The reply handlers
     * branch on it to decide whether to replace or append rows.
     */
    private boolean isRefresh = true;

    public static HomeNewsFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //初始化刷新
        initRefresh();

    }

    @Override
    protected HomeNewsPresenter getPresenter() {
        return new HomeNewsPresenter(_mActivity, this);
    }


    @Override
    public void refreshNewsList(List<NewsEntity> newsEntityList) {

        if (newsEntityList != null && newsEntityList.size() > 0) {
            homeNewsAdapter.notifyDataSetChanged();
        }
        // A refresh reply replaces all rows and pins mIndex back to page 1.
        if (isRefresh) {
            mIndex = 1;
            if (null != newsEntityList && newsEntityList.size() > 0) {
                mRvNewsData.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                homeNewsAdapter.setData(newsEntityList);
                // A full page of 15, the size getNewsList asks for, means more may follow. For
                // example, 15 rows keeps load-more on and 9 rows turns it off.
                if (newsEntityList.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                // A null or empty first page shows the empty view in place of the list and turns
                // load-more off.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mRvNewsData.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (newsEntityList != null && newsEntityList.size() > 0) {
                // mIndex is 2 when the reply is for page 2, the first load-more page, so the list
                // is made visible there in case the empty view was showing.
                if (mIndex == 2) {
                    mRvNewsData.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                if (newsEntityList.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                homeNewsAdapter.addMoreData(newsEntityList);
            } else {
                // An empty load-more reply turns load-more off and shows the no-more-data toast.
                // mIndex keeps the page just asked for.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    /**
     * Failure path: it ends whichever animation the pending request started. After a failed
     * refresh mIndex stays 1; after a failed load-more of page 3 it drops to 2.
     */
    @Override
    public void stopLoadData() {
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mIndex--; // the failed page is asked for again by the next load-more
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtil(str);
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        // The header is 100 tall and may stretch to 120; the footer is 40 and may stretch to 80.
        // The recycler is the pulled view.
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mRvNewsData);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The flag and the page are set before the request because the reply handlers read
                // them.
                isRefresh = true;
                mIndex = 1;
                getNewsList(mIndex);
                // Re-enabled on each refresh, since an earlier short or empty page may have turned
                // it off.
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // Moves to the next page; for example, 1 after a refresh becomes 2.
                mIndex += 1;
                getNewsList(mIndex);
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(_mActivity, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.shape_divider));
        mRvNewsData.addItemDecoration(itemDecoration);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL,
                false);
        mRvNewsData.setLayoutManager(layoutManager);
        homeNewsAdapter = new HomeNewsAdapter(_mActivity, mRvNewsData);
        mRvNewsData.setAdapter(homeNewsAdapter);

        // Started only after the adapter exists, because this refresh's request ends in
        // refreshNewsList, which uses homeNewsAdapter.
        mTwinklingRefreshlayout.startRefresh();

        homeNewsAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                final NewsEntity newsEntity = homeNewsAdapter.getData().get(position);
                // Bumps the shown view count before opening the detail screen, so "41" becomes
                // "42" and only that row redraws. An empty count is left alone, and a non-numeric
                // one would make parseInt throw.
                if (!TextUtils.isEmpty(newsEntity.getViewNum())) {
                    int intViewNum = Integer.parseInt(newsEntity.getViewNum());
                    intViewNum += 1;
                    newsEntity.setViewNum(intViewNum + "");
                    homeNewsAdapter.notifyItemChanged(position);
                }

                // The whole entity goes in under "serializable" and its id under "id", with the
                // action "NewsDetailFromFragment". These names are what the detail activity
                // receives.
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", newsEntity);
                Intent intent = new Intent(_mActivity, NewsDetailActivity.class);
                intent.setAction("NewsDetailFromFragment");
                intent.putExtra("id", newsEntity.getId());
                intent.putExtras(bundle);
                Log.d("tiaozhuan", "newsEntity: id--" + newsEntity.getId());
                startActivity(intent);
            }
        });
    }


    /**
     * 获取新闻列表
     *
     * @param pageNumber 当前页数
     */
    private void getNewsList(int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNumber));
        // This 15 must match the page-full checks in refreshNewsList, which decide whether
        // load-more stays on.
        params.put("size", String.valueOf(15));
        params.put("clientId", CommonUtils.getUserDiviceID());
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getInfomationList(params);
    }
}
