/*
 * Shows a teacher's detail page with a video player, an ad banner, three tabs tied to anchored
 * sections of a scroll view, and a sign-up button. The teacher id comes from an intent whose
 * action is "two" and drives an HTTP detail request. Its JSON fills the name, photo, HTML sections
 * and button state. A successful sign-up shows a dialog and reloads the same detail. The presenter
 * supplies the user's phone and name through refreshUserInfo. A timer writing into timeView5
 * measures the stay, and onDestroy reports it as a browse event.
 */
package com.zalrelor.schoolenrollment.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.banner.XBanner;
import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.banner.entity.BannerEntity;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.util.timer.Timeutils;
import com.zalrelor.schoolenrollment.video.html.MImageGetter;
import com.zalrelor.schoolenrollment.video.scroll.CustomScrollView;
import com.zalrelor.schoolenrollment.video.scroll.ScrollViewTheAnchor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;

public class VideoPlayActivity extends BaseMvpActivity<TeacherDetailPresenter> implements TeacherDetailViewContract.View {
    /**
     * These fields are package-private so the binder in the same package can assign them. They are
     * null until binding and again after unbind.
     */
    XBanner mBanner2;
    MyJzvdStd myJzvdStd;
    RelativeLayout rl_back;
    TextView twoTxt2;
    TextView baomingTxt;
    TextView twoTxt3;
    TextView teacherName;
    TextView teacherJS;
    TextView timeView5;
    ImageView touxiangImg;

    /**
     * Created in onCreate around timeView5, where it also starts. It is paused in onPause and
     * onRestart and stopped in onDestroy. There, the text it shows is parsed as the dwell time.
     */
    Timeutils timeutils;

    /**
     * Teacher id from the intent extra "type". It stays null unless the intent action is "two",
     * and in that case the sign-up button only shows the re-login toast.
     */
    private String mId;
    private String mToken;
    /**
     * Phone number, first read from shared preferences in initViewAndData. It is later overwritten
     * by refreshUserInfo when the user info request succeeds.
     */
    private String mPhone;
    /**
     * Set by each successful teacher detail response. onDestroy sends the browse event only when
     * this is non-null.
     */
    private TeacherDetailListItem teacher;
    private TabLayout mInside_tab;
    private TabLayout mOutside_tab;
    private CustomScrollView mScrollView;
    /**
     * The three section anchors in tab order, so index i here matches pointText[i] and the i-th
     * tab of both tab layouts.
     */
    private ArrayList<RelativeLayout> mAimingPointList;
    private String[] pointText = {"个人风采", "履历介绍", "课程介绍"};
    private RelativeLayout mAiming_point1;
    private RelativeLayout mAiming_point2;
    private RelativeLayout mAiming_point3;

    private ScheduledExecutorService scheduledExecutor5 = Executors.newSingleThreadScheduledExecutor();
    private UserInfo mUserInfo;
    private String mName;

    /**
     * Looks up the platform status bar background view by its framework id name and caches it in
     * statusBarView. While the view is still null, the lookup is repeated on each call. Once it is
     * found, its alpha is set to 0.99.
     */
    private void initStatusBar2() {
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }
        if (statusBarView != null) {
            Log.d("china", "initStatusBar: " + getLocalClassName());
            statusBarView.setAlpha(0.99f);
        }
    }
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below dereferences bound view fields, so they must be set by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        // Starts counting the visit in timeView5 right away. The count ends in onDestroy, where
        // the shown text becomes the reported dwell time.
        timeutils = new Timeutils(timeView5);
        timeutils.startTimer();

        Log.d("ishealthy", "onCreate: onCreate()---"+getLocalClassName());
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Token used in the sign-up URL. initViewAndData also reads it when the action is "two".
        mToken = AbSharedUtil.getString("token");

        baomingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Returns early when ButtonUtils reports a fast repeat, keeping a second tap from
                // sending another sign-up request.
                if (ButtonUtils.isFastDoubleClick()) {
                    Log.i("MainActivity", "间隔太短");
                    return;
                }
                // Both values go into the query string. mId is null unless the action was "two",
                // and mPhone is null until preferences or refreshUserInfo supply it. Either one
                // missing means asking the user to log in again.
                if (mPhone == null || mId == null) {
                    ToastUtil("请重新登录！");
                } else {
                    String url = "http://api.school.example:9888/rest/v1/course/signUp?phone=" + mPhone +
                            "&id=" + mId + "&token=" + mToken + "&clientId=" + CommonUtils.getDeviceId(mContext);
                    signUp(url);
                }
            }
        });
        // Builds the tabs and attaches the scroll anchor helper. The video setup below does not
        // depend on it.
        initView();
        String url2 = "http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4";
        // Loads a fixed video with a fixed title into the player, and loads the poster image
        // through Glide. The teacher data does not change what plays.
        myJzvdStd.setUp(url2
                , "我是标题");
        Glide.with(this).load("http://images.example/jzvd-pic/1bb2ebbe-140d-4e2e-abd2-9e7e564f71ac.png").into(myJzvdStd.posterImageView);

    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();//返回这个 Intent 的活动
        // Only the "two" action reads a teacher id. For any other action, mId stays null, no
        // detail request is made, and the banner URL built in initData carries the text null as
        // teacherId.
        if ("two".equals(action)) {
            mId = intent.getStringExtra("type");
            Log.e("videoPlay", "onCreate: -----------OneActivity:"+mId);
            mPhone = AbSharedUtil.getString("mobile");
            mToken = AbSharedUtil.getString("token");
            String url = "http://api.school.example:9888/rest/v1/course/teacherDetail?id=" + mId + "&phone=" + mPhone +
                    "&token=" + mToken + "&clientId=" + CommonUtils.getDeviceId(mContext);
            loadTeacherDetail(url);
        }
        Log.d("ishealthy", "initViewAndData: ");
        //动态设置banner高度为屏幕宽度的一半
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(MyApplication.getContext()) / 2);
        mBanner2.setLayoutParams(params);
        // The adapter is set here, before the data arrives. The banner request in initData
        // completes asynchronously and delivers the data to initResponse.
        initBanner(mBanner2);
        initData();
        // Asks the presenter for the user's profile. The answer arrives in refreshUserInfo, which
        // fills mPhone and mName.
        getUserInfo();
    }

    private void initBanner(XBanner mBannerAdvertise) {
        // Clicks on banner items are accepted but do nothing.
        mBannerAdvertise.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        mBannerAdvertise.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The item layout passed in initResponse must inflate to a SimpleDraweeView or
                // this cast fails. The model is a BannerEntity from the list given there.
                SimpleDraweeView img = (SimpleDraweeView) view;
                img.setImageURI(Uri.parse(((BannerEntity) model).getImagePath()));
            }
        });
    }

    private void initData() {
        // type=3 and the teacher id select the banners. A failure only shows a toast and leaves
        // the banner without data.
        String url = "http://api.school.example:9888/rest/v1/banner/bannnerList?type=3&teacherId=" + mId;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplication(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                initResponse(response);
            }
        });
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Reads the token through the Context overload and the device id from getUserDiviceID. The
        // request URLs elsewhere use getDeviceId(mContext) instead.
        map.put("token", AbSharedUtil.getString(this, "token"));
        map.put("clientId", CommonUtils.getUserDiviceID());
        mPresenter.getUserInfo(map);
    }

    /**
     * 播放器已处理返回键时不关闭页面
     */
    @Override
    public void onBackPressedSupport() {
        if (Jzvd.backPress()) {
            return;
        }
        finish();
        Log.d("back2222", "finish: ");
        Log.d("back2222", "onBackPressedSupport: ");
    }

    private void initView() {
        // The list order matches pointText, so tab i and anchor i share the same index.
        mAimingPointList = new ArrayList<>();
        mOutside_tab = findViewById(R.id.outside_tab);
        mInside_tab = findViewById(R.id.inside_tab);
        mAiming_point1 = findViewById(R.id.aiming_point1);
        mAiming_point2 = findViewById(R.id.aiming_point2);
        mAiming_point3 = findViewById(R.id.aiming_point3);
        mScrollView = findViewById(R.id.sv_aiming_point);

        mAimingPointList.add(mAiming_point1);
        mAimingPointList.add(mAiming_point2);
        mAimingPointList.add(mAiming_point3);

        // Both tab layouts receive the same three titles in the same order before the anchor
        // helper is given both of them.
        for (int i = 0; i < pointText.length; i++) {
            addAimingPoint(mInside_tab, pointText[i]);
            addAimingPoint(mOutside_tab, pointText[i]);
        }
        // The new helper instance is not stored in a field. The final argument, 50, is passed
        // through as given.
        new ScrollViewTheAnchor(mInside_tab, mOutside_tab,
                mScrollView, mAimingPointList, VideoPlayActivity.this,
                50);
    }

    /**
     * 添加靶点
     *
     * @param tab   tab
     * @param title 靶点标题
     */
    public void addAimingPoint(TabLayout tab, String title) {
        // Appends at the end, so the order of calls decides the tab order.
        tab.addTab(tab.newTab().setText(title));
    }

    private void loadTeacherDetail(String url) {
        // Runs the request asynchronously and fills the views in the callback. It is called from
        // initViewAndData, and again after a successful sign-up so the button reflects the new
        // state.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplication(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("videoPlay", "----okHttpUtils--response------: " + response);
                Gson gson = new Gson();
                TeacherDetailList teacherDetailList = gson.fromJson(response, TeacherDetailList.class);
                // The code must equal API.SUCCESS_CODE and the message must match exactly. In any
                // other case only a failure toast appears and the views keep their content.
                if (!teacherDetailList.getCode().equals(API.SUCCESS_CODE) || !teacherDetailList.getMsg().equals("操作成功")) {
                    ToastUtil("接口请求失败！");
                } else {
                    TeacherDetailListItemFather data = teacherDetailList.getData();
                    teacher = data.getTeacher();
                    String name = teacher.getName();
                    String headImg = teacher.getHeadImg();
                    String introduce = teacher.getIntroduce();
                    String courseDetail = teacher.getCourseDetail();
                    String personDetail = teacher.getPersonDetail();
                    // Appending an empty string turns the apply flag into text, so a numeric 0
                    // becomes "0" for the comparison below.
                    String isApply = data.getIsApply() + "";

                    Log.d("videoPlay", "----TeacherDetailListItem------: "
                            + name + headImg + introduce + isApply);
                    ImageManager imageManager = new ImageManager(getApplication());
                    imageManager.loadUrlImage(headImg, touxiangImg);
                    teacherName.setText(name);
                    teacherJS.setText(introduce);
                    Log.d("textelse", "onResponse: courseDetail--" + courseDetail + "personDetail--" + personDetail);
                    // Missing or empty HTML leaves the text view as it was. Otherwise the markup
                    // is rendered, with MImageGetter supplying drawables for its img tags.
                    if (courseDetail != null && !courseDetail.equals("")) {
                        Spanned spanned2 = Html.fromHtml(courseDetail, new MImageGetter
                                (twoTxt3, MyApplication.getContext()), null);
                        twoTxt3.setText(spanned2);
                    }
                    if (personDetail != null && !personDetail.equals("")) {
                        Spanned spanned3 = Html.fromHtml(personDetail, new MImageGetter
                                (twoTxt2, MyApplication.getContext()), null);
                        twoTxt2.setText(spanned3);
                    }
                    // Only "0" means not yet signed up, which enables the button with the baoming2
                    // color. Any other value, for example "1", disables it. So after a sign-up and
                    // reload, the button cannot be pressed again.
                    if (isApply.equals("0")) {
                        baomingTxt.setText("立即报名");
                        baomingTxt.setEnabled(true);
                        baomingTxt.setBackgroundResource(R.color.baoming2);
                    } else {
                        baomingTxt.setText("报名成功");
                        baomingTxt.setEnabled(false);
                        baomingTxt.setBackgroundResource(R.color.baoming1);
                    }

                }
            }
        });
    }

    /**
     * Sends the sign-up request. On success it shows a centered dialog and reloads the teacher
     * detail. When the success flag is false it shows a failure toast.
     */
    private void signUp(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplication(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("videoPlay", "----okHttpUtils--response------: " + response);
                Gson gson = new Gson();
                // Only the success flag of the parsed response decides the outcome.
                TeacherDetailBaoMing baomingInfo = gson.fromJson(response, TeacherDetailBaoMing.class);
                boolean success = baomingInfo.isSuccess();
                Log.d("mPhone", "----success------: " + success);
                if (success) {
                    View inflate = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.dialog_video, null);
                    ImageView xxImg2 = inflate.findViewById(R.id.xxImg2);
                    RelativeLayout xRel = inflate.findViewById(R.id.xRel);
                    // Horizontal margins are 33 dp converted to pixels, while the vertical margins
                    // are 10 raw pixels. Fade animations and center gravity make it a centered
                    // popup.
                    DialogPlus dialogPlus = DialogPlus.newDialog(VideoPlayActivity.this)
                            .setContentHolder(new ViewHolder(inflate))
                            .setMargin(DensityUtil.dip2px(VideoPlayActivity.this, 33), 10,
                                    DensityUtil.dip2px(VideoPlayActivity.this, 33), 10)
                            .setInAnimation(R.anim.fade_in_center)
                            .setOutAnimation(R.anim.fade_out_center)
                            .setGravity(Gravity.CENTER)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    // Only a click on xRel closes the dialog. Clicks reported for
                                    // any other id are ignored.
                                    switch (view.getId()) {
                                        case R.id.xRel:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create();
                    dialogPlus.show();
                    // Rebuilt from the current mPhone and mToken, which may differ from those of
                    // the first request if refreshUserInfo has run since.
                    String url = "http://api.school.example:9888/rest/v1/course/teacherDetail?id=" + mId + "&phone=" + mPhone +
                            "&token=" + mToken + "&clientId=" + CommonUtils.getDeviceId(mContext);
                    loadTeacherDetail(url);
                } else {
                    ToastUtil("报名失败");
                }
            }
        });
    }

    @Override
    protected TeacherDetailPresenter getPresenter() {
        // The activity is passed twice. showToast and refreshUserInfo below are the view callbacks
        // it implements.
        return new TeacherDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void showToast(String message) {
        ToastUtil(message);
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // Only a success code with non-null data updates the phone and name. The token-failure
        // code sends the user to login, and any other code is ignored.
        if (userInfo.getCode().equals(API.SUCCESS_CODE)) {
            if (userInfo.getData() != null) {
                mUserInfo = userInfo;
                mPhone = userInfo.getData().getPhone();
                mName = userInfo.getData().getName();
                Log.d("mPhone", "refreshUserInfo:-----mPhone----- " + mPhone+mName);
            }
        } else if (userInfo.getCode().equals(API.TOKENFALIR)) {
            toLogin(true);
        }
    }

    /**
     * Parses the banner list response, copies its entries into a new list, and hands that list to
     * the banner with the item layout that the adapter casts.
     */
    private void initResponse(String response) {
        Log.d("XBanner---url2", "------response------: " + response);
        Gson gson = new Gson();
        AdvResourcePubRecordList advResourcePubRecordList = gson.fromJson(
                response, AdvResourcePubRecordList.class);
        Log.d("XBanner---url2", "------getCode()------: " + advResourcePubRecordList.getCode());
        Log.d("XBanner---url2", "------getMsg()------: " + advResourcePubRecordList.getMsg());
        Log.d("XBanner---url2", "------getTime()------: " + advResourcePubRecordList.getTime());
        Log.d("XBanner---url2", "------getTotal()------: " + advResourcePubRecordList.getTotal());
        Log.d("XBanner---url2", "------getSize()------: " + advResourcePubRecordList.getSize());
        Log.d("XBanner---url2", "------getPage()------: " + advResourcePubRecordList.getPage());
        Log.d("XBanner---url2", "------isSuccess()------: " + advResourcePubRecordList.isSuccess());
        List<BannerEntity> others = advResourcePubRecordList.getBannerEntities();
        Log.d("XBanner---url2", "------others.size()------: " + others.size());
        List<BannerEntity> list = new ArrayList<>();
        for (int i = 0; i < others.size(); i++) {
            list.add(others.get(i));
        }
        // Auto-play is on only for two or more banners. With one banner, or none, the banner stays
        // still.
        mBanner2.setAutoPlayAble(list.size() > 1);
        mBanner2.setBannerData2(R.layout.layout_fresco_imageview_five, list);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("huiyanjiguang", "onStart: ");
        Log.d("heihei", "onStart: ");
    }

    @Override
    protected void onDestroy() {
        Log.d("heihei", "onDestroy: ");
        // Stops the timer first. The dwell time below is then read from the text in timeView5.
        timeutils.stopTimer();
        // A visit is reported only after a teacher detail has loaded. The event carries the
        // teacher id as text, the teacher name, a fixed title and the timer's number parsed as an
        // int.
        if(teacher!=null) {
            //                        id	string	页面ID
            //                        name	string	页面名称
            //                        titleName	string	标题名称
            //                        dwellTime	int		停留时长
            BrowseEvent browseEvent = new BrowseEvent(teacher.getId()+"", teacher.getName(),
                    "教师详情", Integer.parseInt(timeView5.getText().toString()));
            // The key joins mName and mPhone with no separator. For example, name A and phone 123
            // give A123, which maps to the fixed title plus the teacher name.
            browseEvent.addKeyValue(mName+mPhone,"教师详情_"+teacher.getName());
            Log.d("huiyanjiguang", "onDestroy: 谁看的"+mName+"--"+timeView5.getText().toString()+
                    "--id:"+teacher.getId()+"--titleName:"+teacher.getName());
            JAnalyticsInterface.onEvent(this, browseEvent);
        }
        // super.onDestroy runs last, after the analytics event has been sent with this activity as
        // context.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("heihei", "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players and pauses the timer whenever the page leaves the foreground.
        Jzvd.releaseAllVideos();
        timeutils.pauseTimer();
        Log.d("heihei", "onPause: "+timeView5.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("heihei", "onResume: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        timeutils.pauseTimer();
        Log.d("heihei", "onRestart: ");
    }

}
