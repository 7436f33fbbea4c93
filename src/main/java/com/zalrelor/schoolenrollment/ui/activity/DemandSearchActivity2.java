/*
 * Shows a paged list of job rows for a category picked by the "recommend" intent extra. onCreate
 * sets the title and calls ShowSearchType2, which first lists four SearchEntity2 rows, copies the
 * first row's search text and type into fields, and calls refreshData. refreshData sets up the
 * TwinklingRefreshLayout and its gesture listener. Each refresh or load-more gesture sets
 * isRefresh and mIndex, then findBySearchData asks the presenter for a page of 15. refreshJobsList
 * receives each page and either replaces the adapter or appends to it. isRefresh, mIndex and the
 * adapter field are shared by all these steps, so each response is handled according to the
 * gesture that was started last.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.DemandSearchContract;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.data.SearchEntity2;
import com.zalrelor.schoolenrollment.presenter.DemandSearchPresenter;
import com.zalrelor.schoolenrollment.ui.adapter.DemandSearchAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.util.tagflowlayout.StringTagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandSearchActivity2 extends BaseMvpActivity<DemandSearchPresenter> implements DemandSearchContract.View {

    /**
     * Set true when a refresh gesture starts and false when a load-more starts, or when a null
     * page arrives. stopLoadData and refreshJobsList read it to choose between finishRefreshing
     * and finishLoadmore, and between replacing the list and appending to it.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number, sent as "page". A refresh resets it to 1, as does the arrival of a
     * refreshed page, and each load-more adds one before its request, so the first load-more asks
     * for page 2.
     */
    private int mIndex = 1;


    /**
     * Holds the SearchEntity2 adapter from ShowSearchType2 until the first refreshed page arrives.
     * refreshJobsList then replaces it with a HomeJobListItem adapter.
     */
    private DemandSearchAdapter mDemandSearchAdapter;
    /**
     * Search text and type sent with every request. Both are copied only in ShowSearchType2, from
     * the first row of the list it builds.
     */
    private String mSearchStr;
    private String mSearchType;

    /**
     * Integer form of the "recommend" extra, sent as the "recommend" parameter. It is parsed in
     * ShowSearchType2 and again on each searchML click.
     */
    private int mRecommend;
    private String mRecommendStr;
    /**
     * These four views are filled by the ViewBinder during ButterKnife.bind and set back to null
     * by its unbind.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mRvSearchData;
    TextView searchTxtTitle;
    LinearLayout mLinEmptyView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this bind runs, so it must come before the title and
        // list are used below.
        ButterKnife.bind(this);
        String recommend = getIntent().getStringExtra("recommend");
        // The extra must be present, because equals is called on it directly. Only "2", "16" and
        // "4" change the title, and they are the same values that fillItemData tests as bits for
        // its badges. Any other value leaves the title text view as the layout set it.
        if(recommend.equals("2")){
            searchTxtTitle.setText("推荐企业");
        }else if(recommend.equals("16")) {
            searchTxtTitle.setText("高端就业");
        }else if(recommend.equals("4")){
            searchTxtTitle.setText("急招岗位");
        }

        // The fixed text "1" is not empty, so ShowSearchType2 runs with it, and it becomes the
        // searchStr of every request.
        String search1 = "1";
        if (!TextUtils.isEmpty(search1)) {
            ShowSearchType2(search1);
        } else {
            if (mDemandSearchAdapter != null) {
                mDemandSearchAdapter.clear();
            }

        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);

        // Both gestures start disabled. refreshData turns refresh back on. Load-more is turned on
        // only by a refresh gesture or by a page that comes back full.
        mTwinklingRefreshlayout.setEnableLoadmore(false);
        mTwinklingRefreshlayout.setEnableRefresh(false);
    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void stopLoadData() {
        // Ends only the gesture that isRefresh marks as running, so it has to be called before
        // isRefresh is changed for a new state, as the null branch of refreshJobsList does.
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchML:

                // Re-reads the extra on every click. parseInt throws NumberFormatException unless
                // the extra is a decimal integer such as "16".
                mRecommendStr = getIntent().getStringExtra("recommend");
                mRecommend = Integer.parseInt(mRecommendStr);
                Log.d("kankanshisha", "mRecommendStr: " + mRecommendStr + "------mRecommend:" + mRecommend);
                // The next screen receives the raw extra string under "key1", together with the
                // action "one", not the parsed number.
                Intent searchIntent = new Intent(DemandSearchActivity2.this, DemandSearchActivity.class);
                searchIntent.setAction("one");
                searchIntent.putExtra("key1", mRecommendStr);
                startActivity(searchIntent);

                break;

        }
    }


    @Override
    protected DemandSearchPresenter getPresenter() {
        // The presenter is built with this activity as its DemandSearchContract.View, so its
        // results reach the view methods of this class.
        return new DemandSearchPresenter(mContext, this);
    }

    private void ShowSearchType2(String searchStr) {
        // Shows the list and hides the empty view before any result arrives. Both gestures stay
        // off until refreshData enables refresh.
        mRvSearchData.setVisibility(View.VISIBLE);
        mLinEmptyView.setVisibility(View.GONE);

        mTwinklingRefreshlayout.setEnableLoadmore(false);
        mTwinklingRefreshlayout.setEnableRefresh(false);

        List<SearchEntity2> searchEntities = new ArrayList<>();

        // All four rows carry the same search text. They are added in a different order from how
        // they are built: enterprise first, then job, special and recommend. So index 0, read
        // below, is enterpriseEntity with type "2".
        SearchEntity2 jobEntity = new SearchEntity2("1", searchStr, Res.getString(R.string.tv_search_job), 0);
        SearchEntity2 enterpriseEntity = new SearchEntity2("2", searchStr, Res.getString(R.string.tv_search_enterprise), 0);
        SearchEntity2 specialEntity = new SearchEntity2("3", searchStr, Res.getString(R.string.tv_search_special), 0);
        SearchEntity2 recommendEntity = new SearchEntity2("4", searchStr, "推荐企业", 0);

        searchEntities.add(enterpriseEntity);
        searchEntities.add(jobEntity);
        searchEntities.add(specialEntity);
        searchEntities.add(recommendEntity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvSearchData.setLayoutManager(linearLayoutManager);
        //recycle view的通用适配器
        mDemandSearchAdapter = new DemandSearchAdapter<SearchEntity2>(mRvSearchData, R.layout.item_search_tab2) {
            @Override
            public void fillItemData(BGAViewHolderHelper viewHolderHelper, int position, SearchEntity2 model) {
                viewHolderHelper.setText(R.id.tv_search_type, model.getSearchTypeStr());
                viewHolderHelper.setText(R.id.tv_search_result, model.getSearchStr());
            }
        };
        mRvSearchData.setAdapter(mDemandSearchAdapter);

        mDemandSearchAdapter.setData(searchEntities);
        mDemandSearchAdapter.notifyDataSetChanged();

        mRecommendStr = getIntent().getStringExtra("recommend");
        // Same parse as in onClick: a missing or non-numeric extra throws here, before any request
        // is sent.
        mRecommend = Integer.parseInt(mRecommendStr);
        Log.d("Recommend", "mRecommendIntent:------" + mRecommend);

        // Worked example: onCreate passes "1", so index 0 is the enterprise row, mSearchStr
        // becomes "1" and mSearchType becomes "2". These two values go into every later request.
        SearchEntity2 searchEntity = (SearchEntity2) mDemandSearchAdapter.getData().get(0);
        mSearchStr = searchEntity.getSearchStr();
        mSearchType = searchEntity.getSearchType();
        refreshData(searchEntity.getSearchStr(), "4", mRecommend, mIndex);
        Log.d("Recommend", "mSearchType:-------" + mSearchType);
    }

    private void refreshData(final String searchStr, final String searchType, int recommend, int index) {
        // Installs a ProgressLayout header, fixes the header and footer heights and their
        // maximums, and makes the RecyclerView the view the layout scrolls. Refresh is enabled
        // here, and load-more keeps the state it had before.
        ProgressLayout headerView = new ProgressLayout(mContext);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        mTwinklingRefreshlayout.setEnableRefresh(true);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mRvSearchData);
        mTwinklingRefreshlayout.startRefresh();
        // The listener reads mSearchStr, mSearchType, mRecommend and mIndex from the fields at the
        // moment a gesture fires. Those fields decide what each request contains.
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // isRefresh is set before the request so the response replaces the list. The page
                // restarts at 1, and load-more is switched on so the next page can be requested.
                isRefresh = true;
                mIndex = 1;
                Log.d("huiyanDSA", "onRefresh   mIndex = 1---" + mIndex);
                findBySearchData(mSearchStr, mSearchType, mRecommend, mIndex);
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Moves to the next page before sending, for example from 1 to 2. isRefresh
                // becomes false, so the response is appended rather than replacing the list.
                isRefresh = false;
                mIndex++;
                Log.d("huiyanDSA", "onLoadMore   mIndex++" + mIndex);
                findBySearchData(mSearchStr, mSearchType, mRecommend, mIndex);
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });
    }

    private void findBySearchData(String searchStr, String searchType, int recommend, int index) {
        // Builds the query parameters. "page" is the index as text and "size" is fixed at 15;
        // refreshJobsList compares each page's row count with that 15 to decide whether more pages
        // may exist. For example, the second page sends "page" "2" and "size" "15".
        Map<String, String> map = new HashMap<String, String>();
        map.put("searchStr", searchStr);
        map.put("searchType", searchType);
        map.put("recommend", String.valueOf(recommend));
        map.put("page", String.valueOf(index));
        map.put("size", String.valueOf(15));
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(mContext, "token"));
        mPresenter.findBySearchData(map);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }


    /**
     * Receives one page from the presenter. A refresh builds a new adapter, and a further page is
     * appended to the current one. With a null list, the gesture that asked for it is ended, the
     * empty view is shown and both gestures are turned off. isRefresh becomes false, so the
     * load-more branch below runs with nothing to add.
     */
    @Override
    public void refreshJobsList(final List<HomeJobListItem> listItems) {
        if (listItems == null) {
            mRvSearchData.setVisibility(View.GONE);
            mLinEmptyView.setVisibility(View.VISIBLE);
            stopLoadData();
            isRefresh = false;
            mTwinklingRefreshlayout.setEnableRefresh(false);
            mTwinklingRefreshlayout.setEnableLoadmore(false);
        }
        // Clears the previous adapter only when a refreshed page has rows.
        if (isRefresh && listItems != null && listItems.size() > 0) {
            mDemandSearchAdapter.clear();
        }
        if (isRefresh) {
        // The SearchEntity2 adapter from ShowSearchType2 stays in place until the first refreshed
        // page. This branch is where the job-row adapter takes over.
        mDemandSearchAdapter = new DemandSearchAdapter<HomeJobListItem>(mRvSearchData, R.layout.adapter_jobs_item2) {
            @Override
            public void fillItemData(BGAViewHolderHelper viewHolderHelper, int position, HomeJobListItem model) {
                // Only a recommend value of exactly 1 uses the logo-only layout: the name and
                // first icon are hidden and the second icon is shown. Other values, including odd
                // ones such as 3, show the name and the first icon.
                if (model.getRecommend() == 1) {
                    viewHolderHelper.getView(R.id.tv_company_name).setVisibility(View.GONE);
                    viewHolderHelper.getView(R.id.img_company_icon).setVisibility(View.GONE);
                    viewHolderHelper.getView(R.id.img_company_icon2).setVisibility(View.VISIBLE);
                    new ImageManager(mContext).loadCircleImage(model.getLogoPath(), viewHolderHelper.getImageView(R.id.img_company_icon2), R.mipmap.company_logo2);
                } else {
                    viewHolderHelper.getView(R.id.tv_company_name).setVisibility(View.VISIBLE);
                    viewHolderHelper.setText(R.id.tv_company_name, model.getCompanyName());
                    viewHolderHelper.getView(R.id.img_company_icon).setVisibility(View.VISIBLE);
                    viewHolderHelper.getView(R.id.img_company_icon2).setVisibility(View.GONE);
                    new ImageManager(mContext).loadCircleImage(model.getLogoPath(), viewHolderHelper.getImageView(R.id.img_company_icon), R.mipmap.company_logo2);
                }
                Log.d("DemandSearch2", "getCounterpartMajor: " + model.getCounterpartMajor());
                Log.d("DemandSearch2", "model.getRecommend()): " + model.getRecommend());
                // Bits 2, 4 and 16 each control one badge on their own. For example, 6 shows
                // hot_log and hot_log2 and hides hot_log3, while 18 shows hot_log and hot_log3.
                // Each branch sets visibility both ways, because a recycled row would otherwise
                // keep the badges of the row it showed before.
                if ((model.getRecommend() & 2) == 2) {
                    viewHolderHelper.setImageResource(R.id.hot_log, R.mipmap.jian3x);
                    viewHolderHelper.getView(R.id.hot_log).setVisibility(View.VISIBLE);
                } else {
                    viewHolderHelper.getView(R.id.hot_log).setVisibility(View.GONE);
                }
                if ((model.getRecommend() & 4) == 4) {
                    viewHolderHelper.setImageResource(R.id.hot_log2, R.mipmap.ji3x);
                    viewHolderHelper.getView(R.id.hot_log2).setVisibility(View.VISIBLE);
                } else {
                    viewHolderHelper.getView(R.id.hot_log2).setVisibility(View.GONE);
                }
                if ((model.getRecommend() & 16) == 16) {
                    viewHolderHelper.setImageResource(R.id.hot_log3, R.mipmap.re3x);
                    viewHolderHelper.getView(R.id.hot_log3).setVisibility(View.VISIBLE);
                } else {
                    viewHolderHelper.getView(R.id.hot_log3).setVisibility(View.GONE);
                }

                viewHolderHelper.setText(R.id.tv_job_name, model.getTitle());
                // The salary text is chosen in order. Both bounds "0" gives the face-to-face text.
                // An empty lower bound formats money_down with the upper bound, and an empty upper
                // bound formats money_up with the lower one. Otherwise money_cx gets both bounds.
                // For example, "0" and "5000" fails the first test and reaches money_cx.
                if (model.getMonthSalaryFrom().equals("0") && model.getMonthSalaryTo().equals("0")) {
                    viewHolderHelper.setText(R.id.tv_month_money, Res.getString(R.string.salary_face_to_face));
                } else if (model.getMonthSalaryFrom().equals("")) {
                    viewHolderHelper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_down), model.getMonthSalaryTo()));
                } else if (model.getMonthSalaryTo().equals("")) {
                    viewHolderHelper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_up), model.getMonthSalaryFrom()));
                } else {
                    viewHolderHelper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_cx), model.getMonthSalaryFrom(), model.getMonthSalaryTo()));
                }
                // An empty label string hides the tag row. Otherwise the labels are split on
                // commas and the first five are kept. String.split drops trailing empty parts, so
                // "a,b," counts as two labels.
                if (!model.getJobLabel().equals("")) {
                    String[] split = model.getJobLabel().split(",");

                    TagFlowLayout tagFlowLayout = viewHolderHelper.getView(R.id.tag_job_waflar);
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    tagFlowLayout.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
                    List<String> listTag = new ArrayList<>();

                    for (int i = 0; i < split.length; i++) {
                        if (i < 5) {
                            listTag.add(split[i]);
                        }
                    }
                    // For recommend 1, the line count follows the number of split labels: one or
                    // two give 2, three give 4, and four or more give 5. All other rows use 5.
                    // Text size 11 and the dp spacings are the same in every case. For example,
                    // "x,y,z" gives three labels and 4 lines.
                    if (model.getRecommend() == 1) {
                        if (split.length == 1) {
                            Log.d("jiemian", "fillItemData: ");
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(2);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        } else if (split.length == 2) {
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(2);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        } else if (split.length == 3) {
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(4);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        } else if (split.length == 4) {
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(5);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        } else if (split.length == 5) {
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(5);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        } else {
                            StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                            tagAdapter.setLineNum(5);
                            tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                            tagFlowLayout.setAdapter(tagAdapter);
                            tagFlowLayout.setMaxSelection(0);
                        }
                    } else {
                        StringTagAdapter tagAdapter = new StringTagAdapter(mContext, listTag, new ArrayList<Integer>(), TagAdapter.TYPE_LABEL);
                        tagAdapter.setLineNum(5);
                        tagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                        tagFlowLayout.setAdapter(tagAdapter);
                        tagFlowLayout.setMaxSelection(0);
                    }
                } else {
                    TagFlowLayout tagFlowLayout = viewHolderHelper.getView(R.id.tag_job_waflar);
                    tagFlowLayout.setVisibility(View.GONE);
                }

                viewHolderHelper.setText(R.id.tv_company_address, model.getCityName());
                // Recommend 1 hides both profession views. Other rows show the suitable label with
                // the major when one is present. When it is absent they still show the views but
                // with empty text, so a recycled row never keeps a previous row's major.
                if (model.getCounterpartMajor() != null && !"".equals(model.getCounterpartMajor())) {
                    if (model.getRecommend() == 1) {
                        viewHolderHelper.getView(R.id.tv_title_profession).setVisibility(View.GONE);
                        viewHolderHelper.getView(R.id.tv_profession).setVisibility(View.GONE);
                    } else {
                        viewHolderHelper.getView(R.id.tv_title_profession).setVisibility(View.VISIBLE);
                        viewHolderHelper.getView(R.id.tv_profession).setVisibility(View.VISIBLE);
                        viewHolderHelper.setText(R.id.tv_title_profession, getString(R.string.tv_suitable));
                        viewHolderHelper.setText(R.id.tv_profession, model.getCounterpartMajor());
                    }
                } else {
                    viewHolderHelper.setText(R.id.tv_title_profession, "");
                    viewHolderHelper.setText(R.id.tv_profession, "");
                    if (model.getRecommend() == 1) {
                        viewHolderHelper.getView(R.id.tv_title_profession).setVisibility(View.GONE);
                        viewHolderHelper.getView(R.id.tv_profession).setVisibility(View.GONE);
                    } else {
                        viewHolderHelper.getView(R.id.tv_title_profession).setVisibility(View.VISIBLE);
                        viewHolderHelper.getView(R.id.tv_profession).setVisibility(View.VISIBLE);
                    }
                }

                // The probation row is hidden for recommend 1. Otherwise it shows the probation
                // text, or a fixed default period when that text is null or empty.
                if (model.getProbation() != null && !"".equals(model.getProbation())) {
                    if (model.getRecommend() == 1) {
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.GONE);
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.GONE);
                    } else {
                        viewHolderHelper.setText(R.id.tv_internship_cycle, String.format("%s", model.getProbation()));
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.VISIBLE);
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (model.getRecommend() == 1) {
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.GONE);
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.GONE);
                    } else {
                        viewHolderHelper.setText(R.id.tv_internship_cycle, "6个月");
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.VISIBLE);
                        viewHolderHelper.getView(R.id.shixiRel).setVisibility(View.VISIBLE);
                    }
                }

                // An empty or null count clears the label and the number.
                if (model.getRecruitCount() != null && !"".equals(model.getRecruitCount())) {
                    viewHolderHelper.setText(R.id.tv_demand, getString(R.string.tv_demand_people));
                    viewHolderHelper.setText(R.id.tv_demand_num, String.format(Res.getString(R.string.people_need), model.getRecruitCount()));
                } else {
                    viewHolderHelper.setText(R.id.tv_demand, "");
                    viewHolderHelper.setText(R.id.tv_demand_num, "");
                }
            }
        };

        // On a refresh the new adapter gets this page here; the branch below sets it again, while
        // a further page is appended to the current adapter there.
        mRvSearchData.setAdapter(mDemandSearchAdapter);
        mDemandSearchAdapter.setData(listItems);
        mTwinklingRefreshlayout.startRefresh();
        mDemandSearchAdapter.notifyDataSetChanged();

        // Sends the clicked row under "serializable", with "index" 2, to JumpBearingActivity. The
        // row is looked up in mDemandSearchAdapter at click time, which by then is the job-row
        // adapter built above.
        mDemandSearchAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                bundle.putSerializable("serializable", (HomeJobListItem) mDemandSearchAdapter.getData().get(position));
                JumpBearingActivity.newInstance(mContext, bundle);
            }
        });
        }

        if (isRefresh) {
            // Once a refreshed page has arrived, the next load-more asks for page 2.
            mIndex = 1;
            Log.d("huiyanDSA", "refreshJobsList: --isRefresh   mIndex--" + mIndex);
            if (listItems != null && listItems.size() > 0) {
                mRvSearchData.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);

                mDemandSearchAdapter.setData(listItems);

                // A full page of 15 rows, the size requested, means more rows may follow, so
                // load-more stays on. A page of 9 rows, for example, turns it off.
                if (listItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                // An empty refreshed page shows the empty view and stops further paging until the
                // next refresh.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mRvSearchData.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }

            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (listItems != null && listItems.size() > 0) {
                Log.d("huiyanDSA", "refreshJobsList: --else   mIndex--" + mIndex);
                // mIndex is 2 only on the first load-more after page 1. Only then are the list
                // made visible and the empty view hidden again.
                if (mIndex == 2) {
                    mRvSearchData.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                Log.d("huiyanDSA", "refreshJobsList:listItems.size():" + listItems.size() + "-- Constant.pagesize:15");
                if (listItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }

                // The adapter keeps its earlier rows, and the new page is added after them.
                mDemandSearchAdapter.addMoreData(listItems);
            } else {
                // An empty further page, and also the null case passed down from the top of this
                // method, turns load-more off and shows the no-more-data toast. finishLoadmore
                // then ends the gesture either way.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_search2;
    }
}
