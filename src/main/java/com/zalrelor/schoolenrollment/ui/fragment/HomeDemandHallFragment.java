/*
 * Shows a paged list of job postings on the home screen, with a filter bar, a picture banner and
 * an app update check. onLazyInitView wires the filter bar, sizes and fills the banner from a
 * remote picture feed, asks the presenter about updates, then builds the pull-to-refresh list and
 * starts the first refresh. Pull-to-refresh and load-more both go through getHomeJobList, which
 * sends the current filter fields and page number to the presenter; the answer comes back through
 * refreshJobsList on success or stopLoadData on failure, and both use isRefresh to decide between
 * replacing and appending. Each filter callback changes those fields, resets the page to 1 and
 * starts a new refresh.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.banner.TuchongEntity;
import com.zalrelor.schoolenrollment.banner.XBanner;
import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.HomeDemandHallContract;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.data.FilterHomeData;
import com.zalrelor.schoolenrollment.data.HomeCategoryItemEntity;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.kefu.ChatAcActivity;
import com.zalrelor.schoolenrollment.presenter.HomeDemandHallPresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeJobHallAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.LocationMyaddress;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.down.MyIntentService;
import com.zalrelor.schoolenrollment.util.dropdownmenu.FilterHomeHourTypeView;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.util.tagflowlayout.ModelUtil;
import com.zalrelor.schoolenrollment.util.tagflowlayout.StringTagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagAdapter;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeDemandHallFragment extends BaseMvpFragment<HomeDemandHallPresenter> implements HomeDemandHallContract.View, LocationMyaddress.locatioMyAddress {

    /**
     * View fields filled by the generated view binder; they are null until binding has run and
     * again after unbind.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mJobRecyclerView;
    FilterHomeHourTypeView mFliteView;
    LinearLayout mLinEmptyView;
   ImageView home_img;
    XBanner mBanner2;
    LinearLayout me_lin2;


    private RxPermissions rxPermissions;
    /**
     * 1-based number of the page last requested: refresh sets it to 1, load-more adds 1, and a
     * failed load-more takes the 1 back.
     */
    private int mIndex = 1;
    /**
     * Index of the filter tab currently open, or -1 when none is; tapping the open tab again
     * closes it.
     */
    private int filterPosition = -1;

    /**
     * Filter values sent with every list request: mLable and mJobType are comma-joined lists
     * ending in a comma, mEducation and mSalary hold one value, and mBranchId is sent as cityId;
     * education and cityId start at "0" until a filter sets them.
     */
    private String mLable = "";
    private String mJobType = "";
    private String mEducation = "0";
    private String mSalary = "";
    private String mOderType = "";
    private String mBranchId = "0";


    private HomeJobHallAdapter<HomeJobListItem> mHomeJobHallAdapter;
    /**
     * True when the pending request came from a pull-to-refresh, false for load-more; it must be
     * set before getHomeJobList so the answer is merged the right way.
     */
    private boolean isRefresh = true;
    private FilterHomeData filterData;
    private List<HomeJobListItem> mHomeJobListItemList = new ArrayList<>();
    private LocationMyaddress myaddress;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeDemandHallFragment newInstance() {
        Bundle args = new Bundle();
        HomeDemandHallFragment fragment = new HomeDemandHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The filter bar is wired before the list is built, because building the list starts the
        // first refresh and the filter callbacks drive later refreshes.
        initFilterView();
        rxPermissions = new RxPermissions(_mActivity);

        //轮播图区域
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.getScreenWidth(getContext())/2);
        // The banner's height is half the screen width, a 2:1 area; a screen 1080 pixels wide gets
        // a banner 540 pixels high.
        mBanner2.setLayoutParams(layoutParams);
        // initBanner installs the image loader and click handling that the banner uses once
        // initData's asynchronous answer supplies its data.
        initBanner(mBanner2);
        initData();
        appUpdate();

        // initrefresh ends by starting a refresh, which loads page 1 with the default filter
        // values.
        initrefresh();

    }

    //更新app
    private void appUpdate() {
        // Asks the presenter whether a newer build exists for platform type "1"; the answer
        // arrives in refreshAppUpdate.
        Map<String, String> params = new HashMap<>(2);
        params.put("platformType", "1");

        getPresenter().updateApp(params);
    }

    //刷新控件
    private void initrefresh() {

        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);

        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);

        mTwinklingRefreshlayout.setTargetView(mJobRecyclerView);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        // Both handlers go through getHomeJobList; its answer or failure reaches refreshJobsList
        // or stopLoadData.
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 with isRefresh set makes refreshJobsList replace the list; load-more is
                // switched back on because a short or empty page may have turned it off.
                isRefresh = true;
                mIndex = 1;
                getHomeJobList(mIndex);
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number rises before the request; after page 1 this asks for page 2, and
                // if that fails stopLoadData returns mIndex to 1 so the next load-more asks for
                // page 2 again. Refresh is re-enabled because the filter panel's callback may have
                // turned it off.
                isRefresh = false;
                mIndex++;
                getHomeJobList(mIndex);
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        mJobRecyclerView.setLayoutManager(linearLayoutManager);


        // Fills one job row from a HomeJobListItem each time the list binds a position.
        mHomeJobHallAdapter = new HomeJobHallAdapter<HomeJobListItem>(mJobRecyclerView, R.layout.adapter_jobs_item2) {


            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobListItem item) {

                helper.setText(R.id.tv_company_name, item.getCompanyName());
                ImageManager mImageManager = new ImageManager(_mActivity);
                mImageManager.loadCircleImage(item.getLogoPath(), helper.getImageView(R.id.img_company_icon), R.mipmap.company_logo2);
                // Hot flag values "1", "2" and "3" pick one of three badge images; any other value
                // sets no badge here.
                switch (item.getHotStringID()) {
                    case "1":
                        helper.setImageResource(R.id.hot_log, R.mipmap.jian3x);
                        break;
                    case "2":
                        helper.setImageResource(R.id.hot_log, R.mipmap.ji3x);
                        break;
                    case "3":
                        helper.setImageResource(R.id.hot_log, R.mipmap.re3x);
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.tv_job_name, item.getTitle());
                //月薪
                if (item.getMonthSalaryFrom().equals("0") && item.getMonthSalaryTo().equals("0")) {
                    helper.setText(R.id.tv_month_money, Res.getString(R.string.salary_face_to_face));
                } else if (item.getMonthSalaryFrom().equals("")) {
                    String salary = String.format(Res.getString(R.string.money_down), item.getMonthSalaryTo());
                    helper.setText(R.id.tv_month_money, salary);
                } else if (item.getMonthSalaryTo().equals("")) {
                    String salary = String.format(Res.getString(R.string.money_up), item.getMonthSalaryFrom());
                    helper.setText(R.id.tv_month_money, salary);
                } else {
                    String salary = String.format(Res.getString(R.string.money_cx), item.getMonthSalaryFrom(), item.getMonthSalaryTo());
                    helper.setText(R.id.tv_month_money, salary);
                }

                // A missing or empty probation period shows a fixed six-month text instead.
                if (item.getProbation() != null && !"".equals(item.getProbation())) {

                    helper.setText(R.id.tv_internship_cycle, String.format("%s", item.getProbation()));
                } else {

                    helper.setText(R.id.tv_internship_cycle, "6个月");
                }
                // The label string must be non-null; a non-empty one is split on commas and shown
                // as tags, an empty one hides the tag row.
                if (!item.getJobLabel().equals("")) {
                    String[] labels = item.getJobLabel().split(",");
                    TagFlowLayout tagLayout = helper.getView(R.id.tag_job_waflar);
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
                    List<String> shownLabels = new ArrayList<>();
                    // Only the first three labels are kept: "a,b,c,d" shows a, b and c.
                    for (int i = 0; i < labels.length; i++) {
                        if (i < 3) {
                            shownLabels.add(labels[i]);
                        }
                    }
                    StringTagAdapter tagAdapter = new StringTagAdapter(_mActivity, shownLabels, new ArrayList<String>(), TagAdapter.TYPE_LABEL);
                    tagAdapter.setLineNum(5);
                    tagAdapter.setTextInfo(11, DensityUtil.dip2px(_mActivity, 27), DensityUtil.dip2px(_mActivity, 6), DensityUtil.dip2px(_mActivity, 6));
                    tagLayout.setAdapter(tagAdapter);
                    tagLayout.setMaxSelection(0);
                } else {
                    TagFlowLayout tagLayout = helper.getView(R.id.tag_job_waflar);
                    tagLayout.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_company_address, item.getCityName());
                // Without a profession both the caption and the value are set to empty text, so
                // recycled rows lose old values.
                if (item.getProName() != null && !"".equals(item.getProName())) {
                    helper.setText(R.id.tv_title_profession, getString(R.string.tv_suitable));
                    helper.setText(R.id.tv_profession, item.getProName());
                } else {
                    helper.setText(R.id.tv_title_profession, "");
                    helper.setText(R.id.tv_profession, "");
                }

                // The head count row follows the same rule: both texts are emptied when there is
                // no count.
                if (item.getRecruitCount() != null && !"".equals(item.getRecruitCount())) {
                    helper.setText(R.id.tv_demand, getString(R.string.tv_demand_people));
                    helper.setText(R.id.tv_demand_num, String.format(Res.getString(R.string.people_need), item.getRecruitCount()));
                } else {
                    helper.setText(R.id.tv_demand, "");
                    helper.setText(R.id.tv_demand_num,"");
                }

            }
        };
        // The adapter is set before the first refresh starts, because the answer is written into
        // it.
        mJobRecyclerView.setAdapter(mHomeJobHallAdapter);
        mTwinklingRefreshlayout.startRefresh();

        // Opens the detail screen with the tapped item passed as a Serializable and index 2;
        // position indexes the adapter's current data.
        mHomeJobHallAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Bundle arguments_job_resume = new Bundle();
                arguments_job_resume.putInt("index", 2);
                arguments_job_resume.putSerializable("serializable", mHomeJobHallAdapter.getData().get(position));
                JumpBearingActivity.newInstance(_mActivity, arguments_job_resume);
            }
        });
    }

    /**
     * 筛选器item点击的事件的监听
     */
    private void initFilterView() {

        // Filter data combines a province list as sort options with the home category list.
        filterData = new FilterHomeData();

        filterData.setSorts(ModelUtil.getProvinces());

        filterData.setCategorys(ModelUtil.getHomeCategoryData());

        mFliteView.setFilterData(filterData);
        mFliteView.setOnFilterClickListener(new FilterHomeHourTypeView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Tapping the open tab closes all panels and clears the marker; tapping another
                // tab opens that tab's panel.
                if (filterPosition == position) {
                    mFliteView.resetAllStatus();
                    filterPosition = -1;
                } else {
                    filterPosition = position;
                    mFliteView.showFilterLayout(position);
                }

            }
        });
        mFliteView.setHideChange(new FilterHomeHourTypeView.hideChange() {
            @Override
            public void change(boolean show) {
                // Pull-to-refresh follows the flag: enabled and the tab marker cleared on true,
                // disabled on false; over-scroll stays off in both cases.
                if (show) {
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);//关闭虚拟刷新
                    filterPosition = -1;
                } else {
                    mTwinklingRefreshlayout.setEnableRefresh(false);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);//关闭虚拟刷新
                }
            }
        });
        mFliteView.setOnItemCategoryClickListener(new FilterHomeHourTypeView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterEntity item) {
                // A category choice stores its value as the cityId sent with the next request,
                // then refreshes from page 1.
                filterPosition = -1;
                mIndex = 1;
                mBranchId = item.getValue();
                Log.d("token_branchid==", mBranchId);
                mTwinklingRefreshlayout.startRefresh();
            }
        });

        mFliteView.setOnItemSortClickListener(new FilterHomeHourTypeView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(List<FilterEntity> list) {
                // The sort values are rebuilt from empty each time, so earlier picks don't pile
                // up; picks with values "2" and "5" give "2,5,".
                filterPosition = -1;
                mJobType = "";
                for (int i = 0; i < list.size(); i++) {
                    mJobType += list.get(i).getValue() + ",";
                }
                mIndex = 1;
                Log.d("token_mJobType==", "" + mJobType);
                mTwinklingRefreshlayout.startRefresh();
            }
        });
        mFliteView.setOnItemFilterClickListener(new FilterHomeHourTypeView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(List<FilterEntity> citys, List<FilterEntity> jobtypes, List<FilterEntity> salaries, List<FilterEntity> times, String distance) {
                // Cities are joined into mLable the same way; education and salary take only the
                // first chosen entry, and an empty choice sends "" rather than the starting "0".
                filterPosition = -1;
                Log.d("tag", "onItemFilterClick<>" + citys.size() + ":" + jobtypes.size() + ":" + salaries.size());
                if (!citys.isEmpty()) {
                    mLable = "";
                    for (FilterEntity citysList : citys) {
                        mLable += citysList.getValue() + ",";
                    }
                } else {
                    mLable = "";
                }
                if (!jobtypes.isEmpty()) {
                    mEducation = jobtypes.get(0).getValue();
                } else {
                    mEducation = "";
                }
                if (!salaries.isEmpty()) {
                    mSalary = salaries.get(0).getValue();
                } else {

                    mSalary = "";
                }
                mIndex = 1;
                Log.d("token_mLable==", "" + mLable + "mEducation==" + mEducation + "mSalary==" + mSalary);
                mTwinklingRefreshlayout.startRefresh();
            }
        });
    }

    /**
     * 获取岗位列表，带参数
     */
    private void getHomeJobList(int pageIndex) {
        // Page size is fixed at 15, which must match the 15 that refreshJobsList uses to decide
        // whether another page may exist.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("size", String.valueOf(15));
        params.put("cityId", mBranchId);
        params.put("jobType", mJobType);
        params.put("jobLabel", mLable);
        params.put("education", mEducation);
        params.put("salary", mSalary);
        // The device id and the stored login token go with every list request.
        params.put("clientId", CommonUtils.getUserDiviceID());
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getHomeJobList(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homedemandhall4;
    }

    /**
     * Handles clicks from the three views the binder wires up, told apart by view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_search_content:

                // An open filter panel is closed before the search screen starts; the image button
                // opens search without closing it.
                if(mFliteView!=null&&mFliteView.isShowing()){
                    mFliteView.hide();
                }
                Intent searchIntent = new Intent(mContext, DemandSearchActivity.class);
                startActivity(searchIntent);

                break;
            case R.id.home_img:
               Intent imgSearchIntent = new Intent(mContext, DemandSearchActivity.class);
                startActivity(imgSearchIntent);
                break;
            case R.id.me_lin2:

                // A second tap within the short interval ButtonUtils checks is ignored, on top of
                // the binder's own debouncing.
                if (ButtonUtils.isFastDoubleClick()) {
                    Log.i("MainActivity", "间隔太短");
                    return;
                }
                Log.i("MainActivity", "按钮点击");
                ChatClient chatClient = ChatClient.getInstance();
                boolean loggedInBefore = chatClient.isLoggedInBefore();
                // An earlier chat login opens the support chat screen at once; otherwise a login
                // is started and the screen is opened from its callback.
                if (loggedInBefore) {
                    Intent intent = new IntentBuilder(getContext())
                            .setTargetClass(ChatAcActivity.class)
                            .setTitleName("客服")
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .build();
                    startActivity(intent);
                } else {
                    //login

                    ChatClient.getInstance().login("YOUR_USERNAME", "YOUR_PASSWORD", new Callback() {
                        @Override
                        public void onSuccess() {
                            ChatClient chatClient = ChatClient.getInstance();
                            boolean loggedInBefore = chatClient.isLoggedInBefore();
                            if (loggedInBefore) {
                                //启动会话初始
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);

                            } else {
                                //打印错误信息
                                Log.e("tga", "CA--------onSuccess");
                            }

                        }

                        @Override
                        public void onError(int i, String s) {
                            ChatClient chatClient = ChatClient.getInstance();
                            boolean loggedInBefore = chatClient.isLoggedInBefore();
                            if (loggedInBefore) {
                                //启动会话初始
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);

                            } else {
                                //打印错误信息
                                Log.e("tga", "CA---onError-----code:" + i + "------error:" + s);
                            }

                        }

                        @Override
                        public void onProgress(int i, String s) {
                            ChatClient chatClient = ChatClient.getInstance();
                            boolean loggedInBefore = chatClient.isLoggedInBefore();
                            if (loggedInBefore) {
                                //启动会话初始
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);

                            } else {
                                //打印错误信息
                                Log.e("tga", "CA--------onProgress");
                            }

                        }
                    });

                }

                break;
        }
    }


    @Override
    public void refreshJobsList(List<HomeJobListItem> jobListItems) {

        // A refresh clears the list only when the new page has items; the empty case keeps the old
        // rows but hides the list below.
        if(isRefresh && jobListItems.size() > 0)
            mHomeJobHallAdapter.clear();

        if (isRefresh) {
            mIndex = 1;
            if (jobListItems != null && jobListItems.size() > 0) {
                mJobRecyclerView.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                mHomeJobHallAdapter.setData(jobListItems);
                // Exactly 15 items means another page may exist, so load-more stays on; 9 items
                // marks the last page and turns it off.
                if (jobListItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                //没有数据show出列表提示，界面会改变
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mJobRecyclerView.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (jobListItems != null && jobListItems.size() > 0) {
                // mIndex 2 is the first load-more after page 1, which makes the list visible again
                // in case a refresh had hidden it.
                if (mIndex == 2) {
                    mJobRecyclerView.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }

                if (jobListItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                // Load-more pages are appended; the same 15-item rule decides whether load-more
                // stays on.
                mHomeJobHallAdapter.addMoreData(jobListItems);
            } else {
                // An empty later page turns load-more off and tells the user there is no more
                // data.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }

            mTwinklingRefreshlayout.finishLoadmore();
        }

    }

    @Override
    public void refreshCategoryList(List<HomeCategoryItemEntity> homeCategoryItemEntityList) {

    }

    @Override
    public void refreshBottomBanner(AdvResourcePubRecordList bottomBanner) {
    }

    @Override
    public void refreshAppUpdate(AppUpdate appUpdate, boolean silent) {

        // Only a success code is acted on; any other code shows nothing, even when not silent.
        if (appUpdate.getCode().equals(API.SUCCESS_CODE)) {
            if (appUpdate.getData() != null) {
                // The server's versionCode must be an integer string; it is compared with the
                // installed version number, so "12" against 11 shows the update dialog.
                if (Integer.parseInt(appUpdate.getData().getVersionCode()) > CommonUtils.getVersionNumber(_mActivity)) {
                    View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    tvTitle.setText(Res.getString(R.string.update_app));

                    DialogPlus.newDialog(_mActivity)
                            .setContentHolder(new ViewHolder(inflate))
                            .setMargin(DensityUtil.dip2px(_mActivity, 33), 10, DensityUtil.dip2px(_mActivity, 33), 10)
                            .setInAnimation(R.anim.fade_in_center)
                            .setOutAnimation(R.anim.fade_out_center)
                            .setGravity(Gravity.CENTER)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_cancle:
                                            dialog.dismiss();
                                            break;
                                        case R.id.btn_ok:

                                            // The download URL and a fixed file name in the app's
                                            // private files folder are handed to MyIntentService,
                                            // and the dialog closes at once.
                                            String url = appUpdate.getData().getUrl();
                                            String destination = _mActivity.getFilesDir().getPath() + "/huipai.apk";

                                            MyIntentService.startUpdateService(_mActivity, url, destination);

                                            dialog.dismiss();

                                            break;
                                    }
                                }
                            })
                            .create().show();
                } else {
                    // silent suppresses the already-latest toast, both when the version is not
                    // newer and when no data came back.
                    if (!silent) {
                        showToast(Res.getString(R.string.isNewVersion));
                    }
                }
            } else {
                if (!silent) {
                    showToast(Res.getString(R.string.isNewVersion));
                }
            }
        }
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String err) {

    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void stopLoadData() {
        // Closes whichever indicator the pending request used, chosen by isRefresh.
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mIndex--; // the failed page is asked for again by the next load-more
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String err) {
        ToastUtil(err);
    }

    @Override
    protected HomeDemandHallPresenter getPresenter() {

        // Each call creates a new HomeDemandHallPresenter bound to this view, so separate calls
        // share no presenter state.
        return new HomeDemandHallPresenter(_mActivity, this);
    }


    private void initBanner(XBanner xBanner) {


        // Banner taps show a toast with the 1-based position, so the first picture reports 1.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Toast.makeText(getContext(), "点击了第" + (position + 1) + "图片", Toast.LENGTH_SHORT).show();
            }
        });
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner item must be a picture view and its model an entry with at least one
                // image; the image address is built from that first image's user id and image id.
                SimpleDraweeView draweeView = (SimpleDraweeView) view;
                TuchongEntity.FeedListBean.EntryBean entity = (TuchongEntity.FeedListBean.EntryBean) model;
                draweeView.setImageURI(Uri.parse("https://photo.tuchong.com/"
                        + entity.getImages().get(0).getUser_id()
                        + "/f/"
                        + entity.getImages().get(0).getImg_id()
                        + ".jpg"));
            }
        });
    }



    private void initData() {
        // Fetches the picture feed for the banner; a failed request shows a toast, and unparseable
        // text leaves the banner unchanged.
        OkHttpUtils.get()
                .url("https://api.tuchong.com/2/wall-paper/app")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        TuchongEntity tuchongEntity;
                        try {
                            tuchongEntity = gson.fromJson(response, TuchongEntity.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        // An answer that is not a picture feed leaves the banner as it is, as a failed request does.
                        if (tuchongEntity == null || tuchongEntity.getFeedList() == null) return;
                        List<TuchongEntity.FeedListBean> feedList = tuchongEntity.getFeedList();
                        List<TuchongEntity.FeedListBean.EntryBean> entryBeen = new ArrayList<>();
                        for (int i = 0; i < feedList.size(); i++) {
                            TuchongEntity.FeedListBean feedListBean = feedList.get(i);
                            // Only feed items of type "post" become banner entries.
                            if ("post".equals(feedListBean.getType())) {
                                entryBeen.add(feedListBean.getEntry());
                            }
                        }
                        // Auto-play runs only with more than one picture, so a single picture
                        // stays still.
                        mBanner2.setAutoPlayAble(entryBeen.size() > 1);
						mBanner2.setIsClipChildrenMode(true);
                        mBanner2.setBannerData(R.layout.layout_fresco_imageview, entryBeen);

                    }
                });
    }

}
