/*
 * Hosts the home screen's four tab pages in one container and switches among them with a bottom
 * bar. onViewCreated fills mFragments, either creating and loading the pages on a first start or
 * finding the existing children after a restore. onLazyInitView then adds four tabs in the same
 * order and installs a listener that maps tab positions straight onto mFragments indices. A back
 * press leaves through CommonUtils.exit instead of popping a page.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.bottombar.BottomBar;
import com.zalrelor.schoolenrollment.util.bottombar.BottomBarTab;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 *      Function:  首页的主体框架Fragment
 *
 */

public class HomeAlexPageFragment extends BaseMvpFragment {

    FrameLayout mFlTabContainer;
    BottomBar mBottombar;

    /**
     * Indexed by ONE through FOUR (0 to 3), which are also the bottom bar tab positions, so the
     * array order and the tab order must stay aligned.
     */
    private SupportFragment[] mFragments=new SupportFragment[4];
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;

    public static HomeAlexPageFragment newInstance() {
        Bundle args = new Bundle();
        HomeAlexPageFragment fragment = new HomeAlexPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a first start the four pages are created and loaded together with slot ONE shown.
        // After a restore the child fragments already exist, so they are found by class rather
        // than added a second time.
        if (savedInstanceState == null) {
            mFragments[ONE] = HomeFiveFragment.newInstance();
            mFragments[TWO] = HomeSchoolCooperaFragment.newInstance();
            mFragments[THREE] = HomeDemandHallFragment4.newInstance();
            mFragments[FOUR] = HomePersonalCenterFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_tab_container, ONE, mFragments[ONE],
                    mFragments[TWO], mFragments[THREE], mFragments[FOUR]);
        } else {
            mFragments[ONE] = findChildFragment(HomeFiveFragment.class);
            mFragments[TWO] = findChildFragment(HomeSchoolCooperaFragment.class);
            mFragments[THREE] = findChildFragment(HomeDemandHallFragment4.class);
            mFragments[FOUR] = findChildFragment(HomePersonalCenterFragment.class);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Tabs are added in the same order as mFragments. Only the first passes true; the rest
        // pass false.
        mBottombar.addItem(new BottomBarTab(_mActivity, R.mipmap.zhuanjiazhiku2,
                R.mipmap.zhuanjiazhiku, Res.getString(R.string.tv_user_centerfive),true))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.common_tab_cooperation_s,
                        R.mipmap.common_tab_cooperation_n, Res.getString(R.string.tv_school_cooperation),false))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.common_tab_home_s,
                        R.mipmap.common_tab_home_n, Res.getString(R.string.tv_demedemandhall),false))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.common_tab_me_s,
                        R.mipmap.common_tab_me_n, Res.getString(R.string.tv_user_center),false));

        // The tab positions are used directly as array indices: the newly selected page is shown
        // and the previous one is hidden. Unselect and reselect do nothing.
        listener = new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        };

        mBottombar.setOnTabSelectedListener(listener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homealexpage;
    }

    private BottomBar.OnTabSelectedListener listener;

    /**
     * Returning true marks the back press as handled, so no page is popped.
     */
    @Override
    public boolean onBackPressedSupport() {
        CommonUtils.exit(_mActivity);
        return true;
    }


}
