/*
 * Hosts a single screen by inflating the activity_homealexpage layout and, during setup, loading a
 * new HomeAlexPageFragment as the root fragment of the rl_parent container.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.ui.fragment.HomeAlexPageFragment;

public class HomeHuiPaiPageActivity extends BaseMvpActivity {


    /**
     * This is the container whose id is passed to loadRootFragment below, so the layout must
     * define rl_parent.
     */
    @Bind(R.id.rl_parent)
    FrameLayout mRlParent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_homealexpage;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);

        loadRootFragment(R.id.rl_parent, HomeAlexPageFragment.newInstance());
    }


    }
