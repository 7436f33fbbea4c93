/*
 * Lets the user replace the bound mobile number after confirming a new one with an SMS code. The
 * flow runs in this order: onCreate reads the current number and builds the code dialog, and a
 * confirm tap checks the new number, asks the presenter for a code and opens the dialog. The
 * presenter reports back through refreshUserGetCodeStatus, which starts a countdown on the button
 * or closes the dialog on error. A completed code entry calls updateBindMobile, and on success the
 * isPhoneChanged flag makes the dialog's dismiss listener open a closing tip. Dismissing that tip
 * broadcasts FreshUserInfo and finishes the activity.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.growingio.android.sdk.collection.GrowingIO;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.contract.ChangePhoneContract;
import com.zalrelor.schoolenrollment.data.FreshUserInfo;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.presenter.ChangePhonePresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.util.AppManager;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DivisionEditText;
import com.zalrelor.schoolenrollment.util.Res;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseMvpActivity<ChangePhonePresenter> implements ChangePhoneContract.View {
    /**
     * Subscription of the resend countdown, disposed in onDestroy so it stops updating the button
     * after the screen is gone.
     */
    private Disposable mdDisposable;
    /**
     * Current bound number from the "phone" extra; it is compared against the entry and sent as
     * oldMobile.
     */
    private String mPhone;
    /**
     * Built once in onCreate and reused for each confirm; it must exist before the first confirm
     * tap calls show.
     */
    private DialogPlus mCodeDialogPlus;
    /**
     * Package-private so the generated ViewBinder can assign these fields.
     */
    RelativeLayout rl_back;
    TextView tv_changephone_title;
    DivisionEditText mEdtPhoneNumber;
    Button mBtnConfirm;

    /**
     * Read by the code dialog's dismiss listener to decide whether the change succeeded and the
     * finish tip should appear.
     */
    private boolean isPhoneChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields used on the next lines; without it tv_changephone_title would
        // still be null.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPhone = getIntent().getStringExtra("phone");
        // When the extra is missing, mPhone is null and string concatenation appends the text
        // "null".
        tv_changephone_title.setText(getText(R.string.change_phone_tip)+mPhone);
        initInputCodeDialog();
    }

    @Override
    protected ChangePhonePresenter getPresenter() {
        return new ChangePhonePresenter(mContext, this);
    }

    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.rl_back:
                if(getCurrentFocus()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.btn_confirm:
                // Reset on every confirm, so closing the code dialog after a failed attempt does
                // not show the finish tip.
                isPhoneChanged = false;
                if(getCurrentFocus()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The formatting field inserts spaces, so they are removed before the number is
                // validated and compared with mPhone.
                String phone = Objects.requireNonNull(mEdtPhoneNumber.getText()).toString().replace(" ", "");
                if (!CommonUtils.isMobileNO(phone)) {
                    ToastUtil(Res.getString(R.string.please_input_phone_number));
                }
                else if(phone.equals(mPhone)){
                    // Re-entering the current number only shows a notice and sends no request.
                    showEqualMessageDialog();
                }
                else {
                    // The dialog opens right away without waiting for the send result; an error
                    // reply from the presenter closes it again.
                    getSMSCode(phone);
                    mCodeDialogPlus.show();
                }
                break;
        }
    }

    private void getSMSCode(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        // The device id travels with the number, so the server receives both the target mobile and
        // the requesting client.
        params.put("clientId", CommonUtils.getUserDiviceID());
        mPresenter.getMsCode(params);
    }

    /**
     * Sends the old number, the new number and the typed code together, so the server can check
     * the code against the new number.
     */
    private void updateBindMobile(String phoneNum, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("oldMobile", mPhone);
        params.put("newMobile", phoneNum);
        params.put("smsCode", captcha);
        mPresenter.updateBindMobile(params);
    }

    @Override
    public void refreshSendStatus() {
        // Null check because the presenter may call back when the view field is not set.
        if (mBtnConfirm != null)
            mBtnConfirm.setEnabled(true);
    }

    @Override
    public void refreshUserUpdateBindMobileStatus(GlobalTemplate template) {
        // Codes other than SUCCESS_CODE and SUCCESS_ERRORCODE fall through both branches, so
        // nothing happens for them.
        if (template.getCode().equals(API.SUCCESS_CODE)) {
            // Analytics switch to the new number, stripped of spaces the same way as in
            // onViewClicked.
            GrowingIO.getInstance().setUserId(mEdtPhoneNumber.getText().toString().replace(" ",""));
            LoginEvent event = new LoginEvent("手机登陆",true);
            event.addKeyValue("手机号",mEdtPhoneNumber.getText().toString().replace(" ",""));
            JAnalyticsInterface.onEvent(this,event);

            // Set before dismiss, because dismiss fires the listener that checks this flag and
            // opens the finish tip.
            isPhoneChanged = true;
            mCodeDialogPlus.dismiss();
        }
        else if (template.getCode().equals(API.SUCCESS_ERRORCODE)) {
            ToastUtil(template.getMsg());
        }
    }

    @Override
    public void refreshUserGetCodeStatus(GlobalTemplate template) {
        if (template.getCode().equals(API.SUCCESS_CODE)) {
            // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one per second, starting at
            // once. The first tick shows "59S后重试" and the last shows "0S后重试". Completion then
            // re-enables the button and restores the send label.
            mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS) //发送倒计时
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        mBtnConfirm.setEnabled(false);
                        mBtnConfirm.setText((59 - aLong) + "S后重试");
                    })
                    .doOnComplete(() -> {
                        mBtnConfirm.setEnabled(true);
                        mBtnConfirm.setText(Res.getString(R.string.send_code));
                    })
                    .subscribe();
        }
        else if (template.getCode().equals(API.SUCCESS_ERRORCODE)) {
            // On failure the button is usable again and the code dialog closes, so the user can
            // fix the number and retry.
            mBtnConfirm.setEnabled(true);
            ToastUtil(template.getMsg());
            mCodeDialogPlus.dismiss();
        }
    }

    public void initInputCodeDialog() {
        // Inflated without a parent because DialogPlus supplies the container through ViewHolder.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_code, null);
        VerificationCodeInputView codeInputView = view.findViewById(R.id.v_input_code);
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                if(getCurrentFocus()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Codes shorter than 6 characters only show a toast and send nothing.
                if (!code.isEmpty() && code.length() >= 6) {
                    // The number is read from the field again at this point, so an edit made while
                    // the dialog is open changes what is sent.
                    String phone = Objects.requireNonNull(mEdtPhoneNumber.getText()).toString().replace(" ", "");
                    updateBindMobile(phone, code);
                    return;
                }
                ToastUtil("请输入正确验证码");
            }

            @Override
            public void onInput() {
            }
        });
        codeInputView.clearCode();
        mCodeDialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setInAnimation(R.anim.fade_in_center)
                .setOutAnimation(R.anim.fade_out_center)
                .setGravity(Gravity.CENTER)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // The listener runs on every dismissal, including error and back
                        // dismissals, so the flag alone decides whether the finish tip appears.
                        if (isPhoneChanged) {
                            showFinishMessageDialog();
                        }
                    }
                })
                .create();
    }

    /**
     * Builds a new tip dialog on each call; only the btn_ok view closes it.
     */
    public void showEqualMessageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getText(R.string.change_phone_equal_tip));
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setInAnimation(R.anim.fade_in_center)
                .setOutAnimation(R.anim.fade_out_center)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_ok) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * The closing tip shows the new number. Its OK button also closes JumpBearingActivity through
     * AppManager, and any dismissal ends this screen.
     */
    public void showFinishMessageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setGravity(Gravity.LEFT);
        String phone = Objects.requireNonNull(mEdtPhoneNumber.getText()).toString().replace(" ", "");
        textView.setText(getText(R.string.change_phone_finish_tip)+phone);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setInAnimation(R.anim.fade_in_center)
                .setOutAnimation(R.anim.fade_out_center)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view){
                        if (view.getId() == R.id.btn_ok) {
                            AppManager.getAppManager().finishActivity(JumpBearingActivity.class);
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Posted on dismissal so subscribers can reload user data that now carries
                        // the new number, before this activity finishes.
                        FreshUserInfo freshUserInfo = new FreshUserInfo();
                        EventBus.getDefault().post(freshUserInfo);
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown may still be ticking; disposing it keeps its callbacks from touching the
        // button of a destroyed activity.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }
}
