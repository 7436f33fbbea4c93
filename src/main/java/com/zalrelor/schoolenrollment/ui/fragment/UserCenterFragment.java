/*
 * Shows the signed-in user's profile and lets the user edit name, job, school and gender, then
 * save it. onLazyInitView reads a UserInfo from the fragment arguments and fills the bound views,
 * or leaves the screen if none was passed. Clicks arrive through onViewClicked and are routed by
 * view id: the gender dialog writes mUserGender, and save validates the text fields and hands a
 * parameter map to the presenter. The presenter's answer comes back through refreshUserSaveStatus,
 * which either announces the change on the EventBus or sends the user to log in.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.UserCenterContract;
import com.zalrelor.schoolenrollment.data.FreshUserInfo;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.presenter.UserCenterPresenter;
import com.zalrelor.schoolenrollment.request.API;
import com.zalrelor.schoolenrollment.ui.activity.ChangePhoneActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserCenterFragment extends BaseMvpFragment<UserCenterPresenter> implements UserCenterContract.View {

    EditText mEdtUserName;
    TextView mTvUserSex;
    RelativeLayout mRlUserSex;
    EditText mEdtUserJob;
    RelativeLayout mRlUserJob;
    TextView mTvUserPhone;
    EditText mEdtUserSchool;
    private UserInfo mUserInfo;
    /**
     * Gender code sent as "gender" on save: "1" for man and "2" for woman, as set by the dialog.
     * It starts as "1" from the constructor and is replaced by the loaded value in onLazyInitView.
     */
    private String mUserGender;
    /**
     * Created lazily on the first gender click and reused on every later click.
     */
    private DialogPlus dialogPlus;
    /**
     * Stays null until onLazyInitView completes, which is why genderLabel needs a fallback.
     */
    CharSequence mGenderLabel;

    public UserCenterFragment() {
        mUserGender = "1";
    }

    public static UserCenterFragment newInstance(Bundle args) {

        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies an empty Bundle so getArguments is never null, but with no "serializable" entry
     * onLazyInitView finds no UserInfo and backs out.
     */
    public static UserCenterFragment newInstance() {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The profile must be passed under the key "serializable"; without it, or without its
        // data, the screen closes itself before touching any view.
        mUserInfo = (UserInfo) getArguments().getSerializable("serializable");
        if (mUserInfo == null || mUserInfo.getData() == null) {
            _mActivity.onBackPressed();
            return;
        }
        mEdtUserName.setText(mUserInfo.getData().getName());
        // Puts the cursor after the loaded name instead of at position zero.
        mEdtUserName.setSelection(mEdtUserName.getText().length());
        mEdtUserJob.setText(mUserInfo.getData().getPosition());
        mUserGender = mUserInfo.getData().getGender();
        // Only the exact string "1" shows the man label; any other code, such as "2", shows the
        // woman label.
        mTvUserSex.setText(Res.getString(mUserInfo.getData().getGender().equals("1") ? R.string.man : R.string.woman));
        // Saves the gender label shown at load for genderLabel(). Later picks in the gender dialog do not
        // update it.
        mGenderLabel = mTvUserSex.getText();
        mEdtUserSchool.setText(mUserInfo.getData().getSchoolName());
        mTvUserPhone.setText(mUserInfo.getData().getPhone());

    }


    @Override
    public void refreshUserSaveStatus(GlobalTemplate globalTemplate) {
        // Only the success code and the token-failure code are handled; any other code returns
        // without a toast or any change.
        if (globalTemplate.getCode().equals(API.SUCCESS_CODE)) {
            showToast(Res.getString(R.string.save_success));
            // Posting FreshUserInfo lets other EventBus subscribers reload the profile after a
            // successful save.
            EventBus.getDefault().post(new FreshUserInfo());
        } else if (globalTemplate.getCode().equals(API.TOKENFALIR)) {
            toLogin(true);
        }
    }

    @Override
    protected UserCenterPresenter getPresenter() {
        // Returns a new presenter bound to this fragment on every call, and saveUserInfo calls it
        // directly, so each save goes through a fresh instance.
        return new UserCenterPresenter(_mActivity, this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }


    /**
     * Shared handler for every view bound with a click listener. rl_user_job and rl_user_school
     * also arrive here but have no case, so their clicks do nothing.
     */
    public void onViewClicked(View view) {
        //过滤多次点击事件
        if (CommonUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
            case R.id.rl_save:
                saveUserInfo();
                break;
            case R.id.rl_user_phone:
                Intent intent = new Intent(_mActivity, ChangePhoneActivity.class);
                // Hands the currently shown number to the phone-change screen as the "phone"
                // extra.
                intent.putExtra("phone", mTvUserPhone.getText());
                startActivity(intent);
                break;
            case R.id.rl_user_sex:
                CommonUtils.hideKeyboard(mEdtUserName);
                CommonUtils.hideKeyboard(mEdtUserJob);
                CommonUtils.hideKeyboard(mEdtUserSchool);
                final View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_choose_sex, null);
                if (dialogPlus == null)
                    dialogPlus = DialogPlus.newDialog(_mActivity)
                            .setContentHolder(new ViewHolder(contentView))
                            .create();
                dialogPlus.show();
                RelativeLayout rlMan = contentView.findViewById(R.id.rl_man);
                RelativeLayout rlWoman = contentView.findViewById(R.id.rl_woman);

                rlMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // A pick updates the code that will be saved and the shown label, but not
                        // mGenderLabel.
                        mUserGender = "1";
                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.man));
                    }
                });
                rlWoman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mUserGender = "2";

                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.woman));
                    }
                });
                break;
        }
    }

    /**
     * Fields are checked in the order name, job, school, and only the first empty one is reported
     * by a toast before returning. TextUtils.isEmpty tests for length zero, so a name of "  "
     * passes and is sent as typed.
     */
    private void saveUserInfo() {
        String userName = mEdtUserName.getText().toString();
        String userJob = mEdtUserJob.getText().toString();
        String userSchool = mEdtUserSchool.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil(Res.getString(R.string.user_name_is_empty));
        } else if (TextUtils.isEmpty(userJob)) {
            ToastUtil(Res.getString(R.string.user_position_is_empty));
        } else if (TextUtils.isEmpty(userSchool)) {
            ToastUtil(Res.getString(R.string.user_school_is_empty));
        } else {
            Map<String, String> map = new HashMap<>();
            // The token stored at login and the device id travel with every save alongside the
            // edited fields.
            map.put("token", AbSharedUtil.getString(_mActivity, "token"));
            map.put("clientId", CommonUtils.getUserDiviceID());
            map.put("name", userName);
            // Sends whatever the dialog last chose, or the loaded code if the dialog was never
            // used.
            map.put("gender", mUserGender);
            map.put("position", userJob);
            map.put("schoolName", userSchool);
            getPresenter().saveUserInfo(map);
        }
    }

    /**
     * Returns the gender label captured at load time, or a fixed placeholder text when called
     * before onLazyInitView has filled it.
     */
    public CharSequence genderLabel() {
        return mGenderLabel != null ? mGenderLabel : "未知....";

    }


}
