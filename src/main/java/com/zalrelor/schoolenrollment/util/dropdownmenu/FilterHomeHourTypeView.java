/*
 * Draws a filter bar with a city list, a multi-select job-tag grid and a panel of benefit,
 * education and pay grids. Opening a part slides one shared content panel down over a dimming
 * mask. A header tap does not open anything itself: onClick only records filterPosition and
 * reports the index through OnFilterClickListener. showFilterLayout, given such an index, chooses
 * which children of the panel are visible, builds that part's adapter or grid on its first use,
 * and shows the panel. Choices leave through the item listeners, while header titles, colors and
 * arrows are updated here. setFilterData must precede showFilterLayout(0) or (1), and
 * setHideChange must precede any show or hide, since those paths use the fields directly.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.data.FilterHomeData;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.DensityUtil;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.tagflowlayout.OnFlexboxSubscribeListener;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the header rows, the mask and the panel, and onClick
 * dispatches on the tapped view's id.
 */
public class FilterHomeHourTypeView extends LinearLayout implements View.OnClickListener {

    TextView tvCategory;
    ImageView ivCategoryArrow;
    ImageView ivCategoryArrowCity;
    TextView tvSort;
    ImageView ivSortArrow;
    TextView tvFilter;
    ImageView ivFilterArrow;
    LinearLayout llCategory;
    RelativeLayout llSort;
    LinearLayout llFilter;
    ListView mLvLeftCity;
    ListView mLvRightCity;
    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    View viewMaskBg;
    TextView mBtncancel;
    TextView mBtnConfirm;
    LinearLayout mLInLeft;
    LinearLayout mLinList;
    LinearLayout mLLCategroyCity;
    TextView mTvCategroyCity;
    private FilterOneHomeAdapter categoryAdapter;
    private FilterOneHomeAdapter categoryAdapterTwo;
    /**
     * Built on the first city-list open and then kept, so later opens reuse both it and the item
     * click listener attached with it.
     */
    private FilterOneHomeAdapter categoryCityAdapter;
    private FilterOneHomeAdapter sortAdapter;
    private Context mContext;
    /**
     * True while the 全部 tag is the only job selection. It decides whether the next tap that
     * includes 全部 clears the other tags or drops 全部.
     */
    private boolean isAllSelect = false;
    /**
     * Index of the last header tapped: 0 for city, 1 for job tags or sort, 2 for the filter panel.
     */
    private int filterPosition = -1;
    /**
     * Keeps showFilterLayout from replaying the slide-in while the panel is open, and picks the up
     * or default arrow in onClick.
     */
    private boolean isShowing = false; // 判断当前列表弹窗是否显示
    private hideChange hideChange;
    public void setChange(boolean isChange){
        this.isChange=isChange;
    }
    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnFilterDoneListener onFilterDoneListener;
    private FilterHomeData filterData;

    FrameLayout flParent;
    TagFlowLayout mTopGrid;
    LinearLayout mOvJobSelect;
    private boolean isChange;
    private StringHomeTagAdapter mJobTagAdapter;
    /**
     * Only the contents of this list are replaced (clear, then add), never the reference. The same
     * list object goes to the tag adapter and to onItemSortClick, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<FilterEntity> mJobSelectData = new ArrayList<>();
    /**
     * Set by setFilterAdapter(List). When mIsSelectItems is true, createDoubleGrid seeds the top
     * grid with these items.
     */
    private List<FilterEntity> mSelectItems;
    private boolean mIsSelectItems;

    private FilterEntity selectedCategoryEntity;
    private FilterEntity selectedCategoryEntityCity;
    private FilterEntity selectedCategoryEntityCityScend;
    private FilterEntity selectedSortEntity;
    private FilterEntity selectedFilterEntity;
    // 筛选选中数字
    private int filterSelectNum;
    private DoubleHomeHourTypeGridView doubleGridView;
    /**
     * Measured on each show inside the layout callback. hide slides back by this value, so it
     * stays 0 until the panel has been laid out at least once.
     */
    private int panelHeight; // 动画高度

    /**
     * No one-argument constructor is declared, so this view can be inflated from XML but not
     * created with new FilterHomeHourTypeView(context).
     */
    public FilterHomeHourTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FilterHomeHourTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int textColor_default;
    private int textColor_select;
    /**
     * The layout is inflated with this view as its root, so the children attach here. The fields
     * are bound before initView and initListener because both dereference them; reversing that
     * order would reach null fields.
     */
    private void init(Context context) {
        mContext = context;
        textColor_default = mContext.getResources().getColor(R.color.color_23274);
        textColor_select = mContext.getResources().getColor(R.color.color_00ae66);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_filter_layout_home, this);

        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
    }

    private void initData() {
    }

    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)llContentListView.getLayoutParams();
        // The height is integer-divided before the multiply: a 1921-pixel display gives 1921 / 4 =
        // 480, and 480 * 3 = 1440 pixels. The cast above requires llContentListView's layout
        // params to be FrameLayout params.
        params.height = (DensityUtil.getWindowManager(mContext).getDefaultDisplay().getHeight() / 4) * 3;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        llContentListView.setLayoutParams(params);
    }

    /**
     * The headers, mask, panel and filter container all route to onClick. The cancel and confirm
     * buttons get their own listeners in setCategoryAdapter.
     */
    private void initListener() {
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        mLInLeft.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        llContentListView.setOnClickListener(this);
        mLLCategroyCity.setOnClickListener(this);
    }

    public void resetFilterStatus() {
    }

    /**
     * Returns the headers to their default titles and colors. A header is reset only if it has a
     * selection or, for the filter header, if the grid exists. The job tags are cleared as the
     * tag menu's cancel clears them.
     */
    public void resetAllFilterData() {
        // The tag part is skipped until the tag menu has been opened once, because the adapter is
        // created there.
        if (mJobTagAdapter != null) {
            if (!mJobSelectData.isEmpty()) {
                mJobSelectData.clear();
                mJobTagAdapter.notifyDataSetChanged();
                tvCategory.setText(Res.getString(R.string.jobs_user));
                tvCategory.setTextColor(textColor_default);
                isAllSelect = false;
            }
        }
        if (selectedSortEntity != null) {
            tvSort.setText(Res.getString(R.string.jobs_user));
            tvSort.setTextColor(textColor_default);
            selectedSortEntity = null;
        }
        if (doubleGridView != null) {
            doubleGridView.resetFilterData();
            tvFilter.setText(Res.getString(R.string.screen));
            tvFilter.setTextColor(textColor_default);
        }
    }

    /**
     * 重置所有状态
     */
    public void resetAllStatus() {
        // hide runs even if the panel is already closed, so the arrows are reset and hideChange
        // receives true either way.
        resetFilterStatus();
        hide();
    }

    /**
     * 0 opens the city list, 1 the job tags and 2 the filter grid. Any other index changes no
     * content but still shows a closed panel. A call while the panel is open swaps its content
     * without replaying the slide.
     */
    public void showFilterLayout(int position) {
        resetFilterStatus();
        switch (position) {
            case 0:
                setAllCityAdapter();
                break;
            case 1:
                setCategoryAdapter();
                break;
            case 2:
                setFilterAdapter();
                break;
            default:
                break;
        }
        if (!isShowing) {
            show();
        }
    }

    //全部城市的筛选菜单
    private void setAllCityAdapter() {
        mLvLeftCity.setVisibility(VISIBLE);
        mLvRightCity.setVisibility(VISIBLE);
        mLinList.setVisibility(VISIBLE);
        mLInLeft.setVisibility(GONE);
        mOvJobSelect.setVisibility(GONE);
        // The adapter is built only once. If getCategorys is null or empty on that first open, no
        // item click listener is attached, and later opens do not try again.
        if (categoryCityAdapter == null) {
            categoryCityAdapter = new FilterOneHomeAdapter(mContext, filterData.getSorts());
            categoryCityAdapter.setbackground(true);
            mLvLeftCity.setAdapter(categoryCityAdapter);
            if (filterData.getCategorys() != null && !filterData.getCategorys().isEmpty()) {
                boolean isSelected = false;
                // Every entry is scanned. When none is marked selected, the first entry becomes
                // the highlighted default.
                for (int i = 0; i < filterData.getCategorys().size(); i++) {
                    if (filterData.getCategorys().get(i).isSelected()) {
                        isSelected = true;
                    }
                }
                if (!isSelected) {
                    selectedCategoryEntityCity = filterData.getCategorys().get(0);
                    categoryCityAdapter.setSelectedEntity(selectedCategoryEntityCity);
                }
                mLvLeftCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // One tap selects, retitles the city header in the selected color, reports
                        // the entity and closes the panel. This list has no confirm step.
                        selectedCategoryEntityCity = filterData.getSorts().get(position);
                        categoryCityAdapter.setSelectedEntity(selectedCategoryEntityCity);
                        mTvCategroyCity.setText(selectedCategoryEntityCity.getKey());
                        mTvCategroyCity.setTextColor(textColor_select);
                        if (onItemCategoryClickListener != null) {
                            onItemCategoryClickListener.onItemCategoryClick(selectedCategoryEntityCity);
                        }
                        hide();
                    }
                });
            }
        }
    }

    //职位标签的多选筛选
    private void setCategoryAdapter() {
        // The cancel and confirm listeners are replaced on every call. The tag adapter is built
        // once and shares mJobSelectData.
        mOvJobSelect.setVisibility(VISIBLE);
        mLvLeftCity.setVisibility(GONE);
        mLvRightCity.setVisibility(GONE);
        mLinList.setVisibility(GONE);
        mLInLeft.setVisibility(GONE);

        mBtncancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // isFastDoubleClick drops rapid repeat taps on cancel; confirm has no such check.
                // Cancel reports the now empty list but leaves the panel open.
                if (!CommonUtils.isFastDoubleClick()) {
                    mJobSelectData.clear();
                    mJobTagAdapter.notifyDataSetChanged();
                    tvCategory.setTextColor(textColor_default);
                    tvCategory.setText(Res.getString(R.string.jobs_user));
                    //调用回调函数
                    onItemSortClickListener.onItemSortClick(mJobSelectData);
                    //清空选择后状态回复
                    isAllSelect = false;
                }
            }
        });
        mBtnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 根据是否选择，设置标题颜色
                tvCategory.setTextColor(mJobSelectData.size() == 0 ? textColor_default : textColor_select);
                if (mJobSelectData.size() == 0) {
                    tvCategory.setText(Res.getString(R.string.jobs_user));
                } else {
                    tvCategory.setText(Res.getString(R.string.jobs_user) + "(" + (mJobSelectData.size() == 0 ? "" : mJobSelectData.size()) + ")");
                }

                //调用回调函数
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(mJobSelectData);
                }
                // The confirmed list becomes the adapter's selected items before the redraw, and
                // only then does the panel close.
                mJobTagAdapter.setSelectItems(mJobSelectData);
                mJobTagAdapter.notifyDataSetChanged();
                hide();
            }
        });
        if (mJobTagAdapter == null) {
            // This branch runs on the first open only: multi-select mode is set before the adapter
            // is attached, and the subscribe listener is registered once.
            mTopGrid.setMode(TagFlowLayout.MODE_MULTI_SELECT);
            mJobTagAdapter = new StringHomeTagAdapter(mContext, filterData.getCategorys(), mJobSelectData, 101);
            mJobTagAdapter.setLineNum(4);
            mTopGrid.setAdapter(mJobTagAdapter);
            mJobTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> data) {
                    // A tap that yields six entries only shows a toast. mJobSelectData keeps its
                    // previous contents and no redraw is requested here.
                    if (data.size() > 5) {
                        Toast.makeText(mContext, R.string.most_five_job, Toast.LENGTH_SHORT).show();
                    } else {
                        // A fresh 全部 entry with an empty value is built on each callback. It is
                        // the probe for contains, and in the select-all branch it is stored as the
                        // only selection; matching relies on FilterEntity's equals.
                        FilterEntity filterEntity = new FilterEntity();
                        filterEntity.setKey("全部");
                        filterEntity.setValue("");
                        filterEntity.setSelected(false);
                        // isAllSelect records whether "全部" is currently the only selection. If it
                        // is, another tap drops "全部" and keeps the other tags. Otherwise, choosing
                        // "全部" clears every other tag.
                        if (data.contains(filterEntity)) {
                            //判断是否包含“全部”
                            mJobSelectData.clear();
                            // Example: with only 全部 selected (isAllSelect true), tapping tag A
                            // gives data holding 全部 and A. 全部 is removed and mJobSelectData
                            // becomes [A]. With A and B selected, tapping 全部 finds isAllSelect
                            // false, so everything is cleared and mJobSelectData becomes [全部].
                            if (isAllSelect) {
                                isAllSelect = false;
                                //删除列表中的“全部”
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getKey().equals("全部")) {
                                        data.remove(i);
                                    }
                                }
                                //将选中的追加到职位集合中
                                mJobSelectData.addAll(data);
                            } else {
                                isAllSelect = true;
                                // The list handed in by the listener is cleared as well, not only
                                // mJobSelectData.
                                data.clear();
                                mJobSelectData.add(filterEntity);
                            }
                            Log.d("mMobileSelectData", mJobSelectData.size() + "==" + data.size());
                            //刷新职位标签
                            mJobTagAdapter.notifyDataSetChanged();
                        } else {
                            // A selection without 全部 is copied as it is and leaves select-all
                            // mode.
                            isAllSelect = false;
                            mJobSelectData.clear();
                            //将选中的追加到职位集合中
                            mJobSelectData.addAll(data);

                            //刷新职位标签
                            mJobTagAdapter.notifyDataSetChanged();
                            Log.d("mMobileSelectData1111", mJobSelectData.size() + "==" + data.size());

                        }
                    }
                }
            });
        } else {
            // On later opens only a redraw is requested, so the grid shows whatever mJobSelectData
            // currently holds.
            mJobTagAdapter.notifyDataSetChanged();
        }
    }

    //综合排序排序
    public void setSortAdapter() {
        // This method only switches the header to the selected color and never restores the
        // default; resetAllFilterData does that.
        if (selectedSortEntity != null && !TextUtils.equals(selectedSortEntity.getKey(), "综合排序")) {
            tvSort.setTextColor(textColor_select);
        }
    }

    /**
     * The grid is built on the first open only, so later opens keep its choices. A nonzero count
     * from an earlier selection recolors the header.
     */
    private void setFilterAdapter() {
        if (filterSelectNum != 0) {
            tvFilter.setTextColor(textColor_select);
        }
        mLvRightCity.setVisibility(GONE);
        mLvLeftCity.setVisibility(GONE);
        mOvJobSelect.setVisibility(GONE);
        mLinList.setVisibility(GONE);
        mLInLeft.setVisibility(VISIBLE);
        if (doubleGridView == null) {
            mLInLeft.removeAllViews();
            mLInLeft.addView(createDoubleGrid());
        }
    }
    // 为二级菜单赋值
    public void setFilterAdapter(List<FilterEntity> selectItems) {
        // A null or empty list changes nothing, so this method cannot clear the header. With two
        // items the header reads 筛选(2). An existing grid is kept, so the items seed the grid only
        // if it is built after this call.
        if (selectItems != null && selectItems.size() > 0) {
            mIsSelectItems = true;
            mSelectItems = selectItems;
            filterSelectNum = mSelectItems.size();
            if (filterSelectNum != 0) {
                tvFilter.setText("筛选(" + filterSelectNum + ")");
                tvFilter.setTextColor(textColor_select);
            } else {
                tvFilter.setText("筛选");
                tvFilter.setTextColor(textColor_default);
            }
            mLInLeft.setVisibility(VISIBLE);
            if (doubleGridView == null) {
                mLInLeft.removeAllViews();
                mLInLeft.addView(createDoubleGrid());
            }
        }
    }
    /**
     * Builds the filter grid from fixed option lists. Each FilterEntity pairs a display label with
     * a value; in the pay lists the value is a low-high range such as 2000-3000. salarylist serves
     * both as the salary grid and as the monthly type list.
     */
    private View createDoubleGrid() {
        MyApplication.setmNumber(6);
        doubleGridView = new DoubleHomeHourTypeGridView(mContext);
        doubleGridView.setPositions(100);
        List<FilterEntity> toplist = new ArrayList<>();
        toplist.add(new FilterEntity("包住宿", "包住宿"));
        toplist.add(new FilterEntity("包用餐", "包用餐"));
        toplist.add(new FilterEntity("用餐补贴", "用餐补贴"));
        toplist.add(new FilterEntity("住房补贴", "住房补贴"));
        toplist.add(new FilterEntity("班车接送", "班车接送"));
        toplist.add(new FilterEntity("五险一金", "五险一金"));
        toplist.add(new FilterEntity("高薪", "高薪"));
        toplist.add(new FilterEntity("年终奖", "年终奖"));
        List<FilterEntity> bottomlist = new ArrayList<>();
        bottomlist.add(new FilterEntity("学历不限", "301"));
        bottomlist.add(new FilterEntity("初中", "302"));
        bottomlist.add(new FilterEntity("高中", "303"));
        bottomlist.add(new FilterEntity("中专/技校", "304"));
        bottomlist.add(new FilterEntity("大专", "305"));
        bottomlist.add(new FilterEntity("本科及以上", "310"));
        List<FilterEntity> accountlist = new ArrayList<>();
        accountlist.add(new FilterEntity("按月结", "2"));
        accountlist.add(new FilterEntity("按天结", "4"));
        accountlist.add(new FilterEntity("按小时结", "5"));
        List<FilterEntity> salarylist = new ArrayList<>();
        salarylist.add(new FilterEntity("薪资不限", "0-max"));
        salarylist.add(new FilterEntity("2000以下", "0-2000"));
        salarylist.add(new FilterEntity("2000~3000", "2000-3000"));
        salarylist.add(new FilterEntity("3000~4000", "3000-4000"));
        salarylist.add(new FilterEntity("4000~5000", "4000-5000"));
        salarylist.add(new FilterEntity("5000~6000", "5000-6000"));
        salarylist.add(new FilterEntity("6000~7000", "6000-7000"));
        salarylist.add(new FilterEntity("7000~8000", "7000-8000"));
        salarylist.add(new FilterEntity("8000以上", "8000-max"));
        List<FilterEntity> daylist = new ArrayList<>();
        daylist.add(new FilterEntity("薪资不限", ""));
        daylist.add(new FilterEntity("100以下", "0-100"));
        daylist.add(new FilterEntity("100~150", "100-150"));
        daylist.add(new FilterEntity("150~200", "150-200"));
        daylist.add(new FilterEntity("200~250", "200-250"));
        daylist.add(new FilterEntity("250~300", "250-300"));
        daylist.add(new FilterEntity("300以上", "300-"));
        List<FilterEntity> hourTypelist = new ArrayList<>();
        hourTypelist.add(new FilterEntity("薪资不限", "0"));
        hourTypelist.add(new FilterEntity("10以下", "0-10"));
        hourTypelist.add(new FilterEntity("10~15", "10-15"));
        hourTypelist.add(new FilterEntity("15~20", "15-20"));
        hourTypelist.add(new FilterEntity("20~25", "20-25"));
        hourTypelist.add(new FilterEntity("25~30", "25-30"));
        hourTypelist.add(new FilterEntity("30以上", "30-0"));
        doubleGridView.setFilterView(this);
        // The top grid is seeded with mSelectItems only when setFilterAdapter(List) ran before
        // this build.
        if (mIsSelectItems) {
            doubleGridView.setTopGridData(toplist,mSelectItems);
        }else {
            doubleGridView.setTopGridData(toplist);
        }
        doubleGridView.setBottomGridList(bottomlist);
        doubleGridView.setsalaryGridList(salarylist);
        doubleGridView.setaccountGridList(accountlist);
        doubleGridView.setMonthType(salarylist);
        doubleGridView.setDayType(daylist);
        doubleGridView.setHourType(hourTypelist);
        // The listener field's value at build time is handed over, so setOnItemFilterClickListener
        // must be called before the grid is created for the grid to get it.
        doubleGridView.setOnFilterDoneListener(onItemFilterClickListener);
        doubleGridView.setOnSelectChangeListener(new DoubleHomeHourTypeGridView.OnSelectChangeListener() {
            @Override
            public void change(int num) {
                Log.d("changefliter=", num + "");
                filterSelectNum = num;
                if (num != 0) {
                    tvFilter.setText(Res.getString(R.string.more_select) + "(" + num + ")");
                    tvFilter.setTextColor(textColor_select);
                } else {
                    tvFilter.setText(Res.getString(R.string.screen));
                    tvFilter.setTextColor(textColor_default);
                }
            }
        });
        return doubleGridView;
    }

    public DoubleHomeHourTypeGridView getDoubleHomeGridView() {
        return doubleGridView;
    }
    private void show() {
        isShowing = true;
        hideChange.change(false);
        viewMaskBg.setVisibility(VISIBLE);
        llContentListView.setVisibility(VISIBLE);

        // The slide needs the panel's measured height, which is only known after layout. So the
        // animation starts from a one-shot global layout listener that removes itself at once and
        // moves the panel from -height to 0, down from above.
        ViewTreeObserver observer = llContentListView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = llContentListView.getHeight();

                ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
            }
        });
    }

    /**
     * Visibility becomes GONE immediately. The 200 ms animation then moves translationY to
     * -panelHeight, the same value show's animation starts from.
     */
    public void hide() {
        isShowing = false;
        resetFilterStatus();
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();
        ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
        ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
        hideChange.change(true);
    }

    /**
     * Kept by reference. The city and tag adapters are built from it only on their first open and
     * are not rebuilt when new data is set.
     */
    public void setFilterData(FilterHomeData filterData) {
        this.filterData = filterData;
    }
    public void cleanFilterData(FilterHomeData filterData) {
       this.filterData =null;
    }
    public boolean isShowing() {
        return isShowing;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Header cases only record filterPosition, report it and restyle; they never open or close the
     * panel. The callback runs before the arrow is chosen. If the callback opens the panel
     * synchronously, isShowing is already true and the tapped header gets home_down_arrow;
     * otherwise it keeps the default icon.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_category:
                filterPosition = 1;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(1);
                }
                llFilter.setBackgroundResource(R.color.white);
                mLLCategroyCity.setBackgroundResource(R.color.white);
                ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                if (isShowing) {
                    ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
                } else {
                    ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                }
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                break;
            // The sort row reports index 1 like the job header and changes no icons or
            // backgrounds.
            case R.id.ll_sort:
                filterPosition = 1;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(1);
                }
                break;
            case R.id.ll_filter:
                filterPosition = 2;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(2);
                }
                ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                if (isShowing) {
                    ivFilterArrow.setImageResource(R.mipmap.home_down_arrow);
                } else {
                    ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                }
                llCategory.setBackgroundResource(R.color.white);
                mLLCategroyCity.setBackgroundResource(R.color.white);
                break;
            case R.id.ll_category_city:
                filterPosition = 0;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(0);
                }
                if (isShowing) {
                    ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow);
                } else {
                    ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                }
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                llCategory.setBackgroundResource(R.color.white);
                llFilter.setBackgroundResource(R.color.white);
                break;
            case R.id.lin_dis:
            case R.id.lin_left:
            // Taps on the mask, the panel background or the filter container all close the panel.
            case R.id.view_mask_bg:
            case R.id.ll_content_list_view:
                hide();
                break;
        }
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public FilterHomeHourTypeView.hideChange getHideChange() {
        return hideChange;
    }

    public void setHideChange(FilterHomeHourTypeView.hideChange hideChange) {
        this.hideChange = hideChange;
    }

    /**
     * position is 0 for the city header, 1 for the job-tag and sort headers, and 2 for the filter
     * header.
     */
    public interface OnFilterClickListener {
        public void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        public void onItemCategoryClick(FilterEntity item);
    }

    /**
     * Receives mJobSelectData itself on confirm and cancel, the same list this view goes on
     * changing.
     */
    public interface OnItemSortClickListener {
        public void onItemSortClick(List<FilterEntity> item);
    }

    public interface OnItemFilterClickListener {
        public void onItemFilterClick(List<FilterEntity> selectTop, List<FilterEntity> selectBottom, List<FilterEntity> salaryBtm, List<FilterEntity> accountBtm, String changeSalary);
    }

    /**
     * 更新排序filter适配器
     */
    public void updateSortAdapter() {
        sortAdapter = null;
        // resetAllFilterData skips parts that have no selection, and hide runs only when the panel
        // is showing, so a closed panel fires no hideChange here.
        resetAllFilterData();
        if (isShowing) {
            hide();
        }
    }
    /**
     * change is called with false at the start of show and with true at the end of hide.
     */
    public interface hideChange {
        /**
         * 回调隐藏或者显示
         */
        public void change(boolean status);
    }
}
