/*
 * Runs a login screen based on a phone number and an SMS code. The user requests a code, types it,
 * ticks the agreement box and confirms, and the presenter is asked to log in. The presenter
 * answers through refreshUserGetCodeStatus and refreshUserLoginStatus with a GlobalTemplate whose
 * code chooses the next step. onCreate binds the views and asks for phone-state and storage
 * permissions, saving a device id under "DIVICEID". A successful code request starts a 60-second
 * countdown on the send label, and that subscription is disposed in onDestroy. A separate privacy
 * dialog stores the app version code and an accepted flag in shared preferences.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.LoginContract;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.presenter.LoginPresenter;
import com.zalrelor.schoolenrollment.privacy.AppUtil;
import com.zalrelor.schoolenrollment.privacy.PrivacyDialog;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.privacy.TermsActivity;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DivisionEditText;
import com.zalrelor.schoolenrollment.util.Res;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    /**
     * The view binder sets these package-visible fields and nulls them in unbind. They hold views
     * only between those two calls.
     */
    TextView mTvUserArgeement;
    TextView mTvUserPrivacy;
    Button mBtnConfirm;
    DivisionEditText mEdtPhoneNumber;
    EditText mEdtSmCode;
    TextView mTvCallPhone;
    TextView mTvSendSms;
    CheckBox mBox;

    /**
     * Holds the last device id that rePermission wrote to preferences.
     */
    private String mDiviceId;
    /**
     * Holds the countdown subscription. It is reassigned on every successful code request.
     */
    private Disposable mdDisposable;
    RxPermissions rxPermissions;
    /**
     * Holds the version code stored at the last privacy choice. check compares it with
     * currentVersionCode, the installed app's version.
     */
    private long versionCode;
    private long currentVersionCode;
    private boolean isCheckPrivacy = false;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(mContext, this);
    }
    /**
     * requestEach emits one Permission per name, so the callback can run up to three times. Each
     * granted permission re-reads the device id and overwrites "DIVICEID". A denial marked as
     * permanent (no rationale to show) stores a fixed fallback id instead, and a plain denial
     * leaves the preference untouched. rxPermissions is created here and reused by callPhone, so
     * this must run first.
     */
    private void rePermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            mDiviceId = CommonUtils.getDeviceId(LoginActivity.this);
                            AbSharedUtil.putString(LoginActivity.this, "DIVICEID", mDiviceId);
                        } else {
                            // Oups permission denied
                            if (!permission.shouldShowRequestPermissionRationale) {
                                // A fixed fallback keeps "DIVICEID" filled even when the
                                // permission can no longer be asked for.
                                mDiviceId = "xiaobawangxuexiji";
                                AbSharedUtil.putString(LoginActivity.this, "DIVICEID", mDiviceId);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every view field and attaches the click listeners. All later reads of the
        // fields depend on this call having run.
        ButterKnife.bind(this);
        rePermission();

    }

    /**
     * Every bound listener ends up here. isFastDoubleClick adds a second guard against rapid
     * repeats on top of the binder's debouncing. A view id with no case, such as the code field,
     * falls through and does nothing.
     */
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_user_argeement:
                Bundle bundle = new Bundle();
                // The index 4 is passed to JumpBearingActivity in the bundle, and that activity
                // interprets it.
                bundle.putInt("index", 4);
                JumpBearingActivity.newInstance(this, bundle);
                break;

            case R.id.tv_user_privacy:
                startActivity(new Intent(LoginActivity.this, PrivacyPolicyActivity.class));
                break;
            case R.id.btn_confirm:
                loginHuiPai();
                break;
            case R.id.tv_call_phone:
                callPhone();
                break;
            case R.id.tv_send_sms: {
                // The keyboard is hidden only while some view has focus. The clicked view's window
                // token is used to do it.
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                getSMCode();
                break;
            }

        }
    }


    /**
     * 获取验证码
     */
    private void getSMCode() {

        HashMap<String, String> map = new HashMap<>();
        // Spaces are stripped before validation. For example, "123 4567 8901" is checked as
        // "12345678901". The same stripping is repeated wherever the number is read.
        String mobile = mEdtPhoneNumber.getText().toString().replace(" ", "");
        if (!CommonUtils.isMobileNO(mobile)) {
            ToastUtil(Res.getString(R.string.please_input_phone_number));
            return;
        }
        getSMSCode(mobile);
    }

    /**
     * The checks run in order: phone format, non-empty code, then the agreement box. The first
     * check that fails shows its toast and returns.
     */
    private void loginHuiPai() {
        Map<String, String> map = new HashMap<>();
        String mobile = mEdtPhoneNumber.getText().toString().replace(" ", "");
        String smsCode = mEdtSmCode.getText().toString().replace(" ", "");
        if (!CommonUtils.isMobileNO(mobile)) {
            ToastUtil(Res.getString(R.string.please_input_phone_number));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil(Res.getString(R.string.please_input_code));
            return;
        }
        if (!mBox.isChecked()) {
            ToastUtil(Res.getString(R.string.please_read_xieyi));
            return;
        }
        // The confirm button is disabled only after every check passes, so a pending login cannot
        // be resubmitted. Only the failure branch of refreshUserLoginStatus turns it back on.
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setClickable(false);

        map.put("mobile", mobile);
        // clientId comes from CommonUtils.getUserDiviceID, not from the mDiviceId field.
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("smsCode", smsCode);
        mPresenter.LoginHuiPai(map);

    }

    /**
     * Sends the same mobile and clientId keys that the login request uses, but without smsCode.
     */
    private void getSMSCode(String number) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", number);
        map.put("clientId", CommonUtils.getUserDiviceID());
        mPresenter.getMsCode(map);
    }


    @Override
    public void refreshUserLoginStatus(GlobalTemplate template) {
        // There are three outcomes. SUCCESS_CODE completes the login and leaves this screen.
        // SUCCESS_NONECODE stores the token and opens profile completion, while this activity
        // stays open with the button still disabled. Any other code re-enables the button and
        // shows the server message.
        if (template.getCode().equals(API.SUCCESS_CODE)) {
            String mobile = mEdtPhoneNumber.getText().toString().replace(" ", "");
            AbSharedUtil.putString(this, "mobile", mobile);
            // The registration result is only logged. Login carries on without waiting for any of
            // these callbacks.
            ChatClient.getInstance().register(mobile, "CHAT_PASSWORD_PLACEHOLDER", new Callback() {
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
            // The token is saved before the home screen starts, so it is already in preferences
            // when that screen runs.
            AbSharedUtil.putString(this, "token", template.getData());

            GrowingIO.getInstance().setUserId(mEdtPhoneNumber.getText().toString().replace(" ", ""));
            LoginEvent loginEvent = new LoginEvent("手机登陆",true);
            loginEvent.addKeyValue("手机号",mobile);
            JAnalyticsInterface.onEvent(this,loginEvent);

            startActivity(new Intent(this, HomeHuiPaiPageActivity.class));
            ToastUtil(Res.getString(R.string.login_success));
            // Finishing after the home screen starts means Back does not return to login.
            finish();
        } else if (template.getCode().equals(API.SUCCESS_NONECODE)) {
            AbSharedUtil.putString(this, "token", template.getData());
            Intent intent = new Intent(this, CompleteUserInfoActivity.class);
            intent.putExtra("phone", mEdtPhoneNumber.getText().toString().replace(" ", ""));
            startActivity(intent);
        } else {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setClickable(true);
            ToastUtil(template.getMsg());
        }

    }

    @Override
    public void refreshUserGetCodeStatus(GlobalTemplate template) {
        if (template.getCode().equals(API.SUCCESS_CODE)) {
            // intervalRange(0, 60, 0, 1s) emits 0 through 59, the first immediately and then one
            // per second. After about ten seconds aLong is 10, and the label reads "49S后重试". The
            // last tick shows 0, and onComplete then restores the label.
            mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Disabling on every tick keeps the label unclickable for the whole
                            // countdown.
                            mTvSendSms.setEnabled(false);
                            mTvSendSms.setText((59 - aLong) + "S后重试");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            mTvSendSms.setEnabled(true);
                            mTvSendSms.setText(Res.getString(R.string.send_code));
                        }
                    }).subscribe();
            showToast(Res.getString(R.string.has_send_sms));
        } else if (template.getCode().equals(API.SUCCESS_ERRORCODE)) {
            mTvSendSms.setEnabled(true);
            showMessageDialog();
        }
    }

    /**
     * In the dialog, OK dismisses it and then places the call, and cancel only dismisses. Both ids
     * come from the dialog_login layout.
     */
    public void showMessageDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(v))
                .setInAnimation(R.anim.fade_in_center)
                .setOutAnimation(R.anim.fade_out_center)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                dialog.dismiss();
                                callPhone();
                                break;
                            case R.id.btn_cancle:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();

    }


    @Override
    public void refreshClickStatus() {

    }

    @Override
    public void refreshSendStatus() {
        // The null check covers calls that arrive before binding or after unbind.
        if (mTvSendSms != null) {
            mTvSendSms.setEnabled(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }


    /**
     * This relies on rxPermissions having been created by rePermission. If CALL_PHONE is refused,
     * nothing happens. ACTION_CALL dials directly, which is why that permission is needed.
     */
    private void callPhone() {
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + Res.getString(R.string.phone_huipai));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown, so its callbacks no longer update the label after
        // destroy.
        if (this.mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        versionCode = AbSharedUtil.getLong(this, "sp_version_code");
        isCheckPrivacy = AbSharedUtil.getBoolean(this, "sp_privacy", false);
        Log.d("versionCode", "currentVersionCode--------: " + currentVersionCode + "versionCode:--------" + versionCode);
        // The dialog appears when the stored version code differs from the installed one, for
        // example 5 stored against 6 after an update. It also appears when the user has not
        // accepted.
        if (versionCode != currentVersionCode || !isCheckPrivacy) {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        //提示语
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        //不同意
        TextView exit = dialog.findViewById(R.id.btn_exit);
        //同意
        TextView enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tipsStr = getResources().getString(R.string.privacy_tips);
        String keyStr1 = getResources().getString(R.string.privacy_tips_key1);
        String keyStr2 = getResources().getString(R.string.privacy_tips_key2);

        // indexOf gives each key phrase's start in the tips text, and each span covers start to
        // start plus length. Both keys must occur in the tips text, or indexOf returns -1 and the
        // span start is negative.
        int index1 = tipsStr.indexOf(keyStr1);
        int index2 = tipsStr.indexOf(keyStr2);
        SpannableString spannableString = new SpannableString(tipsStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index1,
                index1 + keyStr1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2,
                index2 + keyStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a dip size rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1,
                index1 + keyStr1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2,
                index2 + keyStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The click is reported to the analytics agent before the terms screen opens.
                VdsAgent.onClick(this, widget);
                Intent intent = new Intent(LoginActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            // super is not called, so the default underline and link colour are dropped. The blue
            // foreground span stays visible.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan1, index1, index1 + keyStr1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, index2, index2 + keyStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the background flash that LinkMovementMethod shows on a
        // pressed span.
        tips.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(spannableString);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the display width. For example, a 1080-pixel-wide display
        // gives a width of 864.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);

        /**不同意*/
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // Declining still stores the current version, but with the flag set false. check
                // will therefore show the dialog again next time, and this activity closes.
                AbSharedUtil.putLong(LoginActivity.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(LoginActivity.this, "sp_privacy", false);
                LoginActivity.this.finish();
            }
        });

        /**同意*/
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Accepting asks for the permissions again and stores the flag as true. The dialog
                // then stays hidden until the version code changes.
                rePermission();
                AbSharedUtil.putLong(LoginActivity.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(LoginActivity.this, "sp_privacy", true);
                Toast.makeText(LoginActivity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
