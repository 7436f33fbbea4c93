/*
 * Shows the user's collected jobs as a paged list with pull-to-refresh and load-more. On the
 * fragment's first lazy init, initViewData sets up the refresh layout, the recycler and its row
 * binder, then starts a refresh. Each refresh or load-more builds the parameters for one page of
 * 15 and hands them to the presenter. Pages arrive through refreshCollectionJobList, which reads
 * the shared isRefresh flag, set by the listener just before each request, to choose between
 * replacing and appending rows, and uses mIndex to track the last page shown. Tapping a row opens
 * JumpBearingActivity with that item.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.UserCollectionJobContract;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.presenter.UserCollectionJobPresenter;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeJobHallAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.util.tagflowlayout.StringTagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCollectionJobFragment extends BaseMvpFragment<UserCollectionJobPresenter> implements UserCollectionJobContract.View {
    /**
     * Bound by the generated ViewBinder and set back to null by its unbind.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mRvUserCollection;
    LinearLayout mLinEmptyView;
    RelativeLayout mRlBack;
    private HomeJobHallAdapter<HomeJobListItem> mHomeJobHallAdapter;
    /**
     * 1-based page number of the last page shown. A refresh resets it to 1, and a load-more raises
     * it by one when its page arrives, so a failed one is asked for again.
     */
    private int mIndex = 1;
    /**
     * True while the pending request is a refresh and false for a load-more;
     * refreshCollectionJobList and stopLoadData read it to pick the path and the animation to end.
     */
    private boolean isRefresh = true;
    private List<HomeJobListItem> homeJobListItems = new ArrayList<>();
    /**
     * Creates the fragment with an empty arguments bundle; it takes no parameters.
     */
    public static UserCollectionJobFragment newInstance() {
        Bundle args = new Bundle();
        UserCollectionJobFragment fragment = new UserCollectionJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initViewData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercollectionjob;
    }

    @Override
    protected UserCollectionJobPresenter getPresenter() {
        return new UserCollectionJobPresenter(_mActivity, this);
    }

    @Override
    public void showToast(String result) {
        ToastUtil(result);
    }

    @Override
    public void refreshCollectionJobList(List<HomeJobListItem> jobListItems) {
        if (isRefresh && jobListItems != null && jobListItems.size() > 0) {
            mHomeJobHallAdapter.clear();
        }
        if (isRefresh) {
            mIndex = 1;
            if (jobListItems != null && jobListItems.size() > 0) {
                mLinEmptyView.setVisibility(View.GONE);
                mRvUserCollection.setVisibility(View.VISIBLE);
                mHomeJobHallAdapter.setData(jobListItems);
                if (jobListItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mRvUserCollection.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (jobListItems != null && jobListItems.size() > 0) {
                // When the first extra page lands, mIndex goes from 1 to 2 and the list is shown
                // and the empty view hidden, undoing what an empty refresh shows.
                mIndex++;
                if (mIndex ==2){
                    mRvUserCollection.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                if (jobListItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                mHomeJobHallAdapter.addMoreData(jobListItems);
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }
        // Ends the matching animation once more through the same path the contract exposes.
        stopLoadData();
    }

    @Override
    public void stopLoadData() {
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    private void initViewData() {
        // The header, sizes, target view and listener are configured before the adapter, because
        // the startRefresh call below relies on all of them.
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        // The header and footer sizes go in as bare numbers; each max value caps how far the
        // matching pull can stretch.
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mRvUserCollection);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                mIndex = 1;
                getUserCollectionOnLine(mIndex);
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // Asks for page N+1 while mIndex still holds N; the answer advances it.
                getUserCollectionOnLine(mIndex + 1);
                // Keeps pull-to-refresh available while loading more.
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        mRvUserCollection.setLayoutManager(layoutManager);
        // Each row binds one item: company name, a circle logo with a fallback image, title,
        // salary text, probation, up to five labels, city, profession and recruit count.
        mHomeJobHallAdapter = new HomeJobHallAdapter<HomeJobListItem>(mRvUserCollection, R.layout.adapter_jobs_item2) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobListItem jobListItem) {
                helper.setText(R.id.tv_company_name, jobListItem.getCompanyName());
                new ImageManager(_mActivity).loadCircleImage(jobListItem.getLogoPath(), helper.getImageView(R.id.img_company_icon), R.mipmap.company_logo2);
                helper.setText(R.id.tv_job_name, jobListItem.getTitle());
                // Salary cases are tried in order. Both ends "0" show the face-to-face text. An
                // empty lower end shows money_down with the upper value, and an empty upper end
                // shows money_up with the lower value. Otherwise money_cx shows both, for example
                // 3000 and 5000. These getters must not return null, since equals is called on
                // them.
                if (jobListItem.getMonthSalaryFrom().equals("0") && jobListItem.getMonthSalaryTo().equals("0")) {
                    helper.setText(R.id.tv_month_money, Res.getString(R.string.salary_face_to_face));
                } else if (jobListItem.getMonthSalaryFrom().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_down), jobListItem.getMonthSalaryTo()));
                } else if (jobListItem.getMonthSalaryTo().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_up), jobListItem.getMonthSalaryFrom()));
                } else {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_cx), jobListItem.getMonthSalaryFrom(), jobListItem.getMonthSalaryTo()));
                }
                // A null or empty probation falls back to a fixed default text.
                if (jobListItem.getProbation() != null && !"".equals(jobListItem.getProbation())) {
                    helper.setText(R.id.tv_internship_cycle, String.format("%s", jobListItem.getProbation()));
                } else {
                    helper.setText(R.id.tv_internship_cycle, "6\u4e2a\u6708");
                }
                // Labels come as one comma-separated string, which must be non-null; an empty
                // string hides the tag layout.
                if (!jobListItem.getJobLabel().equals("")) {
                    String[] labels = jobListItem.getJobLabel().split(",");
                    TagFlowLayout tagLayout = helper.getView(R.id.tag_job_waflar);
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
                    List<String> shownLabels = new ArrayList<>();
                    // Only indexes 0 to 4 are kept, so "a,b,c,d,e,f,g" shows a to e.
                    for (int i = 0; i < labels.length; i++) {
                        if (i < 5) {
                            shownLabels.add(labels[i]);
                        }
                    }
                    // The adapter gets no preselected labels. Line count 5 and text size 11 are
                    // passed as they are, while the three dp values are converted to pixels with
                    // DensityUtil.
                    StringTagAdapter tagAdapter = new StringTagAdapter(_mActivity, shownLabels, new ArrayList<String>(), TagAdapter.TYPE_LABEL);
                    tagAdapter.setLineNum(5);
                    tagAdapter.setTextInfo(11, DensityUtil.dip2px(_mActivity, 27), DensityUtil.dip2px(_mActivity, 6), DensityUtil.dip2px(_mActivity, 6));
                    tagLayout.setAdapter(tagAdapter);
                    tagLayout.setMaxSelection(0);
                } else {
                    TagFlowLayout tagLayout = helper.getView(R.id.tag_job_waflar);
                    tagLayout.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_company_address, jobListItem.getCityName());
                if (jobListItem.getProName() != null && !"".equals(jobListItem.getProName())) {
                    helper.setText(R.id.tv_title_profession, getString(R.string.tv_suitable));
                    helper.setText(R.id.tv_profession, jobListItem.getProName());
                } else {
                    // The heading and value are blanked when there is no value, so a recycled row
                    // does not show stale ones.
                    helper.setText(R.id.tv_title_profession, "");
                    helper.setText(R.id.tv_profession, "");
                }
                if (jobListItem.getRecruitCount() != null && !"".equals(jobListItem.getRecruitCount())) {
                    helper.setText(R.id.tv_demand, getString(R.string.tv_demand_people));
                    helper.setText(R.id.tv_demand_num, String.format(Res.getString(R.string.people_need), jobListItem.getRecruitCount()));
                } else {
                    helper.setText(R.id.tv_demand, "");
                    helper.setText(R.id.tv_demand_num, "");
                }
            }
        };
        mRvUserCollection.setAdapter(mHomeJobHallAdapter);
        // Starting a refresh here fires the onRefresh listener, so the first page is requested
        // only after the listener, layout manager and adapter are in place.
        mTwinklingRefreshlayout.startRefresh();
        // Opens the detail screen for the tapped item. The item is taken from the adapter's
        // current data at the tapped position and passed as a Serializable under "serializable",
        // with "index" set to 2.
        mHomeJobHallAdapter.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            bundle.putSerializable("serializable", mHomeJobHallAdapter.getData().get(position));
            JumpBearingActivity.newInstance(_mActivity, bundle);
        });
        mRlBack.setOnClickListener(v -> {
                    // Reports the click to the GrowingIO agent before going back through the host
                    // activity.
                    VdsAgent.onClick(this, v);
                    _mActivity.onBackPressed();
                }
        );

    }

    /**
     * 获取收藏列表
     */
    private void getUserCollectionOnLine(int page) {
        // Builds the query for one page: the page number, a page size of 15, the device ID and the
        // stored token. The full-page checks in refreshCollectionJobList depend on that size, so
        // changing it means changing those checks too.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(15));
        params.put("clientId", CommonUtils.getUserDiviceID());
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getCollectionJobList(params);
    }

    /**
     * 获取本地数据库的数据
     */
    private void getUserCollection() {
        _mActivity.runOnUiThread(() -> {
            new RxPermissions(_mActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    // 得到数据库中所有的数据
                    homeJobListItems = MyApplication.getLiteOrm().query(HomeJobListItem.class);
                    if (homeJobListItems == null || homeJobListItems.size() == 0) {
                        mLinEmptyView.setVisibility(View.VISIBLE);
                        mRvUserCollection.setVisibility(View.GONE);
                    } else {
                        mLinEmptyView.setVisibility(View.GONE);
                        mRvUserCollection.setVisibility(View.VISIBLE);
                    }
                    // 倒序显示
                    Collections.reverse(homeJobListItems);
                    mHomeJobHallAdapter.setData(homeJobListItems);

                    mTwinklingRefreshlayout.finishRefreshing();
                } else {
                    ToastUtil(Res.getString(R.string.please_open_peemissions));
                    mTwinklingRefreshlayout.finishRefreshing();
                }
            });
        });
    }
}
