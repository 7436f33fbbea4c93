/*
 * Home screen fragment that shows a banner carousel, a grid of up to eight course-type tiles and a
 * paged list of teachers, each with up to two courses. Requests go through
 * HomeDemandHallPresenterVideo, and results come back through the refresh* view callbacks, which
 * fill the widgets. onLazyInitView wires everything, and its final startRefresh loads page one
 * together with the banner data and the course types. Most actions check the user status held in
 * mStatue, which is filled in by refreshUserInfo. It also logs the user into the chat SDK and
 * shows an app update dialog at most once a day.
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

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.banner.XBanner;
import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.banner.entity.BannerEntity;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.FilterHomeData;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.kefu.RandomStringUtil;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.ui.activity.DoubleRecyclerViewActivity;
import com.zalrelor.schoolenrollment.ui.activity.SchoolCooperaDetailActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeJobHallAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.LocationMyaddress;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.ScreenUtil2;
import com.zalrelor.schoolenrollment.util.SystemUtil;
import com.zalrelor.schoolenrollment.util.down.MyIntentService;
import com.zalrelor.schoolenrollment.util.dropdownmenu.GlideCircleTransform;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.video.AllCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.HomeDemandHallContractVideo;
import com.zalrelor.schoolenrollment.video.HomeDemandHallPresenterVideo;
import com.zalrelor.schoolenrollment.video.HomeTeacherListItem;
import com.zalrelor.schoolenrollment.video.OneCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.RightTeacherListItem;
import com.zalrelor.schoolenrollment.video.TeacherTypeAllBean;
import com.zalrelor.schoolenrollment.video.TeacherTypeItem;
import com.zalrelor.schoolenrollment.video.VideoPlayActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the presenter's view by implementing its refresh callbacks. Shared fields such as
 * mIndex, isRefresh and mStatue carry state between a request and the callback that answers it.
 */
public class HomeFiveFragment extends BaseMvpFragment<HomeDemandHallPresenterVideo> implements HomeDemandHallContractVideo.View, LocationMyaddress.locatioMyAddress {

    /**
     * These widgets are set by the view binder. They are null before binding and after unbinding,
     * so only touch them while the view exists.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mJobRecyclerView;
    LinearLayout mLinEmptyView;
    ImageView home_img;
    private ImageView mtouxiangImg;
    XBanner mBanner2;
    AppBarLayout mAppBarLayout;
    CoordinatorLayout coordLayout;
    RelativeLayout hhahRel;
    TextView teacherTJTxt;
    /**
     * Labels for the course-type tiles. home_txt through home_txt7 receive type names; home_txt8
     * is bound but never written in this class.
     */
    TextView home_txt;
    TextView home_txt2;
    TextView home_txt3;
    TextView home_txt4;
    TextView home_txt5;
    TextView home_txt6;
    TextView home_txt7;
    TextView home_txt8;
    /**
     * Rows for the eight tiles. Their visibility is set by refreshAllCourseTypeLevel, and their
     * clicks are handled by onViewClicked.
     */
    LinearLayout me_lin;
    LinearLayout order_lin;
    LinearLayout home_lin;
    LinearLayout me_lin2;
    LinearLayout home_lin2;
    LinearLayout order_lin2;
    LinearLayout me_lin23;
    LinearLayout me_lin22;


    /**
     * Maps the tapped tile to a fixed type index and opens DoubleRecyclerViewActivity with action
     * "one". The mapping is home_lin 0, order_lin 1, me_lin 2, me_lin2 3, home_lin2 4, order_lin2
     * 5, me_lin23 6 and me_lin22 7. Ids that are not listed do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home_lin:
                // mStatue starts as the empty string, so until refreshUserInfo has stored a status
                // of "1", every tile only shows the permission toast.
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    // The index is sent as a string extra, for example "0" for home_lin, so the
                    // receiving activity reads "type" as text.
                    intent.putExtra("type",""+0);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.home_lin2:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+4);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.order_lin:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+1);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.order_lin2:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+5);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.me_lin:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+2);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.me_lin2:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+3);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.me_lin23:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+6);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
            case R.id.me_lin22:
                if (mStatue.equals("1")) {
                    intent = new Intent(mContext, DoubleRecyclerViewActivity.class);
                    intent.setAction("one");
                    intent.putExtra("type",""+7);
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
                break;
        }
    }

    /**
     * Supplies the layout that the base fragment inflates and that the view binder searches for
     * every bound id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homefive;
    }

    /**
     * The page number of the teacher list. A refresh resets it to 1, each load-more adds one, and
     * a failed load-more takes one back.
     */
    private int mIndex = 1;
    private FilterHomeData filterData;
    private int detailId;
    private int filterPosition = -1;
    private String mLable = "";
    private String mJobType = "";
    private String mEducation = "0";
    private String mSalary = "";
    private String mOderType = "";
    private String mBranchId = "0";
    /**
     * Tells refreshHomeTeacherList and stopLoadData whether the pending list request came from a
     * pull-down refresh (true) or from a load-more (false).
     */
    private boolean isRefresh = true;
    private LocationMyaddress myaddress;
    private UserInfo mUserInfo;
    private HomeTeacherListItem htlt;
    /**
     * The user status from the last successful refreshUserInfo. Only the value "1" unlocks the
     * tiles, the list items and the banner clicks.
     */
    private String mStatue = "";

    /**
     * Built in initrefresh. Until then it is null, so refreshHomeTeacherList must not run before
     * initrefresh.
     */
    private HomeJobHallAdapter<HomeTeacherListItem> mHomeJobHallAdapter;
    /**
     * Never handed to the adapter in this class; the adapter's own data is filled through setData
     * and addMoreData.
     */
    private List<HomeTeacherListItem> mHomeJobListItemList = new ArrayList<>();

    /**
     * Only ever true in this class, so the app bar listener chooses its branch by offset alone.
     */
    private boolean isRefreshing = true;
    /**
     * The last vertical offset reported by the app bar listener.
     */
    private int mOffset = 0;
    private RxPermissions rxPermissions;

    /**
     * Creates the fragment with an empty arguments bundle; the fragment reads no arguments.
     */
    public static HomeFiveFragment newInstance() {
        Bundle args = new Bundle();
        HomeFiveFragment fragment = new HomeFiveFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Filled only by getAPPLocalVersion.
     */
    private int localVersionCode;
    private String localVersionName;

    /**
     * Asks for one banner record (page 1, size 1). The answer arrives in refreshBottomBanner,
     * which only logs it.
     */
    private void getTopBannerList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "1");
        // This request goes through mPresenter from the base class, while getHomeJobList,
        // getUserInfo and appUpdate use getPresenter().
        mPresenter.getBottomBanner(map);
    }
    private View inflate;

    /**
     * Sends the client id and the stored token. The answer reaches refreshTeacherTypeAll.
     */
    private void getTeacherTypeAll() {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", CommonUtils.getClientId(mContext));
        map.put("token", AbSharedUtil.getString(mContext, "token"));
        mPresenter.getTeacherTypeAll(map);
    }

    /**
     * Uses the same client id and token parameters as getTeacherTypeAll; the answer reaches
     * refreshAllCourseTypeLevel. It runs on every refresh and every load-more.
     */
    private void getAllCourseTypeLevel() {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", CommonUtils.getClientId(mContext));
        map.put("token", AbSharedUtil.getString(mContext, "token"));
        mPresenter.getAllCourseTypeLevel(map);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("shengming", "onCreate: ");
    }

    /**
     * Writes the first seven teacher-type names into home_txt through home_txt7. The data must
     * hold at least seven entries, or the get calls throw IndexOutOfBoundsException. It writes the
     * same labels as refreshAllCourseTypeLevel, so whichever answer arrives last decides the text.
     */
    @Override
    public void refreshTeacherTypeAll(TeacherTypeAllBean teacherTypeAllBean) {
        List<TeacherTypeItem> data = teacherTypeAllBean.getData();
        // Names longer than five characters are cut to their first five; for example "ABCDEFG" is
        // shown as "ABCDE", and "ABC" is shown as it is.
        if (data.get(0).getName().length() > 5) {
            home_txt.setText(data.get(0).getName().substring(0,5));
        } else {
            home_txt.setText(data.get(0).getName());
        }
        if (data.get(1).getName().length() > 5) {
            home_txt2.setText(data.get(1).getName().substring(0,5));
        } else {
            home_txt2.setText(data.get(1).getName());
        }
        if (data.get(2).getName().length() > 5) {
            home_txt3.setText(data.get(2).getName().substring(0,5));
        } else {
            home_txt3.setText(data.get(2).getName());
        }
        if (data.get(3).getName().length() > 5) {
            home_txt4.setText(data.get(3).getName().substring(0,5));
        } else {
            home_txt4.setText(data.get(3).getName());
        }
        if (data.get(4).getName().length() > 5) {
            home_txt5.setText(data.get(4).getName().substring(0,5));
        } else {
            home_txt5.setText(data.get(4).getName());
        }
        if (data.get(5).getName().length() > 5) {
            home_txt6.setText(data.get(5).getName().substring(0,5));
        } else {
            home_txt6.setText(data.get(5).getName());
        }
        if (data.get(6).getName().length() > 5) {
            home_txt7.setText(data.get(6).getName().substring(0,5));
        } else {
            home_txt7.setText(data.get(6).getName());
        }
    }

    /**
     * Keeps the user info from being fetched twice during one entrance of the fragment. It is
     * cleared on exit and on pause so that the next entrance fetches again.
     */
    private boolean isGetData = false;
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter animation with the flag clear triggers getUserInfo and sets the flag. Any exit
        // animation, or a second enter while the flag is set, clears it instead.
        if (enter && !isGetData) {
            isGetData = true;
            getUserInfo();
        }else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
    /**
     * Clearing the flag here makes the next enter animation after a pause refresh the user info.
     */
    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    /**
     * One-time setup of the fragment's content. The user info is requested first so that mStatue
     * is filled as early as possible. The banner is sized and wired before data can reach it.
     * initrefresh runs last because its startRefresh needs the adapter and the listeners already
     * in place.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        String systemVersion = SystemUtil.getSystemVersion();
        // Several places in this class switch backgrounds for API level 24 and below; this branch
        // only logs that case.
        if (Build.VERSION.SDK_INT<=24) {
            Log.d("shengmingVersion", "当前等级:"+Build.VERSION.SDK_INT+"小于等于: 24");
        }
        Log.d("shengmingVersion", "onLazyInitView: "+systemVersion+"API等级"+Build.VERSION.SDK_INT);

        String density = ScreenUtil2.getScreenDensity(getContext())+"";
        String widthDp = ScreenUtil2.getScreenWidthDp(getContext())+"";
        String heightDp = ScreenUtil2.getScreenHeightDp(getContext())+"";
        Log.d("screen", "获取屏幕密度 --->---> "+density);
        Log.d("screen", "获取屏幕宽度(dp) --->---> "+widthDp);
        Log.d("screen", "获取屏幕高度(dp) --->---> "+heightDp);
        // 初始化自定义 Event，并携带事件所需的参数。
        BrowseEvent browseEvent = new BrowseEvent("browse_id", "深圳热点新闻", "news", 30.0f);
        // 携带 String 类型的 key-value:
        browseEvent.addKeyValue("key1", "value1").addKeyValue("key2", "value2");
        // The analytics event is built and sent on every lazy init, with fixed values.
        JAnalyticsInterface.onEvent(getContext(),browseEvent);
        getUserInfo();
        // Created here, once _mActivity is available.
        rxPermissions = new RxPermissions(_mActivity);
        getTopBannerList();
        //计算banner比例
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtil.getScreenWidth(getContext()) / 2));
        // The banner height is half the screen width, a 2:1 ratio. For example, a screen 1080 px
        // wide gives a banner 540 px tall.
        mBanner2.setLayoutParams(params2);
        initBanner(mBanner2);
        //初始化
        initAppBarChangeListener();
        //版本更新.
        if (Beta.getUpgradeInfo() == null) {
            // No update info is available from the upgrade SDK, so the stored update flag is reset
            // to 0 and the app's own server is asked instead. refreshAppUpdate sets the flag back
            // to 1 when it finds a newer version.
            AbSharedUtil.putInt(mContext, "ISUPDATEVERSION", 0);
            appUpdate();
        } else {
            // When the SDK already holds update info, it handles the check itself and appUpdate is
            // skipped.
            Beta.checkUpgrade();
        }
        initrefresh();
    }

    /**
     * Asks the server for the latest release with platformType "1". The HashMap is sized for the
     * single entry, and the answer reaches refreshAppUpdate.
     */
    private void appUpdate() {
        Map<String, String> params = new HashMap<>(2);
        params.put("platformType", "1");
        // getPresenter() builds a new presenter on each call; the request does not go through
        // mPresenter.
        getPresenter().updateApp(params);
    }

    /**
     * Sets up pull-to-refresh, the list adapter and the item clicks, and then starts the first
     * refresh.
     */
    private void initrefresh() {
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        // The header floats over the content and overscroll is off. The header and footer heights
        // passed below are in the units the layout expects.
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        // Sets mJobRecyclerView as the view whose scroll position decides when pull and load-more
        // gestures start.
        mTwinklingRefreshlayout.setTargetView(mJobRecyclerView);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                Log.d("hahah", "onRefresh: 为什么不显示kkios3");
                Log.d("kkios", "onRefresh: 123213123123");
                // A refresh sets isRefresh to true and mIndex to 1 before requesting, so the
                // answer replaces the list instead of extending it.
                isRefresh = true;
                mIndex = 1;
                // Each refresh also reloads the banner data and the course types, so pulling down
                // updates the whole screen.
                getHomeJobList(mIndex);
                initData();
                getAllCourseTypeLevel();
                // Load-more is enabled again here; refreshHomeTeacherList turns it off if page one
                // returns fewer than 15 items.
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // isRefresh false makes the answer be appended; if the request fails, stopLoadData
                // undoes the increment.
                isRefresh = false;
                // From page 1 the first load-more asks for page 2, which refreshHomeTeacherList
                // treats as the first appended page.
                mIndex++;
                getHomeJobList(mIndex);
                initData();
                getAllCourseTypeLevel();
                // Load-more also reloads the banner and the course types, as a refresh does.
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        mJobRecyclerView.setLayoutManager(layoutManager);

        // Binds one teacher row; the rows are built from adapter_jobs_item2five.
        mHomeJobHallAdapter = new HomeJobHallAdapter<HomeTeacherListItem>(mJobRecyclerView, R.layout.adapter_jobs_item2five) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeTeacherListItem itemData) {
                // On API level 24 and below the course box gets a plain white color, and on later
                // levels it gets the bg_white_pointfive drawable.
                if (Build.VERSION.SDK_INT<=24) {
                    helper.getView(R.id.zjkcTxt).setBackgroundResource(R.color.white);
                } else {
                    helper.getView(R.id.zjkcTxt).setBackgroundResource(R.drawable.bg_white_pointfive);

                }
                // A teacher with no head image URL gets the bundled timg2x picture.
                if (itemData.getHeadImg() != null) {
                    new ImageManager(_mActivity).loadUrlImage(itemData.getHeadImg() ,helper.getImageView(R.id.touxiangImg));
                } else {
                    new ImageManager(_mActivity).loadResImage(R.mipmap.timg2x ,helper.getImageView(R.id.touxiangImg));
                }
                helper.setText(R.id.teacherName, itemData.getName());
                // A null city hides both the city text and its icon; otherwise both are shown,
                // because a recycled row may have hidden them.
                if (itemData.getCity() == null) {
                    helper.getView(R.id.cityName).setVisibility(View.GONE);
                    helper.getView(R.id.dwImg).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.cityName, itemData.getCity());
                    helper.getView(R.id.cityName).setVisibility(View.VISIBLE);
                    helper.getView(R.id.dwImg).setVisibility(View.VISIBLE);
                }
                if (itemData.getIntroduce() != null) {
                    helper.setText(R.id.titleTxtg, itemData.getIntroduce());
                    Log.d("tyui", "fillItemData: "+itemData.getIntroduce());
                } else {
                    helper.setText(R.id.titleTxtg,"");
                }
                // Shows one or two course lines by list size. For example, a single course titled
                // "Math" gives "课程1:Math" with the second line hidden, and an empty list hides
                // both lines and the course box. getList() must not be null.
                if (itemData.getList().size() == 1) {
                    helper.setText(R.id.kcOne, "课程1:"+itemData.getList().get(0).getTitle());
                    helper.getView(R.id.kcOne).setVisibility(View.VISIBLE);
                    helper.getView(R.id.kcTwo).setVisibility(View.GONE);
                    helper.getView(R.id.zjkcTxt).setVisibility(View.VISIBLE);
                    Log.d("kkadapter", "fillItemData: "+itemData.getList().get(0).getTitle());
                } else if (itemData.getList().size() == 2){
                    helper.setText(R.id.kcOne, "课程1:"+itemData.getList().get(0).getTitle());
                    helper.getView(R.id.kcOne).setVisibility(View.VISIBLE);
                    helper.setText(R.id.kcTwo,"课程2:"+itemData.getList().get(1).getTitle());
                    helper.getView(R.id.kcTwo).setVisibility(View.VISIBLE);
                    helper.getView(R.id.zjkcTxt).setVisibility(View.VISIBLE);
                    Log.d("kkadapter", "fillItemData: "+itemData.getList().get(1).getTitle());
                } else if (itemData.getList().size() == 0){
                    helper.getView(R.id.kcOne).setVisibility(View.GONE);
                    helper.getView(R.id.kcTwo).setVisibility(View.GONE);
                    helper.getView(R.id.zjkcTxt).setVisibility(View.GONE);
                    helper.setText(R.id.kcOne, "");
                    helper.setText(R.id.kcTwo,"");
                }
                Log.d("kkadapter", "fillItemData: "+itemData.getList().size());
            }

        };
        // The adapter is attached before startRefresh so that the first answer has somewhere to
        // go.
        mJobRecyclerView.setAdapter(mHomeJobHallAdapter);
        // Starts a refresh without a user gesture, so page one, the banner and the course types
        // load as soon as the view is set up.
        mTwinklingRefreshlayout.startRefresh();
        //事件监听
        mHomeJobHallAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The row's id is read from the adapter's own data at the tapped position and
                // passed as the "type" string extra with action "two". If the user status is not
                // "1", only the permission toast is shown.
                if (mStatue.equals("1")) {
                    Integer id = mHomeJobHallAdapter.getData().get(position).getId();
                    Log.d("videoPlay", "onRVItemClick:id-- "+id);
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.setAction("two");
                    intent.putExtra("type", id+"");
                    mContext.startActivity(intent);
                } else {
                    showToast("权限不足！");
                }
            }
        });
    }

    /**
     * appbarlayou过度滚动监听
     */
    private void initAppBarChangeListener() {
        int totalScrollRange = mAppBarLayout.getTotalScrollRange();
        // Keeps pull-to-refresh usable only while the app bar is fully expanded, and restyles the
        // header bar as it collapses. mOffset records every offset. totalScrollRange is read once
        // when the listener is added and is not used inside it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("offfect==1", verticalOffset + "");
                mOffset = verticalOffset;
                // A positive offset leaves refresh on and switches the header to the
                // corlor_mainwhite drawable.
                if (verticalOffset > 0 && isRefreshing) {
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    Log.d("hahah1", "verticalOffset > 0 && isRefreshing");
                    hhahRel.setBackgroundResource(R.drawable.corlor_mainwhite);
                } else if (verticalOffset == 0 && isRefreshing) {
                    // At offset 0, with the bar fully expanded, refresh is enabled and the title
                    // gets the white2 color.
                    mTwinklingRefreshlayout.setEnableRefresh(true);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    teacherTJTxt.setTextColor(getResources().getColor(R.color.white2));
                    if (Build.VERSION.SDK_INT<=24){
                        hhahRel.setBackgroundResource(R.color.white);
                    } else {
                        hhahRel.setBackgroundResource(R.drawable.corlor_mainwhite);
                    }
                } else if (verticalOffset < -600 && isRefreshing) {
                    // When the bar has scrolled up by more than 600 px, refresh is disabled and
                    // the header gets its colored background with white text. For example, an
                    // offset of -601 lands here, and -600 falls to the last branch.
                    mTwinklingRefreshlayout.setEnableRefresh(false);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    if (Build.VERSION.SDK_INT<=24){
                        hhahRel.setBackgroundResource(R.color.white56);
                    } else {
                        hhahRel.setBackgroundResource(R.drawable.corlor_main);
                    }
                    teacherTJTxt.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // This covers offsets from -1 to -600. Refresh is disabled so a pull cannot
                    // start while the bar is partly collapsed, and the header keeps the expanded
                    // look.
                    mTwinklingRefreshlayout.setEnableRefresh(false);
                    mTwinklingRefreshlayout.setEnableOverScroll(false);
                    Log.d("hahah1", "else ");
                    if (Build.VERSION.SDK_INT<=24){
                        hhahRel.setBackgroundResource(R.color.white);
                    } else {
                        hhahRel.setBackgroundResource(R.drawable.corlor_mainwhite);
                    }
                    teacherTJTxt.setTextColor(getResources().getColor(R.color.white2));
                }
            }
        });
    }

    private void getHomeJobList(int index) {
        // Asks for one page of teachers, 15 rows per page. The answer goes to
        // refreshHomeTeacherList, and a failure goes to stopLoadData.
        Log.d("kkios", "getHomeJobList: ");
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(index));
        // The page size must match the == 15 checks in refreshHomeTeacherList, which decide
        // whether load-more stays on.
        params.put("size", String.valueOf(15));//每次刷新多少条
        params.put("clientId", CommonUtils.getUserDiviceID());//设备号
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getHomeTeacherList(params);
    }

    /**
     * Sends the stored token and device id. The answer reaches refreshUserInfo, and an expired
     * token leads to the login screen.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        params.put("clientId", CommonUtils.getUserDiviceID());
        getPresenter().getUserInfo(params);
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // Only a success code with data fills the fields. A token failure code sends the user to
        // log in, and any other code changes nothing, leaving mStatue as it was.
        if (userInfo.getCode().equals(API.SUCCESS_CODE)) {
            if (userInfo.getData() != null) {
                // Keeps the full user info for the avatar provider, which reads the gender from
                // it.
                mUserInfo = userInfo;
                mPhone = userInfo.getData().getPhone();
                // The phone and user id are saved to shared preferences under "mobile" and
                // "userId" for other screens and for ifup2save.
                AbSharedUtil.putString(getActivity(), "mobile", mPhone);
                AbSharedUtil.putString(getActivity(), "userId", userInfo.getData().getId());
                // Setting mStatue here is what unlocks the gated clicks across the fragment.
                mStatue = userInfo.getData().getStatus();
                // Registers the phone number as the chat account with a fixed password argument.
                // The callbacks only log the outcome, so a registration error does not change the
                // screen.
                ChatClient.getInstance().register(mPhone, "CHAT_PASSWORD", new Callback() {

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
                Log.d("mPhone", "refreshUserInfo:-----mPhone----- "+mPhone);
            }
        } else if (userInfo.getCode().equals(API.TOKENFALIR)) {
            // This is the same login hand-off as the presenter's toLogin callback.
            toLogin(true);
        }
    }

    /**
     * Set only by refreshUserInfo, and null until that has succeeded.
     */
    private String mPhone;

    /**
     * 头像信息
     */
    private void setEaseUIProvider(Context context) {
        // Installs a global provider that the chat UI calls for each message to fill in a name and
        // avatar.
        Log.d("talk", "setEaseUIProvider: ----设置聊天头像");
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {

                // For received messages the agent's nickname and avatar are used, with the sender
                // id and the launcher icon as fallbacks.
                if (message.direct() == Message.Direct.RECEIVE) {
                    //用from字段作为昵称，直接设置到view上
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        // The sender id is written first and then replaced by the agent nickname
                        // when one exists and is not empty.
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                //头像地址不以http开头时补上"http:"
                                String imageUrl = avatar;
                                if (!avatar.startsWith("http")) {
                                    imageUrl = "http:" + avatar;
                                }
                                Glide.with(context).load(imageUrl)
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
                        // For sent messages mUserInfo must already be set by refreshUserInfo;
                        // otherwise getData() is called on null.
                        String gender = mUserInfo.getData().getGender();
                        //1为男
                        if (gender!=null) {
                            // Gender "1" selects the male head icon, and any other value selects
                            // the female one; a null gender also gives the female icon.
                            userAvatarView.setImageResource(mUserInfo.getData().getGender().equals("1")?R.mipmap.icon_man_head:R.mipmap.icon_woman_head);
                            Log.d("talk", "不等于null: ----gender!=mull"+gender);
                        } else {
                            userAvatarView.setImageResource(R.mipmap.icon_woman_head);
                            Log.d("talk", "Null: ----gender==mull"+gender);
                        }


                    }
                    if (usernickView != null) {
                        // The user's own messages always carry this fixed nickname.
                        usernickView.setText("用户yonghu");
                    }
                }
            }
        });
    }

    /**
     * The answer to getTopBannerList is only logged. The banner is filled by initData and
     * initResponse instead.
     */
    @Override
    public void refreshBottomBanner(AdvResourcePubRecordList advResourcePubRecordList) {
        Log.d("bannerEntity", "refreshBottomBanner:------------- "+advResourcePubRecordList);
        Log.d("bannerEntity", "getBannerEntities:------------- "+advResourcePubRecordList.getBannerEntities());
    }

    /**
     * Applies one page of teachers. On a refresh the list is replaced, and an empty answer shows
     * the empty view. On a load-more the page is appended. Either way the matching finish call
     * ends the spinner.
     */
    @Override
    public void refreshHomeTeacherList(List<HomeTeacherListItem> listItems) {
        if (listItems != null && listItems.size()>0){
            // This notifies with the old data, before setData or addMoreData below; those calls
            // are what put the new rows in.
            mHomeJobHallAdapter.notifyDataSetChanged();
            Log.d("kkios", "listItems.size() > 0");
        }
        if (isRefresh) {
            Log.d("kkios", "refreshJo-------------bsList: --if  isRefresh--"+isRefresh);
            // A refresh answer keeps mIndex at 1 even if another request changed it meanwhile.
            mIndex = 1;
            //刷新
            if (listItems != null && listItems.size() > 0) {
                mJobRecyclerView.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                mHomeJobHallAdapter.setData(listItems);
                // A full page of 15 rows means there may be more, so load-more stays on; for
                // example, 12 rows turn it off.
                if (listItems.size() == 15) {
                    Log.d("loadFive", "listItems.size() == Constant.pagesize---1--true");
                    mTwinklingRefreshlayout.setEnableLoadmore(true);

                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                // A null or empty first page hides the list, shows the empty view and stops
                // load-more.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mJobRecyclerView.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);

            }
            // This ends the refresh spinner for both the filled and the empty case.
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            //加载更多
            Log.d("kkios", "else isRefresh"+isRefresh);
            if (listItems != null && listItems.size() > 0) {
                // mIndex 2 is the first load-more after a refresh. If page one was empty, the list
                // is made visible again here.
                if (mIndex == 2) {
                    mJobRecyclerView.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                if (listItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                // The new rows are appended after the rows already shown.
                mHomeJobHallAdapter.addMoreData(listItems);
            } else {
                // An empty page means the end of the list: load-more is switched off and a "no
                // more data" toast is shown.
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            // Ends the load-more spinner for both the filled and the empty case.
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    /**
     * Sends only the type id; the answer reaches refreshRightTeacherList.
     */
    private void getRightTeacherList(int typeId) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        Log.d("jkkebi", "getHomeJobList: typeId:"+typeId);
        getPresenter().getRightTeacherList(params);
    }

    /**
     * The right-hand teacher list is not shown on this screen, so its answer is ignored.
     */
    @Override
    public void refreshRightTeacherList(List<RightTeacherListItem> listItems) {

    }

    /**
     * Failures are handled through stopLoadData, so this message is dropped.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * Forwards the presenter's login request to the base class.
     */
    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void stopLoadData() {
        //停止刷新和加载更多
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            // For example, if page 3 fails, mIndex goes from 3 back to 2 and the next load-more
            // asks for page 3 again. A failed refresh needs no rollback because a refresh always
            // asks for page 1.
            mIndex--; // the failed page is asked for again by the next load-more
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    /**
     * Routes every toast through the base class helper.
     */
    @Override
    public void showToast(String text) {
        ToastUtil(text);
    }

    /**
     * Returns a new presenter bound to this view on each call, with no caching.
     */
    @Override
    protected HomeDemandHallPresenterVideo getPresenter() {
        return new HomeDemandHallPresenterVideo(_mActivity, this);
    }

    /**
     * Reads this app's installed version name and code into the two fields. If the package lookup
     * fails, the stack trace is printed and the fields keep their previous values.
     */
    private void getAPPLocalVersion(Context ctx) {
        PackageManager manger = ctx.getPackageManager();
        try {
            PackageInfo info = manger.getPackageInfo(ctx.getPackageName(), 0);
            localVersionName = info.versionName;
            localVersionCode = info.versionCode;
            Log.d("versionlog", "getAPPLocalVersion: 版本名字:"+localVersionName+"版本号----"+localVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the chat client twice, first with console logging only and then with the
     * configured app key and tenant id. The UI layer is set up only when the second init succeeds,
     * and returns without it otherwise.
     */
    public void huanxin() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        ChatClient.getInstance().init(mContext, new ChatClient.Options().setConsoleLog(true));
        if (!ChatClient.getInstance().init(mContext, options)) {
            return;
        }

        UIProvider.getInstance().init(mContext);
    }

    public void ifup2save() {
        String mobile = AbSharedUtil.getString("mobile");
        // A five-character random suffix, used only when no phone number is stored.
        String randStr = RandomStringUtil.generateString(5);
        // Compares the stored value with the literal "moblie". On a match it registers "mobile"
        // plus the random suffix; any other value is registered as the account name.
        if (mobile.equals("moblie")) {
            Log.d("ifup2", "ifup2save:--------- mobliemobliemoblie");
            ChatClient.getInstance().register("mobile"+randStr, "CHAT_PASSWORD", new Callback() {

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
            // Writes the same value back under "mobile" before registering with it.
            AbSharedUtil.putString(getActivity(), "mobile", mobile);
            ChatClient.getInstance().register(mobile, "CHAT_PASSWORD", new Callback() {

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

    /////////////////////////下载更新//////////////////////////////////////////

    @Override
    public void refreshAppUpdate(AppUpdate appUpdate, final boolean isSilent) {
        // A non-success code ends here without a toast, even when the check was not silent.
        if (!appUpdate.getCode().equals(API.SUCCESS_CODE)) {
            return;
        }
        // The server's version code is parsed as an int and compared with the installed version
        // number. For example, "12" against an installed 11 offers the update. A version code that
        // is not a number makes parseInt throw NumberFormatException.
        if (appUpdate.getData() != null
                && Integer.parseInt(appUpdate.getData().getVersionCode()) > CommonUtils.getVersionNumber(_mActivity)) {
            // Records in preferences that a newer version exists, whether or not the dialog is
            // shown today.
            AbSharedUtil.putInt(mContext, "ISUPDATEVERSION", 1);

            /**
             * 这个处理方式是提示有新版本后，一天一弹窗提示用户升级
             */
            if (AbSharedUtil.getString("LASRTIME").equals(CommonUtils.getNowDate())) {
                // "LASRTIME" holds the date of the last dialog, so a newer version is offered at
                // most once per calendar day.
                return;
            }
            // Builds a centered dialog with a cancel button and an ok button. Right after it is
            // shown, today's date is saved, so dismissing the dialog still counts as today's
            // prompt.
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(Res.getString(R.string.update_app));
            DialogPlus.newDialog(_mActivity)
                    .setContentHolder(new ViewHolder(view))
                    .setMargin(DensityUtil.dip2px(_mActivity, 33), 10, DensityUtil.dip2px(_mActivity, 33), 10)
                    .setInAnimation(R.anim.fade_in_center)
                    .setOutAnimation(R.anim.fade_out_center)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancle:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_ok:
                                    // Ok downloads the release to huipai.apk in the app's private
                                    // files folder through MyIntentService, then closes the
                                    // dialog.
                                    String downloadUrl = appUpdate.getData().getUrl();
                                    String localPath = _mActivity.getFilesDir().getPath() + "/huipai.apk";
                                    MyIntentService.startUpdateService(_mActivity, downloadUrl, localPath);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create().show();
            // 当前日期
            AbSharedUtil.putString(mContext, "LASRTIME", CommonUtils.getNowDate());
        } else if (!isSilent) {
            // Only a check that is not silent tells the user that the installed version is
            // current.
            showToast(Res.getString(R.string.isNewVersion));
        }
    }

    /**
     * 判断字符串中是否含有数字
     *  true 含有数字
     *  false 不含有数字
     * @param str
     * @return 如果字符串中包含数字，返回true，否则返回false
     */
    private boolean isContainsNum(String str) {
        // Scans from the start and stops at the first digit. For example, "a1b" gives true, "abc"
        // gives false, and an empty string gives false.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        for (int i = 0; i < str.length(); i++) {   //用for循环遍历字符串
            if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
                break;
            }
        }
        return isDigit;
    }
    /**
     * 初始化banner
     */
    private void initBanner(XBanner xBanner) {
        // A banner tap passes, in order, a fast-click guard, the user status check and a per-id
        // double-click guard. Only then is the item's image URL read to find a detail page.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object item, final View view, int position) {
                // CommonUtils.isFastClick returning false drops the tap without any message.
                if (!CommonUtils.isFastClick()) {
                    Log.d("fast", "initBanner间隔太短");
                    return;
                }
                // Without status "1" the user sees the permission toast and nothing opens.
                if (!mStatue.equals("1")) {
                    showToast("权限不足！");
                    return;
                }
                // A second, id-based guard. A tap it rejects is only logged.
                if (ButtonUtils.isFastDoubleClick(R.id.banner2)) {
                    Log.d("fast", "间隔太短");
                }
                else {
                    BannerEntity bannerEntity = (BannerEntity) item;
                    String bannerImageUrl = bannerEntity.getImageUrl();
                    if (bannerImageUrl != null) {
                        // Only URLs containing "mstj" carry link data. Any other URL, or a null
                        // one, shows the no-link toast.
                        if (bannerImageUrl.contains("mstj")) {
                            //逗号分隔：第2项为id，第3项为标题，第4项为图片地址
                            String[] parts = bannerImageUrl.split(",");
                            List<String> fields = new ArrayList<>();
                            for (String part : parts
                                    ) {
                                System.out.println(part);
                                Log.d("tiaozhuan", "onItemClick: " + part);
                                fields.add(part);
                            }

                            // Exactly four comma-separated fields are needed: a prefix, an id, a
                            // title and an image URL. For example, "mstj,12,Title,a.png" opens the
                            // detail page with id "12". split drops trailing empty fields, so
                            // "mstj,12,Title," gives three fields and nothing opens.
                            if (fields.size() == 4 && fields.get(1) != null && fields.get(2) != null && fields.get(3) != null) {
                                // An id field without any digit, such as "abc", opens nothing and
                                // shows no message.
                                if (isContainsNum(fields.get(1)) == true) {
                                    Intent intent = new Intent(mContext, SchoolCooperaDetailActivity.class);
                                    intent.setAction("NewsDetailFromBanner");
                                    intent.putExtra("idfrombanner", "" + fields.get(1));
                                    intent.putExtra("title", fields.get(2));
                                    intent.putExtra("imageUrl", fields.get(3));
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            Toast.makeText(getContext(), "此图片暂无跳转链接", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "此图片暂无跳转链接", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // Each slide's view is cast to SimpleDraweeView, so the layout passed to setBannerData2
        // must have that view as its root. The slide image comes from getImagePath, while clicks
        // read getImageUrl.
        xBanner.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerEntity bannerEntity = (BannerEntity) model;
                SimpleDraweeView imageView = (SimpleDraweeView) view;
                imageView.setImageURI(Uri.parse(bannerEntity.getImagePath()));
            }
        });
    }

    /**
     * ------------------------------------轮播图数据请求
     */
    private void initData() {
        Log.d("shengming", "initData:加载网络图片资源 ");
        // Fetches banner type 2 on each refresh and each load-more. A failure shows a toast and
        // leaves the current slides; a response is parsed by initResponse.
        OkHttpUtils.get()
                .url("http://api.example:9888/rest/v1/banner/bannnerList?type=2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The callback runs when the response arrives, so mBanner2 must still be bound by
                // then.
                initResponse(response);
            }
        });
    }
    /**
     * 请求url并打印返回数据
     * ------------------------------------
     * @param url
     */
    private void okHttpUtils(String url) {
        // Runs a GET on the given URL and only logs the body; a failure shows the same ad-loading
        // toast.
        OkHttpUtils.get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("jkkebi", "----okHttpUtils--response------: " + response);
            }
        });
    }
    /**
     * 解析轮播数据并设置到banner
     * @param response
     */
    private void initResponse(String response) {
        Log.d("XBanner---url2", "------response------: " + response);
        // fromJson turns the raw body into the banner list; the slides are taken from its
        // getBannerEntities.
        AdvResourcePubRecordList gsonData = AdvResourcePubRecordList.fromJson(response);
        // An answer that is not a banner list leaves the banner as it is, as a failed request does.
        if (gsonData == null) return;
        //打印所有的字段
        Log.d("XBanner---url2", "------getCode()------: " + gsonData.getCode());
        Log.d("XBanner---url2", "------getMsg()------: " + gsonData.getMsg());
        Log.d("XBanner---url2", "------getTime()------: " + gsonData.getTime());
        Log.d("XBanner---url2", "------getTotal()------: " + gsonData.getTotal());
        Log.d("XBanner---url2", "------getSize()------: " + gsonData.getSize());
        Log.d("XBanner---url2", "------getPage()------: " + gsonData.getPage());
        Log.d("XBanner---url2", "------isSuccess()------: " + gsonData.isSuccess());
        //专门来装模型的
        List<BannerEntity> others = gsonData.getBannerEntities();
        // The entity list must not be null, since size() is called on it here.
        Log.d("XBanner---url2", "------others.size()------: " + others.size());
        //专门来定义手动添加模型的的对象的.
        List<BannerEntity> bannerList = new ArrayList<>();
        //遍历拿出每个模型称 对象
        for (int i = 0; i < others.size(); i++) {
            // The entities are copied into a new list in their original order.
            bannerList.add(others.get(i));
        }
        //是否循环
        mBanner2.setAutoPlayAble(bannerList.size() > 1);
        //设置加载轮播
        mBanner2.setBannerData2(R.layout.layout_fresco_imageview_five, bannerList);

    }

    /**
     * 筛选的类型数据
     * @param data
     */
    @Override
    public void refreshAllCourseTypeLevel(AllCourseTypeLevel data) {
        // Shows as many tiles as there are course types, up to seven, in the order home_lin,
        // order_lin, me_lin, me_lin2, home_lin2, order_lin2, me_lin23, and labels them with the
        // type names. me_lin22 is shown in every case, even with no types.
        List<OneCourseTypeLevel> courseTypes = data.getData();
        // Logs at most the first four type names, and fewer when the list is shorter.
        for (int i = 0; i < courseTypes.size() && i < 4; i++) {
            Log.d("AllCourseTypeLevel", "currencyModel:------------- "+courseTypes.get(i).getTypeName());
        }

        // For example, a size of 3 shows home_lin, order_lin and me_lin labeled with names 0 to 2,
        // and hides home_lin2, order_lin2, me_lin2 and me_lin23.
        switch (courseTypes.size())  {
            case 0:
                home_lin.setVisibility(View.GONE);
                order_lin.setVisibility(View.GONE);
                me_lin.setVisibility(View.GONE);
                me_lin2.setVisibility(View.GONE);
                home_lin2.setVisibility(View.GONE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                // Even with no course types, me_lin22 stays visible, and a tap on it opens type 7.
                me_lin22.setVisibility(View.VISIBLE);
                break;
            case 1:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.GONE);
                me_lin.setVisibility(View.GONE);
                me_lin2.setVisibility(View.GONE);
                home_lin2.setVisibility(View.GONE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);
                // Names are cut to five characters in each case, as in refreshTeacherTypeAll.
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                break;
            case 2:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.GONE);
                me_lin2.setVisibility(View.GONE);
                home_lin2.setVisibility(View.GONE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                break;
            case 3:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.GONE);
                home_lin2.setVisibility(View.GONE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                break;
            case 4:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.VISIBLE);
                home_lin2.setVisibility(View.GONE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);

                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                if (courseTypes.get(3).getTypeName().length() > 5) {
                    home_txt4.setText(courseTypes.get(3).getTypeName().substring(0,5));
                } else {
                    home_txt4.setText(courseTypes.get(3).getTypeName());
                }
                break;
            case 5:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.VISIBLE);
                home_lin2.setVisibility(View.VISIBLE);
                order_lin2.setVisibility(View.GONE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);

                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                if (courseTypes.get(3).getTypeName().length() > 5) {
                    home_txt4.setText(courseTypes.get(3).getTypeName().substring(0,5));
                } else {
                    home_txt4.setText(courseTypes.get(3).getTypeName());
                }
                if (courseTypes.get(4).getTypeName().length() > 5) {
                    home_txt5.setText(courseTypes.get(4).getTypeName().substring(0,5));
                } else {
                    home_txt5.setText(courseTypes.get(4).getTypeName());
                }
                break;
            case 6:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.VISIBLE);
                home_lin2.setVisibility(View.VISIBLE);
                order_lin2.setVisibility(View.VISIBLE);
                me_lin23.setVisibility(View.GONE);
                me_lin22.setVisibility(View.VISIBLE);
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                if (courseTypes.get(3).getTypeName().length() > 5) {
                    home_txt4.setText(courseTypes.get(3).getTypeName().substring(0,5));
                } else {
                    home_txt4.setText(courseTypes.get(3).getTypeName());
                }
                if (courseTypes.get(4).getTypeName().length() > 5) {
                    home_txt5.setText(courseTypes.get(4).getTypeName().substring(0,5));
                } else {
                    home_txt5.setText(courseTypes.get(4).getTypeName());
                }
                if (courseTypes.get(5).getTypeName().length() > 5) {
                    home_txt6.setText(courseTypes.get(5).getTypeName().substring(0,5));
                } else {
                    home_txt6.setText(courseTypes.get(5).getTypeName());
                }
                break;
            case 7:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.VISIBLE);
                home_lin2.setVisibility(View.VISIBLE);
                order_lin2.setVisibility(View.VISIBLE);
                me_lin23.setVisibility(View.VISIBLE);
                me_lin22.setVisibility(View.VISIBLE);
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                if (courseTypes.get(3).getTypeName().length() > 5) {
                    home_txt4.setText(courseTypes.get(3).getTypeName().substring(0,5));
                } else {
                    home_txt4.setText(courseTypes.get(3).getTypeName());
                }
                if (courseTypes.get(4).getTypeName().length() > 5) {
                    home_txt5.setText(courseTypes.get(4).getTypeName().substring(0,5));
                } else {
                    home_txt5.setText(courseTypes.get(4).getTypeName());
                }
                if (courseTypes.get(5).getTypeName().length() > 5) {
                    home_txt6.setText(courseTypes.get(5).getTypeName().substring(0,5));
                } else {
                    home_txt6.setText(courseTypes.get(5).getTypeName());
                }
                if (courseTypes.get(6).getTypeName().length() > 5) {
                    home_txt7.setText(courseTypes.get(6).getTypeName().substring(0,5));
                } else {
                    home_txt7.setText(courseTypes.get(6).getTypeName());
                }
                break;
            // Eight or more types show all eight tiles but label only the first seven. me_lin22's
            // label is not written here, and types beyond the seventh are not shown.
            default:
                home_lin.setVisibility(View.VISIBLE);
                order_lin.setVisibility(View.VISIBLE);
                me_lin.setVisibility(View.VISIBLE);
                me_lin2.setVisibility(View.VISIBLE);
                home_lin2.setVisibility(View.VISIBLE);
                order_lin2.setVisibility(View.VISIBLE);
                me_lin23.setVisibility(View.VISIBLE);
                me_lin22.setVisibility(View.VISIBLE);
                if (courseTypes.get(0).getTypeName().length() > 5) {
                    home_txt.setText(courseTypes.get(0).getTypeName().substring(0,5));
                } else {
                    home_txt.setText(courseTypes.get(0).getTypeName());
                }
                if (courseTypes.get(1).getTypeName().length() > 5) {
                    home_txt2.setText(courseTypes.get(1).getTypeName().substring(0,5));
                } else {
                    home_txt2.setText(courseTypes.get(1).getTypeName());
                }
                if (courseTypes.get(2).getTypeName().length() > 5) {
                    home_txt3.setText(courseTypes.get(2).getTypeName().substring(0,5));
                } else {
                    home_txt3.setText(courseTypes.get(2).getTypeName());
                }
                if (courseTypes.get(3).getTypeName().length() > 5) {
                    home_txt4.setText(courseTypes.get(3).getTypeName().substring(0,5));
                } else {
                    home_txt4.setText(courseTypes.get(3).getTypeName());
                }
                if (courseTypes.get(4).getTypeName().length() > 5) {
                    home_txt5.setText(courseTypes.get(4).getTypeName().substring(0,5));
                } else {
                    home_txt5.setText(courseTypes.get(4).getTypeName());
                }
                if (courseTypes.get(5).getTypeName().length() > 5) {
                    home_txt6.setText(courseTypes.get(5).getTypeName().substring(0,5));
                } else {
                    home_txt6.setText(courseTypes.get(5).getTypeName());
                }
                if (courseTypes.get(6).getTypeName().length() > 5) {
                    home_txt7.setText(courseTypes.get(6).getTypeName().substring(0,5));
                } else {
                    home_txt7.setText(courseTypes.get(6).getTypeName());
                }
                break;
        }

    }
}
