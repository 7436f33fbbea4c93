/*
 * Shows a hall of job listings in a pull-to-refresh list, together with a filter bar, an image
 * banner, and shortcut areas that open search screens or a customer-service chat. onLazyInitView
 * asks the presenter for user info, job categories and a bottom banner, then sets up the banner,
 * the app bar listener and the refresh layout. initrefresh ends by starting a refresh; its handler
 * requests page mIndex of jobs and reloads the banner data. The presenter answers through the
 * contract callbacks: refreshCategoryList builds the filter bar, refreshUserInfo sets mStatue,
 * which gates most clicks, and refreshJobsList replaces or appends rows depending on isRefresh.
 * The filter fields are read by getHomeJobList on every page request, so each filter listener
 * resets the page and restarts the refresh.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.banner.XBanner;
import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.banner.entity.BannerEntity;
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
import com.zalrelor.schoolenrollment.kefu.RandomStringUtil;
import com.zalrelor.schoolenrollment.presenter.HomeDemandHallPresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity2;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeJobHallAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.LocationMyaddress;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.down.MyIntentService;
import com.zalrelor.schoolenrollment.util.dropdownmenu.FilterHomeHourTypeView;
import com.zalrelor.schoolenrollment.util.dropdownmenu.GlideCircleTransform;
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

public class HomeDemandHallFragment4 extends BaseMvpFragment<HomeDemandHallPresenter> implements HomeDemandHallContract.View, LocationMyaddress.locatioMyAddress {
    /**
     * These views are assigned by the generated ViewBinder, so they stay package-private and are
     * null until bind has run.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mJobRecyclerView;
    FilterHomeHourTypeView mFliteView;
    LinearLayout mLinEmptyView;
    ImageView home_img;
    XBanner mBanner2;
    LinearLayout me_lin2;
    LinearLayout me_lin;
    LinearLayout order_lin;
    LinearLayout home_lin;
    AppBarLayout mAppBarLayout;
    LinearLayout ll2Gone;
    CoordinatorLayout coordLayout;

    /**
     * Set only by getAPPLocalVersion.
     */
    private int localVersionCode;
    private String localVersionName;
    private LocationMyaddress myaddress;
    private HomeJobHallAdapter<HomeJobListItem> mHomeJobHallAdapter;
    /**
     * The page number of the latest job request. A refresh sets it to 1 and load-more increments
     * it. stopLoadData decrements it after a failed load-more, so the next load-more asks for the
     * same page again.
     */
    private int mIndex = 1;
    /**
     * Category entries for the filter bar. refreshCategoryList replaces this list, and the new
     * list always begins with an entry whose value is empty.
     */
    private List<FilterEntity> mCategoryList = new ArrayList<>();
    private FilterHomeData filterData;
    /**
     * The filter tab that is currently open, or -1 when none is. Every filter callback resets it
     * to -1.
     */
    private int filterPosition = -1;//点击了哪一个item
    /**
     * Job label values, each followed by a comma. For example, values a and b give "a,b,". The
     * value is sent as jobLabel even when empty.
     */
    private String mLable = "";
    private String mJobType = "";
    /**
     * Starts as "0", which is sent as education until a filter is applied. After that it holds the
     * first chosen value, or "" when none is chosen.
     */
    private String mEducation = "0";
    private String mSalary = "";
    private String mOderType = "";
    /**
     * The category value sent as provinceId. An empty value or "0" leaves provinceId out of the
     * request.
     */
    private String mBranchId = "";
    /**
     * True when the pending job request replaces the list, as on a pull-down or a filter change,
     * and false when it appends a page. refreshJobsList and stopLoadData both branch on this flag.
     */
    private boolean isRefresh = true;
    private List<HomeJobListItem> mHomeJobListItemList = new ArrayList<>();
    /**
     * Mirrors the flag passed to the filter view's hideChange callback. While it is false, the app
     * bar listener keeps pull-to-refresh disabled whatever the offset.
     */
    private boolean isRefreshing = true;
    private RxPermissions rxPermissions;//处理android Api,兼容6.0权限
    private int mOffset = 0;

    /**
     * The argument bundle is empty, and this fragment's code reads no arguments.
     */
    public static HomeDemandHallFragment4 newInstance() {
        Bundle args = new Bundle();
        HomeDemandHallFragment4 fragment = new HomeDemandHallFragment4();
        fragment.setArguments(args);
        return fragment;
    }

 /**
  * The user status taken from refreshUserInfo. Until that response arrives it is empty, so every
  * click that requires "1" shows the permission toast instead.
  */
 private String mStatue ="";
    /**
     * Requests one record (page 1, size 1). The presenter answers through refreshBottomBanner,
     * which only logs it.
     */
    private void getTopBannerList() {
        Map<String, String> map = new HashMap<>(2);
        map.put("page", "1");
        map.put("size", "1");
        //底部广告
        mPresenter.getBottomBanner(map);
    }

    @Override
    protected HomeDemandHallPresenter getPresenter() {
        // Builds a new presenter bound to the host activity and this view on each call. The direct
        // getPresenter() calls in this class therefore each use a fresh instance.
        return new HomeDemandHallPresenter(_mActivity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homedemandhall4;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getUserInfo();//获取用户信息
        // The search strip starts out visible. The app bar listener hides it when the offset
        // becomes positive while the filter flag is set.
        ll2Gone.setVisibility(View.VISIBLE);
        getHomeCategoryData();
        rxPermissions = new RxPermissions(_mActivity);
        getTopBannerList();
        // The banner height is half the screen width, giving a 2:1 area before any banner data
        // arrives. For example, a 1080 px wide screen gives a 540 px high banner.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext()) / 2);
        mBanner2.setLayoutParams(layoutParams);
        initBanner(mBanner2);
        initAppBarChangeListener();
        // initrefresh runs last because it ends by starting the first refresh, which loads page 1
        // of jobs and the banner data.
        initrefresh();
    }

    /**
     * 更新app
     */
    private void appUpdate() {
        // Asks for the latest version for platform type "1". The presenter answers through
        // refreshAppUpdate.
        Map<String, String> map = new HashMap<>(2);
        map.put("platformType", "1");
        getPresenter().updateApp(map);
    }

    /**
     * 刷新成功加载更多方法
     */
    private void initrefresh() {
        ProgressLayout progressLayout = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(progressLayout);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);//禁止越界回弹
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mJobRecyclerView);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        // Both handlers also call initData, so the banner list is fetched again on every pull-down
        // and every page load.
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                super.onRefresh(refreshLayout);
                Log.d("hahah", "onRefresh: 123213123123" );
                // Switches to replace mode at page 1. refreshJobsList then sets the rows and calls
                // finishRefreshing.
                isRefresh = true;
                mIndex = 1;
                getHomeJobList(mIndex);
                //加载首页顶部广告
                initData();
                mTwinklingRefreshlayout.setEnableLoadmore(true);//加载了数据，之前禁用，需要打开
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载更多
                super.onLoadMore(refreshLayout);
                // Switches to append mode for the next page. For example, after page 1 this
                // requests page 2, and refreshJobsList adds its rows with addMoreData.
                isRefresh = false;
                mIndex = mIndex + 1;
                getHomeJobList(mIndex);
                //加载首页顶部广告
                initData();
                mTwinklingRefreshlayout.setEnableRefresh(true);

            }

        });
        //获得recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        mJobRecyclerView.setLayoutManager(manager);
        //设置适配器
        mHomeJobHallAdapter = new HomeJobHallAdapter<HomeJobListItem>(mJobRecyclerView, R.layout.adapter_jobs_item2) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobListItem model) {
                // On API 24 and below the label gets a plain white background; newer versions get
                // the drawable.
                if (Build.VERSION.SDK_INT<=24){
                    helper.getView(R.id.zjkcTxt).setBackgroundResource(R.color.white);
                }else {
                    helper.getView(R.id.zjkcTxt).setBackgroundResource(R.drawable.bg_white_pointfive);
                }
                helper.setText(R.id.tv_company_name, model.getCompanyName());
                ImageManager imageManager = new ImageManager(_mActivity);
                imageManager.loadCircleImage(model.getLogoPath(), helper.getImageView(R.id.img_company_icon), R.mipmap.company_logo2);
                Log.d("leoc1", "getCounterpartMajor: "+model.getCounterpartMajor());
                Log.d("leoc1", "model.getRecommend()): "+model.getRecommend());
                // getRecommend is a bit set in which the values 2, 4 and 16 each show one badge.
                // For example, 6 shows the first two badges and hides the third. The same three
                // values are sent as the recommend extra by the home_lin, me_lin and order_lin
                // shortcuts.
                if ((model.getRecommend()&2)==2){
                    helper.setImageResource(R.id.hot_log,R.mipmap.jian3x);
                    helper.getView(R.id.hot_log).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.hot_log).setVisibility(View.GONE);
                }
                if ((model.getRecommend()&4)==4){
                    helper.setImageResource(R.id.hot_log2,R.mipmap.ji3x);
                    helper.getView(R.id.hot_log2).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.hot_log2).setVisibility(View.GONE);
                }
                if ((model.getRecommend()&16)==16){
                    helper.setImageResource(R.id.hot_log3,R.mipmap.re3x);
                    helper.getView(R.id.hot_log3).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.hot_log3).setVisibility(View.GONE);

                }
                Log.d("ta111g", "refreshJobsList: " + model.getLogoPath());
                helper.setText(R.id.tv_job_name, model.getTitle());
                // Both salary strings are compared with equals, so neither may be null. If both
                // are "0", the face-to-face text is shown. An empty lower end uses money_down with
                // only the upper value, an empty upper end uses money_up with only the lower
                // value, and anything else uses money_cx with both.
                if (model.getMonthSalaryFrom().equals("0")&&model.getMonthSalaryTo().equals("0")){
                    helper.setText(R.id.tv_month_money,Res.getString(R.string.salary_face_to_face));
                }else if (model.getMonthSalaryFrom().equals("")){
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_down),model.getMonthSalaryTo()));
                }else if (model.getMonthSalaryTo().equals("")){
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_up),model.getMonthSalaryFrom()));
                }else {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_cx),model.getMonthSalaryFrom(),model.getMonthSalaryTo()));
                }
                // A null or empty probation falls back to the fixed six-month text.
                if ((null != model.getProbation()) && !"".equals(model.getProbation())) {
                    helper.setText(R.id.tv_internship_cycle, String.format("%s", model.getProbation()));
                } else {
                    helper.setText(R.id.tv_internship_cycle, "6个月");
                }
                //职位标签，最多显示前三个
                String job = model.getJobLabel();
                // getJobLabel must not be null, because equals is called on it. An empty value
                // hides the whole tag row.
                if (model.getJobLabel().equals("")){
                    helper.getView(R.id.tag_job_waflar).setVisibility(View.GONE);
                }else {
                    // For example, "a,b,c,d" splits into four names, and the loop keeps only a, b
                    // and c.
                    String[] names = job.split(",");
                    TagFlowLayout tag_job_waflar = helper.getView(R.id.tag_job_waflar);
                    tag_job_waflar.setVisibility(View.VISIBLE);
                    tag_job_waflar.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i <names.length ; i++) {
                        if(i<3){
                            strings.add(names[i]);
                        }
                    }
                    StringTagAdapter tagAdapter = new StringTagAdapter(_mActivity, strings, new ArrayList<String>(),TagAdapter.TYPE_LABEL);
                    tagAdapter.setLineNum(5);
                    tagAdapter.setTextInfo(11, DensityUtil.dip2px(_mActivity,27),
                            DensityUtil.dip2px(_mActivity,6),
                            DensityUtil.dip2px(_mActivity,6));
                    tag_job_waflar.setAdapter(tagAdapter);
                    tag_job_waflar.setMaxSelection(0);
                }
                helper.setText(R.id.tv_company_address, (model.getCityName()));
                // When the major is missing, both the title and the value are cleared rather than
                // left as they were, so a recycled row does not show another job's major.
                if ((null != model.getCounterpartMajor()) && !"".equals(model.getCounterpartMajor())) {
                    helper.setText(R.id.tv_title_profession, getString(R.string.tv_suitable));
                    helper.setText(R.id.tv_profession, (model.getCounterpartMajor()));
                } else {
                    helper.setText(R.id.tv_title_profession, "");
                    helper.setText(R.id.tv_profession, "");
                }
                // The recruit count follows the same rule: both the label and the number are set
                // together or cleared together.
                if ((null != model.getRecruitCount()) && !"".equals(model.getRecruitCount())) {
                    helper.setText(R.id.tv_demand, getString(R.string.tv_demand_people));
                    helper.setText(R.id.tv_demand_num, String.format(Res.getString(R.string.people_need), model.getRecruitCount()));
                } else {
                    helper.setText(R.id.tv_demand, "");
                    helper.setText(R.id.tv_demand_num, "");
                }

            }
        };
        mJobRecyclerView.setAdapter(mHomeJobHallAdapter);
        // Starts the first load through onRefresh, so page 1 and the banner are requested as soon
        // as the adapter is in place.
        mTwinklingRefreshlayout.startRefresh();
        mHomeJobHallAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Rows open only for users whose status is "1"; everyone else gets the permission
                // toast.
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                // position indexes the adapter's current data, which refreshJobsList keeps in step
                // with the rows shown. The item is passed on with index 2.
                HomeJobListItem jobListItem = mHomeJobHallAdapter.getData().get(position);
                bundle.putSerializable("serializable", jobListItem);
                JumpBearingActivity.newInstance(_mActivity, bundle);
            }
        });
    }

    /**
     * Moves the app bar directly through its behavior: offset 0 shows it fully, and minus its
     * height hides it. The layout params must be CoordinatorLayout params for the cast to succeed.
     * If they carry another kind of behavior, nothing moves.
     */
    private void scrollToTop(boolean expand) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        boolean isBehavior = behavior instanceof AppBarLayout.Behavior;
        if (isBehavior ){
            AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) behavior;
            if(expand) {
                mBehavior.setTopAndBottomOffset(0);
            }else{
                mBehavior.setTopAndBottomOffset(-mAppBarLayout.getHeight());
            }
            Log.d("leoo","scrollToTop: "+isBehavior);
        }
    }

    private void initAppBarChangeListener() {
        mAppBarLayout.getTotalScrollRange();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("offfect==",""+verticalOffset);
                mOffset = verticalOffset;
                Log.d("leoo", "height"+ll2Gone.getHeight());
                // With the filter flag set, a positive offset enables refresh and hides the strip,
                // and zero enables refresh but leaves the strip as it is. A negative offset, or a
                // cleared flag, disables refresh and shows the strip. For example, offset -30
                // disables pull-to-refresh until the bar returns to 0.
                if (verticalOffset > 0 && isRefreshing == true) {
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);//禁止越界回弹
                    ll2Gone.setVisibility(View.GONE);
                    Log.d("hahah", "verticalOffset > 0 && isRefreshing" );
                } else if (verticalOffset == 0 && isRefreshing == true) {
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);//禁止越界回弹
                } else {
                    mTwinklingRefreshlayout.setEnableRefresh(false);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    ll2Gone.setVisibility(View.VISIBLE);
                    Log.d("hahah", "else " );
                }
            }
        });
    }


    /**
     * Builds the filter bar from the province list and mCategoryList. It is called from
     * refreshCategoryList, so the bar is filled only once categories arrive, and it gets fresh
     * listeners each time.
     */
    private void initFilterView() {
        filterData = new FilterHomeData();
        // 设置区域数据
        filterData.setSorts(ModelUtil.getProvinces());
        // 设置分类数据
        filterData.setCategorys(mCategoryList);
        mFliteView.setFilterData(filterData);
        mFliteView.setOnFilterClickListener(new FilterHomeHourTypeView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Tapping the open tab closes it, and tapping another tab opens that one. For
                // example, tapping tab 1 twice opens it and then closes it, leaving -1. The app
                // bar collapses in both cases.
                if (filterPosition == position) {
                    mFliteView.resetAllStatus();
                    filterPosition = -1;
                } else {
                    filterPosition = position;
                    mFliteView.showFilterLayout(position);
                }
                mAppBarLayout.setExpanded(false);
            }
        });

        //分类显示的状态
        mFliteView.setHideChange(new FilterHomeHourTypeView.hideChange() {
            @Override
            public void change(boolean ischange) {
                // A true flag re-enables pull-to-refresh and forgets the open tab. A false flag
                // disables refresh. The app bar listener reads the stored flag.
                if (ischange == true) {
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);//禁止越界回弹
                    filterPosition = -1;
                    Log.d("leo", "ischange(if): "+ischange);
                } else {
                    mTwinklingRefreshlayout.setEnableRefresh(false);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    Log.d("leo", "ischange(else): "+ischange);
                }
                isRefreshing = ischange;
            }
        });
        mFliteView.setOnItemCategoryClickListener(new FilterHomeHourTypeView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterEntity entity) {
                //重新刷新数据
                filterPosition = -1;
                Log.d("leo", "onItemCategoryClick<>" + entity.getKey());
                mIndex = 1;
                // The chosen entry's value is sent as provinceId. The first category entry has an
                // empty value, so choosing it drops that filter.
                mBranchId = entity.getValue();
                Log.d("leo", "token_branchid==" + mBranchId);
                mAppBarLayout.setExpanded(false);
                // startRefresh goes through onRefresh, which sets isRefresh and resets mIndex to 1
                // again before the request.
                mTwinklingRefreshlayout.startRefresh();
            }
        });
        mFliteView.setOnItemSortClickListener(new FilterHomeHourTypeView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(List<FilterEntity> entity) {
                filterPosition = -1;
                mJobType = "";
                // Values are joined with commas, with no trailing comma. For example, values 1 and
                // 3 give "1,3", and an empty selection gives "", which getHomeJobList leaves out.
                for (int i = 0; i < entity.size(); i++) {
                    if(i==entity.size()-1){
                        mJobType = mJobType + entity.get(i).getValue() ;
                    }else {
                        mJobType = mJobType + entity.get(i).getValue() + ",";
                    }
                }
                mIndex = 1;
                Log.d("token_mJobType==", mJobType);
                mTwinklingRefreshlayout.startRefresh();
            }
        });
        mFliteView.setOnItemFilterClickListener(new FilterHomeHourTypeView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(List<FilterEntity> jobEntitys, List<FilterEntity> educationEntity,
                                          List<FilterEntity> salaryEntity, List<FilterEntity> extraEntity, String minEdit) {
                filterPosition = -1;
                Log.d("tag", "onItemFilterClick<>" + jobEntitys.size() + ":" + educationEntity.size() + ":" + salaryEntity.size());
                // Labels keep a trailing comma, as in "a,b,". Education and salary take only the
                // first chosen entry, and an empty list clears the field to "".
                if (!jobEntitys.isEmpty()) {
                    mLable = "";
                    for (FilterEntity entity : jobEntitys) {
                        mLable = mLable+entity.getValue()+",";
                    }
                } else {
                    mLable = "";
                }

                if (!educationEntity.isEmpty()) {
                    mEducation = educationEntity.get(0).getValue();
                } else {
                    mEducation = "";
                }
                if (!salaryEntity.isEmpty()) {
                    mSalary = salaryEntity.get(0).getValue();
                } else {
                    mSalary = "";
                }
                mIndex = 1;
                Log.d("token_mLable==", mLable + "mEducation==" + mEducation + "mSalary==" + mSalary);
                mTwinklingRefreshlayout.startRefresh();
            }
        });
    }
    private void getHomeCategoryData() {
        // 获取职位分类
        getPresenter().getHomeCategoryList();
    }
    @Override
    public void refreshCategoryList(List<HomeCategoryItemEntity> categoryData) {
        // The first entry, with an empty value, is always present. A null or empty category list
        // yields a bar with only that entry.
        List<FilterEntity> tempFilterEntity = new ArrayList<>();
        tempFilterEntity.add(new FilterEntity("全部", ""));//0
        if (categoryData != null && categoryData.size() > 0) {
            for (int i = 0; i < categoryData.size(); i++) {
                tempFilterEntity.add(new FilterEntity(categoryData.get(i).getName(), categoryData.get(i).getId()));
            }
        }
        mCategoryList = tempFilterEntity;
        initFilterView();
    }

    private void getHomeJobList(int index) {
        Map<String, String> map = new HashMap<>(14);
        map.put("page", String.valueOf(index));
        // The page size of 15 matches the full-page check in refreshJobsList, which uses it to
        // decide whether load-more stays enabled.
        map.put("size", String.valueOf(15));
        // A jobType of "" or "," is left out. The label, education and salary keys are always
        // sent, even when their value is empty.
        if (!mJobType.equals(",") && !mJobType.isEmpty())
            map.put("jobType", mJobType);
        if (!mBranchId.isEmpty()&&!mBranchId.equals("0"))
            map.put("provinceId", mBranchId);
        map.put("jobLabel", mLable);
        map.put("education", mEducation);
        map.put("salary", mSalary);
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        Log.d("map=====",map.toString());
        // 获取首页列表职位列表
        getPresenter().getHomeJobList(map);
    }
    private void okHttpUtils(String array){
    }
    /**
     * The response arrives in refreshUserInfo, which sets mStatue and the phone number.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>(2);
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        map.put("clientId", CommonUtils.getUserDiviceID());
        //获取个人信息
        getPresenter().getUserInfo(map);
    }
    private UserInfo mUserInfo ;
    private String mPhone;
    @Override
    public void refreshUserInfo(UserInfo data) {
        // getCode must not be null. On success with data, the user is stored, the phone is saved
        // under "mobile", the status is taken, and a chat account named after the phone is
        // registered. A token failure code goes to login, and any other code changes nothing.
        if (data.getCode().equals(API.SUCCESS_CODE)) {
            if (data.getData() != null) {
                mUserInfo = data;
                mPhone = mUserInfo.getData().getPhone();
                AbSharedUtil.putString(getActivity(),"mobile",mPhone);
                mStatue = mUserInfo.getData().getStatus();

                // 注册ChatClient账号
                ChatClient.getInstance().register(mPhone, "YOUR_CHAT_PASSWORD", new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("tga", "success");

                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("tga", "onError-----code:" + code + "------error:" + error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.e("tga", "onProgress");
                    }
                });

                Log.d("mPhone", "refreshUserInfo:-----mPhone----- "+mPhone );
            }
        } else if (data.getCode().equals(API.TOKENFALIR)) {
            toLogin(true);
        }
    }

    /**
     * Installs a profile provider for chat rows; it must run after refreshUserInfo has set
     * mUserInfo, because sent rows read the gender from it.
     */
    private void setEaseUIProvider(Context context) {
        Log.d("talk", "setEaseUIProvider: ----设置聊天头像");
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            /**
             * @param message 直接从message里面取得相应的扩展字段（AgentInfo）
             **/
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // For received rows, the nickname starts as the sender id and is replaced by the
                // agent's nickname when one exists. The agent avatar gets "http:" in front when it
                // does not start with "http", for example a value beginning with "//".
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatarURL = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatarURL)) {
                                if (!avatarURL.startsWith("http")) {
                                    avatarURL = "http:" + avatarURL;
                                }
                                Glide.with(context).load(avatarURL)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.ic2_launcher)
                                        .transform(new GlideCircleTransform(context))
                                        .into(userAvatarView);
                            } else {
                                userAvatarView.setImageResource(R.drawable.ic2_launcher);
                            }

                        } else {
                            userAvatarView.setImageResource(R.drawable.ic2_launcher);
                        }
                    }
                } else if (message.direct() == Message.Direct.SEND) {
                    if (userAvatarView != null) {
                        String gender = mUserInfo.getData().getGender();
                        if (gender!=null){
                            userAvatarView.setImageResource(mUserInfo.getData().getGender().equals("1")?R.mipmap.icon_man_head:R.mipmap.icon_woman_head);
                            Log.d("talk", "不等于null: ----gender!=mull"+gender);
                        }else {
                            userAvatarView.setImageResource(R.mipmap.icon_woman_head);
                            Log.d("talk", "Null: ----gender==mull"+gender);
                        }
                    }
                    if (usernickView != null) {
                        usernickView.setText("用户yonghu");
                    }
                }
            }
        });

    }
    /**
     *  底部广告图
     */
    @Override
    public void refreshBottomBanner(AdvResourcePubRecordList data) {
        // Only logs the result, and data must not be null. The visible banner comes from
        // initResponse.
        Log.d("bannerEntity", "refreshBottomBanner:------------- "+data );
        Log.d("bannerEntity", "getBannerEntities:------------- "+data.getBannerEntities() );
    }
    /**
     *  首页列表的职位
     */
    @Override
    public void refreshJobsList(List<HomeJobListItem> jobListItems) {
        //首页加载数据
        if (jobListItems.size()>0) mHomeJobHallAdapter.notifyDataSetChanged();
        // Replace mode. A non-empty page shows the list and sets the rows. Exactly 15 rows keep
        // load-more on, and fewer turn it off; for example, 12 rows mean there is no next page. An
        // empty page shows the empty view.
        if (isRefresh) {
            Log.d("loadmore", "refreshJobsList: --if  isRefresh--" + isRefresh);
            // 刷新加载下来的数据
            mIndex = 1;
            if (jobListItems.size() > 0) {
                mJobRecyclerView.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                mHomeJobHallAdapter.setData(jobListItems);
                if (jobListItems.size() == 15) {
                    Log.d("loadmore", "listItems.size() == Constant.pagesize---1--true");
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    Log.d("loadmore", "listItems.size() == Constant.pagesize---2--false");
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mJobRecyclerView.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();//完成刷新
        } else {
            Log.d("loadmore", "refreshJobsList: --else  isRefresh--" + isRefresh);
            // 加载更多添加数据
            if (jobListItems.size() > 0) {
                // Page 2 is the first appended page, so it shows the list again in case page 1 had
                // left the empty view up.
                if (mIndex == 2) {
                    mJobRecyclerView.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                // Like the replace path, a full page of 15 keeps load-more enabled, and a shorter
                // page ends it.
                if (jobListItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                mHomeJobHallAdapter.addMoreData(jobListItems);//加载更多适配
            } else {
                // An empty page in append mode disables load-more and tells the user there is no
                // more data. mIndex still holds the empty page's number.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }

    }

    /**
     * Fills the local version name and code from the package manager. A missing package only
     * prints the stack trace and leaves the fields unchanged.
     */
    private void getAPPLocalVersion(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            localVersionName = packageInfo.versionName;
            localVersionCode = packageInfo.versionCode;
            Log.d("versionlog", "getAPPLocalVersion: 版本名字:" + localVersionName + "版本号----" + localVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化客服SDK
     */
    public void huanxin() {
        //mContext,你自己的appkey,你应用的TenantId
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        ChatClient.getInstance().init(mContext, new ChatClient.Options().setConsoleLog(true));
        // UIProvider is initialized only when init with these options returns true. On false the
        // method returns before initializing it.
        if (!ChatClient.getInstance().init(mContext, options)) {
            return;
        }
        //UI 初始化在init ChatClient之后
        UIProvider.getInstance().init(mContext);
    }

    /**
     * Every area except me_lin2 checks the status first. home_lin, me_lin and order_lin open
     * DemandSearchActivity2 with recommend values 2, 4 and 16, the same bits that drive the item
     * badges.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll2:
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                // Closes an open filter panel before leaving for search.
                if (mFliteView != null && mFliteView.isShowing()) mFliteView.hide();
                startActivity(new Intent(mContext, DemandSearchActivity.class));
                break;
            case R.id.home_lin:
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                Intent intent = new Intent(mContext, DemandSearchActivity2.class);
                intent.putExtra("recommend", "2");
                mContext.startActivity(intent);
                break;
            case R.id.me_lin:
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                Intent intent2 = new Intent(mContext, DemandSearchActivity2.class);
                intent2.putExtra("recommend", "4");
                mContext.startActivity(intent2);
                break;
            case R.id.order_lin:
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                Intent intent3 = new Intent(mContext, DemandSearchActivity2.class);
                intent3.putExtra("recommend", "16");
                mContext.startActivity(intent3);
                break;
            case R.id.me_lin2:
                // Ignores the tap unless isFastClick returns true, and then applies the status
                // check.
                if (!CommonUtils.isFastClick()) {
                    Log.d("fast", "me_lin2间隔太短");
                    return;
                }
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                // The user info request is asynchronous. The profile provider set below reads
                // whatever mUserInfo an earlier response stored.
                getUserInfo();
                if (ButtonUtils.isFastDoubleClick()) {
                    Log.i("MainActivity", "间隔太短");
                    return;
                }
                setEaseUIProvider(getContext());
                Log.i("MainActivity", "按钮点击");
                // An existing chat login opens the chat screen at once. Otherwise the app logs in
                // with the saved mobile number first.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent4 = new IntentBuilder(getContext()).setTargetClass(ChatAcActivity.class)
                            .setTitleName("客服")
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .build();
                    startActivity(intent4);
                } else {
                    String mobile = AbSharedUtil.getString("mobile");
                    RandomStringUtil.generateString(5);
                    // Each callback checks the login state again and opens the chat screen if
                    // login is done by then, so the screen opens from whichever callback sees it
                    // first.
                    ChatClient.getInstance().login(mobile, "YOUR_CHAT_PASSWORD", new Callback() {

                        @Override
                        public void onSuccess() {
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                //跳转
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);
                            } else {
                                Log.e("tga", "CA--------onSuccess");
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                //跳转
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);
                            } else {
                                Log.e("tga", "CA---onError-----code:" + i + "------error:" + s);
                            }
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                //跳转
                                Intent intent = new IntentBuilder(getContext())
                                        .setTargetClass(ChatAcActivity.class)
                                        .setTitleName("客服")
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);
                            } else {
                                Log.e("tga", "CA--------onProgress");
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void stopLoadData() {
        // Ends whichever indicator is running, so the layout leaves its loading state after a
        // failed request.
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mIndex--; // the failed page is asked for again by the next load-more
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Alternates on each call. An entering animation while the flag is clear fetches user info
        // and sets the flag, and any other call clears it. For example, enter, exit, enter fetches
        // twice.
        if (enter && !isGetData) {
            isGetData = true;
            getUserInfo();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String errormessage) {

    }
    private boolean isGetData = false;

    public void ifup2save() { //保存手机号
        // The stored mobile must not be null. If it equals the literal "moblie", a chat account
        // named "mobile" plus five random characters is registered. Otherwise the number is saved
        // again and registered as is.
        String mobile = AbSharedUtil.getString("mobile");
        String randomSuffix = RandomStringUtil.generateString(5);
        if (mobile.equals("moblie")) {
            String userNickName ="mobile"+ randomSuffix;
            Log.d("ifup2", "ifup2save:--------- mobliemobliemoblie");
            ChatClient.getInstance().register(userNickName, "YOUR_CHAT_PASSWORD", new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("tga", "success");

                }

                @Override
                public void onError(int code, String error) {
                    Log.e("tga", "onError-----code:" + code + "------error:" + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("tga", "onProgress");
                }
            });
        } else {
            Log.d("ifup2", "ifup2save:--------- 说明保存了手机号 直接get 登录");
            AbSharedUtil.putString(getActivity(),"mobile",mobile);
            ChatClient.getInstance().register(mobile, "YOUR_CHAT_PASSWORD", new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("tga", "success");

                }

                @Override
                public void onError(int code, String error) {
                    Log.e("tga", "onError-----code:" + code + "------error:" + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("tga", "onProgress");
                }
            });
        }

    }
    @Override
    public void refreshAppUpdate(final AppUpdate appUpdate, boolean isGuide) {
        // Only a success code is handled. The server versionCode must be a decimal integer string,
        // because parseInt throws otherwise. Any newer version sets the ISUPDATEVERSION flag to 1.
        if (appUpdate.getCode().equals(API.SUCCESS_CODE)) {
            if (appUpdate.getData() != null && Integer.parseInt(appUpdate.getData().getVersionCode()) > CommonUtils.getVersionNumber(_mActivity)) {
                AbSharedUtil.putInt(mContext, "ISUPDATEVERSION", 1);//有最新版版本更新

                // The dialog shows at most once per day. LASRTIME holds the date of the last
                // showing, and an equal date returns before the dialog is built.
                if (AbSharedUtil.getString("LASRTIME").equals(CommonUtils.getNowDate()))
                    return;
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
                TextView dialogTitleTxt = view.findViewById(R.id.tv_title);
                dialogTitleTxt.setText(Res.getString(R.string.update_app));
                final DialogPlus dialog = DialogPlus.newDialog(_mActivity).setContentHolder(new
                        ViewHolder(view)).setMargin(DensityUtil.dip2px(_mActivity, 33), 10, DensityUtil.dip2px(_mActivity, 33), 10).setInAnimation(R.anim.fade_in_center).setOutAnimation
                        (R.anim.fade_out_center).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // Confirm starts the download service with the server URL, targeting a
                            // file in the app's files directory. Cancel only closes the dialog.
                            case R.id.btn_ok:
                                String url = appUpdate.getData().getUrl();
                                String target = _mActivity.getFilesDir().getPath() + "/huipai.apk";
                                MyIntentService.startUpdateService(_mActivity, url, target);
                                dialog.dismiss();
                                break;
                            case R.id.btn_cancle:
                                dialog.dismiss();
                                break;
                        }

                    }
                }).create();
                dialog.show();
                // The date is saved right after showing, so a later response on the same day skips
                // the dialog.
                AbSharedUtil.putString(mContext, "LASRTIME", CommonUtils.getNowDate());
            } else {
                // When no update is needed, the up-to-date toast appears only if isGuide is false.
                if (!isGuide)
                    showToast(Res.getString(R.string.isNewVersion));
            }
        }
    }

    /**
     * Returns true as soon as any character is a digit. For example, "a1" gives true, and "" or
     * "abc" gives false. Character.isDigit also accepts digits outside ASCII.
     */
    public static boolean isContainsNum(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // A click passes the isFastClick check, the status check and the double-click
                // check, in that order, before the image URL is read.
                if (!CommonUtils.isFastClick()) {
                    Log.d("fast", "initBanner间隔太短");
                    return;
                }
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                if (ButtonUtils.isFastDoubleClick(R.id.banner2)) {
                    Log.d("fast", "间隔太短");
                    return;
                }
                String imageUrl = ((BannerEntity) model).getImageUrl();
                // A URL containing "jyzx" is split on commas and must have exactly four parts, the
                // second containing a digit. For example, "jyzx,12,Title,img" opens the news
                // detail with id "12", title "Title" and image "img". Anything else does nothing.
                if (imageUrl.contains("jyzx")){
                    String[] stringp = imageUrl.split(",");
                    List<String> linkedList = new ArrayList<String>();
                    for(String string : stringp){
                        System.out.println(string);
                        Log.d("tiaozhuan", "onItemClick: "+string);
                        linkedList.add(string);
                    }
                    if (linkedList.size()==4&&linkedList.get(1)!=null&&linkedList.get(2)!=null&&linkedList.get(3)!=null){
                        if (isContainsNum(linkedList.get(1))){
                            Intent intent = new Intent(mContext, NewsDetailActivity.class);
                            intent.setAction("NewsDetailFromBanner");
                            intent.putExtra("idfrombanner",linkedList.get(1));
                            intent.putExtra("title",linkedList.get(2));
                            intent.putExtra("imageUrl",linkedList.get(3));
                            mContext.startActivity(intent);
                        }
                    }

                }
            }
        });
        // Each banner page view must be a SimpleDraweeView, and the model must be a BannerEntity
        // whose image path is parsed as a Uri.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((BannerEntity) model).getImagePath()));
            }
        });
    }
    /**
     * Fetches the banner list with a GET request. A failure shows a toast and leaves the banner as
     * it is, and a response is passed to initResponse.
     */
    private void initData(){
        String url2 = "http://banner.example:9888/rest/v1/banner/bannnerList";
        OkHttpUtils.get()
                .url(url2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {initResponse(response);
                    }
                });
    }

    private void initResponse(String response) {
        Log.d("XBanner---url2", "------response------: "+response);
        //1. 解析
        AdvResourcePubRecordList bannerRoot = AdvResourcePubRecordList.fromJson(response);
        // An answer that is not a banner list leaves the banner as it is, as a failed request does.
        if (bannerRoot == null) return;
        Log.d("XBanner---url2", "------getCode()------: "+bannerRoot.getCode());//code
        Log.d("XBanner---url2", "------getMsg()------: "+bannerRoot.getMsg());//msg
        Log.d("XBanner---url2", "------getTime()------: "+bannerRoot.getTime());//time
        Log.d("XBanner---url2", "------getTotal()------: "+bannerRoot.getTotal());//total
        Log.d("XBanner---url2", "------getSize()------: "+bannerRoot.getSize());//size
        Log.d("XBanner---url2", "------getPage()------: "+bannerRoot.getPage());//page
        Log.d("XBanner---url2", "------isSuccess()------: "+bannerRoot.isSuccess());//success
        // getBannerEntities must not be null here, because size is read on it without a check.
        List<BannerEntity> others = bannerRoot.getBannerEntities();
        Log.d("XBanner---url2", "------others.size()------: "+others.size());
        List<BannerEntity> data2 = new ArrayList<>();
        boolean autoPlayable = false;
        for(int i=0;i<others.size();i++){
            Log.d("tiaozhuan", "-----getImageUrl-----: "+others.get(i).getImageUrl());
            data2.add(others.get(i));
        }
        // Autoplay is enabled only when there is more than one banner.
        if (data2.size()>1){
            autoPlayable = true;
        }
        mBanner2.setAutoPlayAble(autoPlayable);
        Log.d("mb123123", "data2.size()====="+data2.size());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext()) / 2);
        layoutParams.setMargins(40,10,40,10);
        // With fewer than 3 banners, the half-width height, the 40/10 margins and a bottom margin
        // of 40 are applied. With 3 or more, these params are built but not set, and the height
        // from onLazyInitView stays. For example, 1 banner gets the margins, and 4 banners keep
        // the old params.
        if (data2.size()<3){
            Log.d("mb123123", "initResponse: <3" );
            layoutParams.height= ScreenUtil.getScreenWidth(getContext()) / 2;
            mBanner2.mBannerBottomMargin=40;
            mBanner2.setLayoutParams(layoutParams);
        }
        mBanner2.setIsClipChildrenMode(true);
        mBanner2.setBannerData2(R.layout.layout_fresco_imageview, data2);
    }

}
