/*
 * A personal-center screen that shows the user's name, school, header phone and a gender-based
 * avatar. It also has rows for details, collection, update check, logout, account closure, privacy
 * policy, phone support and chat support. The generated binder fills the widget fields, and
 * onViewClicked dispatches each row by view id to a dialog, an activity launch or a presenter
 * request. Presenter results come back through the refresh callbacks: refreshUserInfo caches the
 * user and the status, and that cached status gates the detail and chat rows. User info is
 * reloaded on an entering animation, when the fragment is unhidden, and on a FreshUserInfo event.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.collection.GrowingIO;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.UserHomeCenterContract;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.FreshUserInfo;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.kefu.ChatAcActivity;
import com.zalrelor.schoolenrollment.presenter.UserHomeCenterPresenter;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.down.MyIntentService;
import com.zalrelor.schoolenrollment.util.dropdownmenu.GlideCircleTransform;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class HomePersonalCenterFragment extends BaseMvpFragment<UserHomeCenterPresenter> implements UserHomeCenterContract.View {
    /**
     * Package-visible so the view binder can assign them; they are null after unbind.
     */
    ImageView mImgUserHeader;
    TextView mTvUserName;
    TextView mTvUserEducation;
    TextView mTvUserHeaderPhone;
    RelativeLayout mRlUserDetail;
    RelativeLayout mRUserCollection;
    TextView mTvVersion;
    RelativeLayout mRlUpdata;
    ImageView imgOutApp;
    RelativeLayout mRlOutApp;
    RelativeLayout mRlCancelApp;
    RelativeLayout zaixiankefu;
    //隐私政策
    RelativeLayout mRlUserPrivate;

    /**
     * Created in onLazyInitView and used only by the phone-support row to request CALL_PHONE.
     */
    private RxPermissions rxPermissions;

    /**
     * Set only by refreshUserInfo, on a success code with non-null data; the detail row and the
     * avatar for sent chat messages read it.
     */
    private UserInfo mUserInfo;
    /**
     * Toggled by onCreateAnimation so that an entering animation starts a load only when the flag
     * is clear.
     */
    private boolean isGetData = false;
    /**
     * Raw gender code from the last loaded user info; "1" selects the male avatar, and gender()
     * exposes it.
     */
    String gender;

    /**
     * Status from the last user info; it starts empty so equals("1") is false and the gated rows
     * show the permission toast until a load sets it.
     */
    private String mStatue = "";

    public static HomePersonalCenterFragment newInstance() {
        // The arguments bundle is empty, but attaching it still gives the fragment non-null
        // arguments.
        Bundle args = new Bundle();
        HomePersonalCenterFragment fragment = new HomePersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // The version row shows the "new version found" text when the shared-preference flag
        // ISUPDATEVERSION is 1, and the installed version name otherwise.
        super.onLazyInitView(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        if (AbSharedUtil.getInt(mContext, "ISUPDATEVERSION") == 1) {
            mTvVersion.setText("发现新版本");
        } else {
            mTvVersion.setText(CommonUtils.getVersionName());
        }
        // Male default avatar until refreshUserInfo picks one by gender.
        Glide.with(_mActivity).load(R.mipmap.icon_man_head).into(mImgUserHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepersonalcenter;
    }

    @Override
    protected UserHomeCenterPresenter getPresenter() {
        // Returns a new presenter tied to the host activity and this view; the direct
        // getPresenter() calls in this class each receive a fresh instance.
        return new UserHomeCenterPresenter(_mActivity, this);
    }

    /**
     * Installs a profile provider on the chat UI singleton each time the chat row is used.
     * Received messages show the agent's nickname and avatar when present, and sent messages show
     * the user's gender avatar and a fixed nickname.
     */
    private void setEaseUIProvider(Context context) {
        Log.d("talk", "setEaseUIProvider: ----设置聊天头像");
        //需要设置用户信息提供者方法以显示昵称和头像信息
        UIProvider.getInstance().setUserProfileProvider(
                new UIProvider.UserProfileProvider() {
                    @Override
                    public void setNickAndAvatar(Context context, Message message, ImageView imageView, TextView textView) {
                        //设置昵称和头像
                        if (message.direct() == Message.Direct.RECEIVE) {
                            AgentInfo agentInfo = MessageHelper.getAgentInfo(message);

                            //设置昵称
                            if (textView != null) {
                                // The sender id is written first so that it stays when the agent
                                // has no nickname.
                                textView.setText(message.from());
                                if (agentInfo != null
                                        && !TextUtils.isEmpty(agentInfo.getNickname())) {
                                    textView.setText(agentInfo.getNickname());
                                }
                            }
                            //设置头像
                            if (imageView != null) {
                                // A missing agent or an empty avatar falls back to the launcher
                                // icon.
                                if (agentInfo != null
                                        && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                                    String avatarUrl = agentInfo.getAvatar();
                                    //如果用户头像不为空
                                    if (!TextUtils.isEmpty(avatarUrl)) {
                                        //补全协议头后加载网络头像
                                        if (!avatarUrl.startsWith("http")) {
                                            avatarUrl = "http:" + avatarUrl;
                                        }
                                        // The avatar is cached on disk, the launcher icon shows
                                        // while it loads, and the image is cropped to a circle.
                                        Glide.with(context)
                                                .load(avatarUrl)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.ic2_launcher)
                                                .transform(new GlideCircleTransform(context))
                                                .into(imageView);
                                    } else {
                                        //否则显示默认头像
                                        imageView.setImageResource(R.drawable.ic2_launcher);
                                    }
                                } else {
                                    //否则显示默认头像
                                    imageView.setImageResource(R.drawable.ic2_launcher);
                                }
                            }
                        } else if (message.direct() == Message.Direct.SEND) {
                            if (imageView != null) {
                                //当前用户发出的消息显示用户自己的头像
                                String gender = mUserInfo.getData().getGender();
                                if(gender != null){
                                    imageView.setImageResource(mUserInfo.getData().getGender().equals("1")?R.mipmap.icon_man_head:R.mipmap.icon_woman_head);
                                    Log.d("talk", "不等于null: ----gender!=mull"+gender);
                                }else{
                                    imageView.setImageResource(R.mipmap.icon_woman_head);
                                    Log.d("talk", "Null: ----gender==mull"+gender);
                                }
                            }

                            // Sent messages always show the same fixed nickname text.
                            if (textView != null) {
                                //当前用户发出的消息显示用户的昵称
                                textView.setText("用户yonghu");
                            }
                        }
                    }
                }
        );
    }

    public void onViewClicked(View view) {
        // A second click too soon after the first is dropped before the id switch is reached.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_cancel_app:
                // Reuses the logout dialog layout with its title changed to the account-closure
                // text; only btn_ok goes on, dismissing first and then calling cancelApp.
                View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                tv_title.setText(R.string.cancel_app);
                DialogPlus.newDialog(_mActivity)
                        .setContentHolder(new ViewHolder(inflate))
                        .setContentBackgroundResource(R.drawable.bg_round_w)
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
                                        dialog.dismiss();
                                        cancelApp();
                                        break;
                                }
                            }
                        })
                        .create().show();
                break;

            case R.id.rl_user_private:
                Intent privacyIntent = new Intent(_mActivity, PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
                break;

            case R.id.rl_user_collection:
                Bundle bundle1 = new Bundle();
                // The collection row opens the host activity with index 3; the detail row uses
                // index 1 plus the cached user info.
                bundle1.putInt("index", 3);
                JumpBearingActivity.newInstance(_mActivity, bundle1);
                break;

            case R.id.rl_user_detail:
                // Only status "1" may open details, and only once user info with data is cached;
                // with status "1" and no data the click does nothing.
                if(mStatue.equals("1")){
                    if (mUserInfo != null && mUserInfo.getData() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        bundle.putSerializable("serializable", mUserInfo);
                        JumpBearingActivity.newInstance(_mActivity, bundle);
                    }
                }else{
                    showToast("权限不足！");
                }
                break;

            case R.id.rl_updata:
                //检测更新
                if (Beta.getUpgradeInfo() == null) {
                    Map<String, String> map = new HashMap<>();
                    //平台类型
                    map.put("platformType", "1");
                    getPresenter().updateApp(map);
                } else {
                    Beta.checkUpgrade();
                }
                break;
            case R.id.rl_out_app:
                View inflate1 = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
                // Margins are 33dp converted to pixels on the left and right, and 10 raw pixels on
                // the top and bottom.
                DialogPlus dialog = DialogPlus.newDialog(_mActivity)
                        .setContentHolder(new ViewHolder(inflate1))
                        .setMargin(DensityUtil.dip2px(_mActivity, 33), 10, DensityUtil.dip2px(_mActivity, 33), 10)
                        .setContentBackgroundResource(R.drawable.bg_round_w)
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
                                        //清除用户标识
                                        GrowingIO.getInstance().setUserId("");
                                        dialog.dismiss();
                                        toLogin(false);
                                        AbSharedUtil.putString(_mActivity, "token", "");
                                        break;
                                }
                            }
                        })
                        .create();
                dialog.show();
                break;
            case R.id.rl_user_server:
                //拨打客服电话
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + Res.getString(R.string.phone_huipai));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
                break;

            case R.id.rl_user_server2:
                // A separate fast-click guard for the chat row, on top of the check at the start
                // of the method.
                if (ButtonUtils.isFastDoubleClick()) {
                    Log.i("MainActivity", "间隔太短");
                } else {
                    // Only status "1" may open chat; the profile provider is set before chat
                    // starts so that avatars are ready.
                    if(mStatue.equals("1")){
                        setEaseUIProvider(getContext());//设置聊天头像
                        Log.i("MainActivity", "按钮点击");
                        // An existing chat session opens the chat screen directly; otherwise the
                        // client logs in with the stored mobile number and the callbacks open the
                        // chat screen.
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            Intent intent = new IntentBuilder(getContext())
                                    .setTargetClass(ChatAcActivity.class)
                                    .setTitleName("客服")
                                    .setServiceIMNumber("YOUR_KEFU_IM_NUMBER").build();
                            startActivity(intent);
                        } else {
                            String mobile = AbSharedUtil.getString("mobile");
                            ChatClient.getInstance().login(mobile, "YOUR_IM_PASSWORD", new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Each callback opens the chat screen only if the client now
                                    // reports a login, and logs the outcome otherwise.
                                    if (ChatClient.getInstance().isLoggedInBefore()) {
                                        Intent intent = new IntentBuilder(getContext())
                                                .setTargetClass(ChatAcActivity.class)
                                                .setTitleName("客服")
                                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER").build();
                                        startActivity(intent);
                                    } else {
                                        Log.e("tga", "CA--------onSuccess");
                                    }
                                }

                                @Override
                                public void onError(int code, String error) {
                                    if (ChatClient.getInstance().isLoggedInBefore()) {
                                        Intent intent = new IntentBuilder(getContext())
                                                .setTargetClass(ChatAcActivity.class)
                                                .setTitleName("客服")
                                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER").build();
                                        startActivity(intent);
                                    } else {
                                        Log.e("tga", "CA---onError-----code:" + code + "------error:" + error);
                                    }
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                    if (ChatClient.getInstance().isLoggedInBefore()) {
                                        Intent intent = new IntentBuilder(getContext())
                                                .setTargetClass(ChatAcActivity.class)
                                                .setTitleName("客服")
                                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER").build();
                                        startActivity(intent);
                                    } else {
                                        Log.e("tga", "CA--------onProgress");
                                    }
                                }
                            });
                        }

                    }else{
                        showToast("权限不足！");
                    }
                }
                break;

        }
    }

    //注销账号
    private void cancelApp() {
        // The token and device id go into one map; the account id and phone, read from shared
        // preferences, go into a JSON body. The result arrives in refreshUserCancel.
        Map<String, String> map = new HashMap<>();
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", AbSharedUtil.getString(_mActivity, "id"));
        bodyMap.put("phone", AbSharedUtil.getString(_mActivity, "mobile"));
        // The body looks like {"id":"…","phone":"…"}; HashMap gives no fixed key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(bodyMap).toString());
        getPresenter().closeAccount(map, body);
    }

    @Override
    public void refreshUserCancel(GlobalTemplate globalTemplate) {
        // Success repeats the logout steps; any other code shows the server's message.
        if (globalTemplate.getCode().equals(API.SUCCESS_CODE)) {
            //清除用户标识
            GrowingIO.getInstance().setUserId("");
            toLogin(false);
            AbSharedUtil.putString(_mActivity, "token", "");
        } else {
            showToast(globalTemplate.getMsg());
        }
    }

    private void getAPPNewVersion() {
        Map<String, String> map = new HashMap<>();
    }

    @Override
    public void refreshAppUpdate(AppUpdate appUpdate,boolean silent) {
        // A non-success code does nothing. The server version code is parsed as an int, so a
        // non-numeric value throws NumberFormatException.
        if (appUpdate.getCode().equals(API.SUCCESS_CODE)) {
            // The dialog appears only if the server version is higher: server "12" against
            // installed 11 shows it, while 11 against 11 goes to the else branch.
            if (appUpdate.getData() != null && Integer.parseInt(appUpdate.getData().getVersionCode()) > CommonUtils.getVersionNumber(_mActivity)) {
                View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_out_app, null);
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                tv_title.setText(Res.getString(R.string.update_app));
                DialogPlus.newDialog(_mActivity)
                        .setContentHolder(new ViewHolder(inflate))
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
                                        //更新APK
                                        String urlPath = appUpdate.getData().getUrl();
                                        // A fixed target file in the app's private files
                                        // directory, passed to the update service together with
                                        // the download url.
                                        String apkPath = _mActivity.getFilesDir().getPath() + "/huipai.apk";
                                        MyIntentService.startUpdateService(_mActivity, urlPath, apkPath);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create().show();
            } else {
                // silent suppresses the "already the newest version" toast.
                if (!silent) {
                    showToast(Res.getString(R.string.isNewVersion));
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads user info each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Sends the stored token and the device id; the answer comes back in refreshUserInfo.
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        map.put("clientId", CommonUtils.getUserDiviceID());
        getPresenter().getUserInfo(map);
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // On success with data, this fills the header, caches the user, stores trueName and id in
        // shared preferences, and records gender and status. A token-failure code sends the user
        // to login, and any other code is ignored.
        if (userInfo.getCode().equals(API.SUCCESS_CODE)) {
            if (userInfo.getData() != null) {
                this.mUserInfo = userInfo;
                mTvUserName.setText(userInfo.getData().getName());
                AbSharedUtil.putString(_mActivity,"trueName",userInfo.getData().getName());

                mTvUserEducation.setText(userInfo.getData().getSchoolName());
                mTvUserHeaderPhone.setText(userInfo.getData().getUserHeadPhone());
                //用户性别  1：男
                Glide.with(_mActivity).load("1".equals(userInfo.getData().getGender()) ? R.mipmap.icon_man_head : R.mipmap.icon_woman_head).into(mImgUserHeader);
                 gender = userInfo.getData().getGender();

                Log.d("sexText", "gender: ----gender-----"+gender);

                // This status gates the detail and chat rows in onViewClicked.
                mStatue = mUserInfo.getData().getStatus();

                AbSharedUtil.putString(_mActivity, "id", userInfo.getData().getId());
            }
        } else if (userInfo.getCode().equals(API.TOKENFALIR)) {
            toLogin(true);
        }
    }

    public CharSequence gender() {
        // Returns the raw gender code, or placeholder text while no user info has loaded.
        if(gender != null){
            return gender;
        }else{
          return "未知gender....";
        }

    }

    @Override
    public void showToast(String error) {
        // Delegates to the base fragment's toast helper.
        ToastUtil(error);
    }

    /**
     * 获取用户信息的 EventBus
     */
    @Subscribe
    public void FreshUserInfo(FreshUserInfo freshUserInfo) {
        // Runs when a FreshUserInfo event is posted; the event's contents are not read.
        getUserInfo();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter call with the flag clear loads and sets the flag; any other call, including a
        // second enter in a row, clears it without loading, so a third enter loads again.
        if (enter && !isGetData) {
            isGetData = true;
            getUserInfo();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
