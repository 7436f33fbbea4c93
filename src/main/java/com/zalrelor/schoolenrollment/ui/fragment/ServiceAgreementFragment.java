/*
 * Shows the service agreement text from string resources in one text view, and goes back when the
 * back row is tapped. The view binder fills mTvContent and sends the back row's clicks to
 * onViewClicked.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;

/**
 * 服务协议
 */
public class ServiceAgreementFragment extends BaseMvpFragment {

    TextView mTvContent;

    public static ServiceAgreementFragment newInstance() {
        Bundle args = new Bundle();
        ServiceAgreementFragment fragment = new ServiceAgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servcie_agreement;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs after binding, so mTvContent is already set when the text is loaded.
        mTvContent.setText(Res.getString(R.string.service_agreement));
    }

    public void onViewClicked(View view) {
        // Repeated taps are dropped by CommonUtils on top of the binder's debouncing. The switch
        // handles only rl_back, and other ids do nothing.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
        }
    }
}
