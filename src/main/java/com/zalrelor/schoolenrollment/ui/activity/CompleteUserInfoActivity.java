/*
 * Screen where a user fills in name, school and inviter phone, plus optional sex, department and
 * job, then submits them to register under the phone number passed in from the previous screen.
 * onCreate reads that phone from the launching intent. The click handler closes the screen, opens
 * a sex picker or runs saveUserInfo. saveUserInfo validates the form and hands a JSON body with
 * token and device headers to the presenter. The presenter answers through refreshRegisterStatus,
 * which on success stores the phone, registers a chat account, tags analytics and opens the home
 * screen. mPhone and mUserGender carry state between these steps.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.CompleteUserInfoContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.presenter.CompleteUserInfoPresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * description：完善用户信息页面
 */

public class CompleteUserInfoActivity extends BaseMvpActivity<CompleteUserInfoPresenter> implements CompleteUserInfoContract.View {

    EditText mEdtUserName;
    TextView mTvUserSex;
    EditText mEdtUserSchool;
    EditText mEdtUserDepartment;
    EditText mEdtUserJob;
    EditText mEdtInvitePhone;
    private String mPhone;
    private DialogPlus dialogPlus;
    /**
     * Gender code sent with the form: "1" when man is picked, "2" for woman. The default "1" is
     * sent only if the sex label has text.
     */
    private String mUserGender = "1";

    CharSequence text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complete_userinfo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the six view fields and wires the three row clicks through the generated binder.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The phone becomes the key for the request body, the stored "mobile" value, the chat
        // account and the analytics user id. It is null if the extra is missing.
        mPhone = getIntent().getStringExtra("phone");
    }

    @Override
    public void refreshRegisterStatus(GlobalTemplate globalTemplate) {
        // Only an exact match with API.SUCCESS_CODE counts as success. Any other code shows the
        // server's message and leaves the user on the form to try again.
        if (globalTemplate.getCode().equals(API.SUCCESS_CODE)) {
            /**
             * 在请求成功之后保存当前账号信息
             */
            AbSharedUtil.putString(CompleteUserInfoActivity.this, "mobile", mPhone);
            // Chat registration runs through a callback whose result is only logged, so the screen
            // goes home without waiting for it and without reacting to its errors.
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
            GrowingIO.getInstance().setUserId(mPhone);
            LoginEvent loginEvent = new LoginEvent("手机登陆", true);
            loginEvent.addKeyValue("手机号", mPhone);
            JAnalyticsInterface.onEvent(CompleteUserInfoActivity.this, loginEvent);

            Intent intent = new Intent(CompleteUserInfoActivity.this, HomeHuiPaiPageActivity.class);
            startActivity(intent);
            ToastUtil(Res.getString(R.string.login_success));
            // Finishing removes this form from the back stack, so Back from the home screen does
            // not return here.
            finish();
        } else {
            ToastUtil(globalTemplate.getMsg());
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtil(content);
    }

    public void onViewClicked(View view) {
        // A second guard on top of the binder's debouncing, so rapid taps cannot submit the
        // registration twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:
                saveUserInfo();
                break;
            case R.id.rl_user_sex:
                // Hides the keyboard from these fields before the picker dialog opens.
                CommonUtils.hideKeyboard(mEdtUserName);
                CommonUtils.hideKeyboard(mEdtUserJob);
                CommonUtils.hideKeyboard(mEdtUserSchool);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null);
                // The dialog is built once, on the first tap, and reused after that.
                if (dialogPlus == null) {
                    dialogPlus = DialogPlus.newDialog(this)
                            .setContentHolder(new ViewHolder(inflate)).create();
                }
                dialogPlus.show();

                RelativeLayout man = inflate.findViewById(R.id.rl_man);
                RelativeLayout woman = inflate.findViewById(R.id.rl_woman);
                man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mUserGender = "1";
                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.man));
                    }
                });
                woman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mUserGender = "2";
                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.woman));
                    }
                });
                break;
        }
    }

    private void saveUserInfo() {
        String userName = mEdtUserName.getText().toString();
        String userSchool = mEdtUserSchool.getText().toString();
        String userInvite = mEdtInvitePhone.getText().toString();
        String userSex = mTvUserSex.getText().toString();
        String userDepartment = mEdtUserDepartment.getText().toString();
        String userJob = mEdtUserJob.getText().toString();
        // Required fields are checked in this order: name, inviter phone, school. The first empty
        // one shows its message and stops the save. For example, with name and school both empty,
        // only the name message appears.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil(Res.getString(R.string.user_name_is_empty));
            return;
        }
        if (TextUtils.isEmpty(userInvite)) {
            ToastUtil(Res.getString(R.string.user_invite_is_empty));
            return;
        }
        if (TextUtils.isEmpty(userSchool)) {
            ToastUtil(Res.getString(R.string.user_school_is_empty));
            return;
        }
        // Headers carry the token saved under "token" and the device id.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", AbSharedUtil.getString(CompleteUserInfoActivity.this, "token"));
        headMap.put("clientId", CommonUtils.getUserDiviceID());
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("phone", mPhone);
        bodyParams.put("username", userName);
        bodyParams.put("promoterNo", userInvite);
        bodyParams.put("schoolName", userSchool);
        // Optional fields are added only when filled in, so an empty department or job is left out
        // of the JSON rather than sent as an empty string.
        if (!userSex.isEmpty()) {
            bodyParams.put("gender", mUserGender);
        }
        if (!userDepartment.isEmpty()) {
            bodyParams.put("faculty", userDepartment);
        }
        if (!userJob.isEmpty()) {
            bodyParams.put("position", userJob);
        }
        // The map becomes a JSON object posted as an application/json body. The presenter's reply
        // arrives in refreshRegisterStatus.
        JSONObject params = new JSONObject(bodyParams);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, params.toString());
        mPresenter.register(headMap, requestBody);
    }

    @Override
    protected CompleteUserInfoPresenter getPresenter() {
        // The presenter is built with this activity as its view, which is how
        // refreshRegisterStatus and showToast get called back.
        return new CompleteUserInfoPresenter(mContext, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
