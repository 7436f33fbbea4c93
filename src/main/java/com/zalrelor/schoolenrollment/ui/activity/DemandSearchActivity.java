/*
 * Runs a job-demand search screen. Every change to the keyword field that leaves non-blank text
 * rebuilds a list of three rows, each pairing the trimmed text with a search category, and tapping
 * a row starts a paged query through the presenter. Results come back in refreshJobsList, which on
 * a refresh builds a fresh job-list adapter and on load-more appends. The fields isRefresh and
 * mIndex are shared between the refresh-layout callbacks, the request builder and the result
 * handler. A gesture sets them before requesting, and the handler reads them to replace or append
 * and to end the right gesture.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.DemandSearchContract;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.data.SearchEntity;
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

/**
 * Serves as the contract's View for DemandSearchPresenter and as the TextWatcher on its own
 * keyword field, registered in initViewAndData.
 */
public class DemandSearchActivity extends BaseMvpActivity<DemandSearchPresenter> implements DemandSearchContract.View, TextWatcher {

    // Views are bound by DemandSearchActivity$$ViewBinder
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    EditText mEtSearchKeyword;
    RecyclerView mRvSearchData;
    LinearLayout mLinEmptyView;
    /**
     * Holds whichever adapter is current: first one of SearchEntity category rows, later one of
     * HomeJobListItem job rows once a refresh result arrives. Each click handler casts getData
     * items to the type its own adapter holds.
     */
    private DemandSearchAdapter mDemandSearchAdapter;
    /**
     * Keyword of the last tapped category row. The refresh and load-more callbacks read this field
     * when they build a request.
     */
    private String mSearchStr;
    /**
     * Category id ("1", "2" or "3") of the last tapped row, sent as searchType.
     */
    private String mSearchType;
    private boolean isRefresh = true;//用来区分下拉刷新和加载更多
    /**
     * Page number sent as "page": set to 1 by a refresh and raised by one before each load-more,
     * so the first load-more asks for page 2.
     */
    private int mIndex = 1;
    /**
     * Copy of the "key1" intent extra, sent as "recommend" only when the launching intent's action
     * is "one".
     */
    private String key;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four view fields through DemandSearchActivity$$ViewBinder and attaches the
        // back and clear click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        mEtSearchKeyword.addTextChangedListener(this);
        // Both gestures stay off while only category rows are shown. refreshData turns
        // pull-to-refresh on once a category is tapped.
        mTwinklingRefreshlayout.setEnableLoadmore(false);
        mTwinklingRefreshlayout.setEnableRefresh(false);
    }



    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }
    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void stopLoadData() {
        // Picks the gesture to end from isRefresh, so callers that change the flag must call this
        // first. ShowSearchType and the null branch of refreshJobsList both do this.
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }
    /**
     * The back button finishes the activity. The clear button empties the field, which reaches
     * afterTextChanged and clears the current adapter.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.iv_clear:
                mEtSearchKeyword.setText("");
                break;
        }
    }

    @Override
    protected DemandSearchPresenter getPresenter() {

        return new DemandSearchPresenter(mContext, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {//文字改变之前

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {//文字改变时

    }

    @Override
    public void afterTextChanged(Editable s) {//文字改变之后
        // Text of only spaces counts as empty: "  " trims to "" and clears the list instead of
        // offering categories. The null check covers clearing before any adapter has been built.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            ShowSearchType(s.toString().trim());
        } else {
            if (mDemandSearchAdapter != null) {
                mDemandSearchAdapter.clear();
            }
        }
    }

    /**
     * Builds a new layout manager and category adapter on each qualifying text change, so the rows
     * always carry the latest text.
     */
    private void ShowSearchType(String searchStr) {
       mRvSearchData.setVisibility(View.VISIBLE);
       mLinEmptyView.setVisibility(View.GONE);
       //关闭刷新
        // A refresh or load-more still running for the earlier text is ended, and its answer
        // replaces these rows instead of being appended to them.
        stopLoadData();
        isRefresh = true;
        mTwinklingRefreshlayout.setEnableLoadmore(false);
        mTwinklingRefreshlayout.setEnableRefresh(false);
        List<SearchEntity>list= new ArrayList<>();
        SearchEntity searchEntity_one = new SearchEntity("1",searchStr, Res.getString(R.string.tv_search_job));
        SearchEntity searchEntity_two = new SearchEntity("2",searchStr, Res.getString(R.string.tv_search_enterprise));
        SearchEntity searchEntity_three = new SearchEntity("3",searchStr, Res.getString(R.string.tv_search_special));
        // Rows appear in the order enterprise, job, special. The id string ("2", "1", "3"), not
        // the row position, is what the request later sends as searchType.
        list.add(searchEntity_two);
        list.add(searchEntity_one);
        list.add(searchEntity_three);
        //设置管理器方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvSearchData.setLayoutManager(linearLayoutManager);
        mDemandSearchAdapter = new DemandSearchAdapter<SearchEntity>(mRvSearchData, R.layout.item_search_tab) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, SearchEntity model) {
                helper.setText(R.id.tv_search_type, model.getSearchTypeStr());
                helper.setText(R.id.tv_search_result, model.getSearchStr());
            }
        };
        mRvSearchData.setAdapter(mDemandSearchAdapter);
        //进行赋值
        mDemandSearchAdapter.setData(list);
        mDemandSearchAdapter.notifyDataSetChanged();
        mDemandSearchAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Keeps the row's keyword and category id in fields so that later refresh and
                // load-more callbacks repeat the same search.
                SearchEntity item = (SearchEntity) mDemandSearchAdapter.getData().get(position);
                mSearchStr = item.getSearchStr();
                mSearchType = item.getSearchType();
                refreshData(item.getSearchStr(), item.getSearchType(),mIndex);
            }
        });
    }
    //刷新加载更多
    private void refreshData(String searchStr, String searchType,int index) {
        // Sets up a progress header, header and footer heights with their maximums, and the
        // RecyclerView as the target. It then calls startRefresh. The listener that performs the
        // query is attached after that call.
        ProgressLayout header = new ProgressLayout(mContext);
        mTwinklingRefreshlayout.setHeaderView(header);
        mTwinklingRefreshlayout.setEnableRefresh(true);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mRvSearchData);
        mTwinklingRefreshlayout.startRefresh();
            mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Marks the next result as a replacement and restarts at page 1. Load-more is
                    // turned on here, but refreshJobsList turns it off again when the page holds
                    // fewer than 15 items.
                    isRefresh = true;
                    mIndex = 1;
                    findBySearchData(mSearchStr, mSearchType, mIndex);
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Marks the next result as an append and advances the page, e.g. from 1 to 2
                    // on the first load-more. Pull-to-refresh is re-enabled so the user can start
                    // over.
                    isRefresh = false;
                    mIndex++;
                    findBySearchData(mSearchStr, mSearchType, mIndex);
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                }
            });

    }
    private void findBySearchData(String searchStr, String searchType,int index) {
        // Builds the map the presenter sends. With action "one", the "key1" extra goes in as
        // "recommend". With no action, the same map is sent without it. Any other action builds no
        // request at all.
        Intent data = getIntent();
        String action = data.getAction();
        if(action!=null){
            if(action.equals("one")){
                String key_one = data.getStringExtra("key1");
                Log.d("kankanshisha", "findBySearchData: "+key_one);
                key=key_one;
                Map<String, String> requestData = new HashMap<>();
                requestData.put("searchStr", searchStr);
                requestData.put("searchType", searchType);
                requestData.put("recommend", key);
                requestData.put("page", String.valueOf(index));
                // The size is fixed at 15, the same count refreshJobsList compares against to
                // decide whether another page may exist.
                requestData.put("size",String.valueOf(15));
                // Each request carries the device id and the value stored under "token" read
                // through AbSharedUtil.
                requestData.put("clientId", CommonUtils.getUserDiviceID());
                requestData.put("token", AbSharedUtil.getString(mContext, "token"));
                Log.d("jiayou", "findBySearchData: "+searchStr+"--"+searchType+"--"+CommonUtils.getUserDiviceID());
                mPresenter.findBySearchData(requestData);
            }
        }else{
            Log.d("kankanshisha", "else: action==null"+action);
            Map<String, String> requestData = new HashMap<>();
            requestData.put("searchStr", searchStr);
            requestData.put("searchType", searchType);
            requestData.put("page", String.valueOf(index));
            requestData.put("size",String.valueOf(15));
            requestData.put("clientId", CommonUtils.getUserDiviceID());
            requestData.put("token", AbSharedUtil.getString(mContext, "token"));
            Log.d("jiayou", "findBySearchData: "+searchStr+"--"+searchType+"--"+CommonUtils.getUserDiviceID());
             mPresenter.findBySearchData(requestData);
        }

    }

    @Override
    public void refreshJobsList(List<HomeJobListItem> jobsList) {
        // A null list ends the gesture that asked for it, shows the empty view and disables both
        // gestures. An empty list is handled further down.
        if (jobsList == null) {
            mRvSearchData.setVisibility(View.GONE);
            mLinEmptyView.setVisibility(View.VISIBLE);
            stopLoadData();
            // Cleared only after stopLoadData, which needs the earlier value to end the right
            // gesture.
            isRefresh = false;
            mTwinklingRefreshlayout.setEnableRefresh(false);
            mTwinklingRefreshlayout.setEnableLoadmore(false);
            return;
        }
        // An empty refresh page skips this clear. The branch further down then hides the list and
        // shows the empty view.
        if (isRefresh && jobsList.size() > 0) {
            mDemandSearchAdapter.clear();
        }
        // Every refresh replaces the current adapter. Rows then show jobs, and a tap opens the
        // job detail instead of starting a search. A further page is appended below.
        if (isRefresh) {
        // Job rows show the company, logo, a badge, the title, salary, up to five labels, the
        // city, the matching major and the head count.
        mDemandSearchAdapter = new DemandSearchAdapter<HomeJobListItem>(mRvSearchData, R.layout.adapter_jobs_item2) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobListItem model) {
                helper.setText(R.id.tv_company_name, model.getCompanyName());
                ImageManager imageManager = new ImageManager(mContext);
                imageManager.loadCircleImage(model.getLogoPath(), helper.getImageView(R.id.img_company_icon), R.mipmap.company_logo2);
                // Recommend values 1, 0 and 2 each pick a badge image. Any other value hides the
                // badge view.
                switch (model.getRecommend()) {
                    case 1:
                        helper.setImageResource(R.id.hot_log, R.mipmap.ji3x);
                        break;
                    case 0:
                        helper.setImageResource(R.id.hot_log, R.mipmap.jian3x);
                        break;
                    case 2:
                        helper.setImageResource(R.id.hot_log, R.mipmap.re3x);
                        break;

                    default:
                        helper.getImageView(R.id.hot_log).setVisibility(View.GONE);
                        break;
                }
                helper.setText(R.id.tv_job_name, model.getTitle());
                // Both bounds "0" shows the face-to-face text. An empty lower bound formats the
                // upper alone, and an empty upper bound formats the lower alone. Otherwise
                // money_cx gets both, e.g. "3000" and "5000". From "0" with to "" fails the first
                // test and lands in money_up with "0".
                if (model.getMonthSalaryFrom().equals("0") && model.getMonthSalaryTo().equals("0")) {
                    helper.setText(R.id.tv_month_money, Res.getString(R.string.salary_face_to_face));
                } else if (model.getMonthSalaryFrom().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_down), model.getMonthSalaryTo()));
                } else if (model.getMonthSalaryTo().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_up), model.getMonthSalaryFrom()));
                } else {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_cx), model.getMonthSalaryFrom(), model.getMonthSalaryTo()));
                }

                if (!model.getJobLabel().equals("")) {
                    // Labels are comma separated and only the first five are kept, e.g.
                    // "a,b,c,d,e,f" shows a through e. A blank label string hides the flow layout.
                    String[] values = model.getJobLabel().split(",");
                    TagFlowLayout flowLayout = helper.getView(R.id.tag_job_waflar);
                    flowLayout.setVisibility(View.VISIBLE);
                    flowLayout.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
                    List<String> labelList = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        if (i < 5) {
                            labelList.add(values[i]);
                        }
                    }
                    // Each bound row gets a new StringTagAdapter with an empty second list and
                    // TYPE_LABEL. Its text setup takes a size of 11 and three spacings converted
                    // from dp to pixels.
                    StringTagAdapter stringTagAdapter = new StringTagAdapter(mContext, labelList, new ArrayList<>(), TagAdapter.TYPE_LABEL);
                    stringTagAdapter.setLineNum(5);
                    stringTagAdapter.setTextInfo(11, DensityUtil.dip2px(mContext, 27), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
                    flowLayout.setAdapter(stringTagAdapter);
                    flowLayout.setMaxSelection(0);
                } else {
                    TagFlowLayout flowLayout = helper.getView(R.id.tag_job_waflar);
                    flowLayout.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_company_address, model.getCityName());

                // Label and value are both set to "" when absent, so a reused row view does not
                // keep the previous job's major.
                if (model.getCounterpartMajor() != null && !"".equals(model.getCounterpartMajor())) {
                    helper.setText(R.id.tv_title_profession, DemandSearchActivity.this.getString(R.string.tv_suitable));
                    helper.setText(R.id.tv_profession, model.getCounterpartMajor());
                } else {
                    helper.setText(R.id.tv_title_profession, "");
                    helper.setText(R.id.tv_profession, "");
                }

                // The same rule applies to the head count: with no count, both the label and the
                // value are blanked.
                if (model.getRecruitCount() != null && !"".equals(model.getRecruitCount())) {
                    helper.setText(R.id.tv_demand, DemandSearchActivity.this.getString(R.string.tv_demand_people));
                    helper.setText(R.id.tv_demand_num, String.format(Res.getString(R.string.people_need), model.getRecruitCount()));
                } else {
                    helper.setText(R.id.tv_demand, "");
                    helper.setText(R.id.tv_demand_num, "");
                }
            }
        };
        mRvSearchData.setAdapter(mDemandSearchAdapter);
        mDemandSearchAdapter.setData(jobsList);
        mTwinklingRefreshlayout.startRefresh();
        mDemandSearchAdapter.notifyDataSetChanged();
        mDemandSearchAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {

            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens JumpBearingActivity with the tapped job under "serializable" and "index"
                // set to 2.
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                HomeJobListItem model = (HomeJobListItem) mDemandSearchAdapter.getData().get(position);
                bundle.putSerializable("serializable", model);
                JumpBearingActivity.newInstance(mContext, bundle);
            }
        });
        }

        // A refresh page of exactly 15 items leaves load-more on, and 14 or fewer turns it off. An
        // empty page shows the empty view instead of the list. setData is applied again here with
        // the same list already set above.
        if (isRefresh) {
            mIndex = 1;
            if (jobsList != null && jobsList.size() > 0) {
                mRvSearchData.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                mDemandSearchAdapter.setData(jobsList);
                if (jobsList.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mRvSearchData.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (jobsList != null && jobsList.size() > 0) {
                // Only the first append (page 2) switches the list back to visible, after a
                // refresh result that may have shown the empty view.
                if (mIndex == 2) {
                    mRvSearchData.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                //如果每一次加载的总数据小于15，就关闭加载更多
                if (jobsList.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                // Adds this page after the rows already held, without rebuilding the adapter.
                mDemandSearchAdapter.addMoreData(jobsList);
            } else {
                // An empty append page turns load-more off and shows the no-more-data toast. The
                // rows already shown stay in place.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            // Ends the load-more gesture on every append result, whether or not it brought rows.
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

}
