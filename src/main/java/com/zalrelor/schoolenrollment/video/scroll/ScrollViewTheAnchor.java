/*
 * Links two TabLayouts to sections of a CustomScrollView: picking a tab scrolls to that section,
 * and scrolling moves both tab indicators to the section reached. The constructor registers this
 * object as the tab, scroll and touch listener, so the tabs, anchor list and view must be ready
 * when it is built. Touch state decides the direction: a touch down marks scrolling as
 * user-driven, while a tab choice clears that flag so the programmatic scroll does not move the
 * indicators back.
 */
package com.zalrelor.schoolenrollment.video.scroll;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.util.MyApplication;

import java.util.ArrayList;

/**
 * @description: 实现ScrollView的指定点锚定
 */
public class ScrollViewTheAnchor implements TabLayout.OnTabSelectedListener, ScrollViewListener,View.OnTouchListener {
    private TabLayout mInside_tab,mOutside_tab;
    private ArrayList<RelativeLayout> mAimingPointList;
    private CustomScrollView mScrollView;
    private Context mContext;
    /**
     * Stored in pixels, converted from the dp value passed to the constructor.
     */
    private float mCoverHeight;
    private boolean isScroll;
    /**
     * Last touch action seen; it starts as ACTION_UP so tab choices made without a touch still
     * scroll.
     */
    private int state=MotionEvent.ACTION_UP;

    public ScrollViewTheAnchor(TabLayout inside_tab, TabLayout outside_tab,
                               CustomScrollView scrollView, ArrayList<RelativeLayout> aimingPointList, Context context,float coverHeight){
        mInside_tab=inside_tab;
        mOutside_tab=outside_tab;
        mScrollView=scrollView;
        mAimingPointList = aimingPointList;
        mContext=context;
        mCoverHeight=dip2px(context,coverHeight);
        mOutside_tab.setOnTabSelectedListener(this);
        mInside_tab.setOnTabSelectedListener(this);
        mScrollView.setScrollViewListener(this);
        mScrollView.setOnTouchListener(this);
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {//选择标签的监听
        Log.i("ScrollAnchor","onTabSelected"+tab.getPosition());
        isScroll=false;
        int index = tab.getPosition();
        // Keeps both layouts on the same index, whichever one the tap came from.
        mOutside_tab.getTabAt(index).select();
        mInside_tab.getTabAt(index).select();
        mOutside_tab.setVisibility(View.VISIBLE);
        if (state==MotionEvent.ACTION_UP){//没当滑动ScrollView时才执行
            // Places the section top 50dp below the view top, e.g. 100px at density 2.
            mScrollView.smoothScrollTo(0,mAimingPointList.get(index).getTop()-dip2px(mContext,50));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.i("ScrollAnchor","onTabUnselected"+tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.i("ScrollAnchor","onTabReselected"+tab.getPosition());
        // A tap on the tab still selected (scrolling moved only the indicator) scrolls back to its
        // section, as onTabSelected does.
        if (state==MotionEvent.ACTION_UP){
            mScrollView.smoothScrollTo(0,mAimingPointList.get(tab.getPosition()).getTop()-dip2px(mContext,50));
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before the cast truncates: 50dp at density 1.5 gives 75.5,
        // so 75.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        state=event.getAction();
        if (state==MotionEvent.ACTION_DOWN){
            isScroll=true;
        }
        // Returning false lets the scroll view handle the touch as usual.
        return false;
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
      int distanceSY=mScrollView.getScrollY();//获取scrollView上边距的y坐标（实际上移动的距离）
      // Threshold for showing the outer tab row, e.g. a 1080px wide screen gives 440.
      int mSY=ScreenUtil.getScreenWidth(MyApplication.getContext())/2-100;
        if (distanceSY>=mSY){//解决滑动时Tab顶大标题的显示与消失
            mOutside_tab.setVisibility(View.VISIBLE);
        }else {
            mOutside_tab.setVisibility(View.GONE);
        }
        if (isScroll) {
            // walk anchors from the last one up, select the first already reached
            for (int i = 0; i < mAimingPointList.size(); i++) {
                int m= mAimingPointList.size()-i-1;
                int a = mAimingPointList.get(m).getTop();
                // Example: tops 0, 800, 1600, scroll 700, cover 150px: 1600 is not reached, 850
                // reaches 800, so index 1 is chosen; if no top is reached, no tab changes.
                if (distanceSY+mCoverHeight >= a) {//+mCoverHeight实际距离
                    mInside_tab.setScrollPosition(m,0,true);
                    mOutside_tab.setScrollPosition(m,0,true);
                    break;
                }
            }
        }
    }
}
