/*
 * Builds a filter panel of four tag grids, each with a StringHomeTagAdapter over an item list and
 * a selection list. The top grid is multi-select; the bottom, settlement-type and salary grids are
 * single-select. Every grid's subscribe callback copies the adapter's selection into its list and
 * calls selectChange, which reports the total count to the OnSelectChangeListener. Picking a
 * settlement type swaps the salary grid to the month, day or hour list stored earlier, so
 * setMonthType, setDayType and setHourType must run before the user picks one. Confirm sends all
 * four selections plus salaryType to the done listener and hides filterView; cancel clears
 * everything and reports the empty state.
 */
package com.zalrelor.schoolenrollment.util.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.tagflowlayout.OnFlexboxSubscribeListener;
import com.zalrelor.schoolenrollment.util.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 日结小时结筛选条件选择
 */
public class DoubleHomeHourTypeGridView extends LinearLayout {
    private Context mContext;
    /**
     * Item lists for the top, bottom, salary and settlement-type grids, passed to their adapters
     * when those are built.
     */
    private List<FilterEntity> mTopData = new ArrayList<>();
    private List<FilterEntity> mBottomData = new ArrayList<>();
    private List<FilterEntity> msalaryData = new ArrayList<>();
    private List<FilterEntity> maccountData = new ArrayList<>();
    private List<FilterEntity> defaultCurrent = new ArrayList<>();
    /**
     * Salary options for each settlement type, filled by setMonthType, setDayType and setHourType.
     * One of them is copied into msalaryData when a settlement type is chosen, and the month list
     * is copied on cancel.
     */
    private List<FilterEntity> maccount_monthData = new ArrayList<>();
    private List<FilterEntity> maccount_DayData = new ArrayList<>();
    private List<FilterEntity> maccount_HourData = new ArrayList<>();

    /**
     * Current selection of each grid. Each subscribe callback replaces its list wholesale, and
     * selectChange sums their sizes.
     */
    private List<FilterEntity> mTopSelectData = new ArrayList<>();
    private List<FilterEntity> mBottomSelectData = new ArrayList<>();
    private List<FilterEntity> msalarySelectData = new ArrayList<>();
    private List<FilterEntity> maccountSelectData = new ArrayList<>();

    private StringHomeTagAdapter mTopTagAdapter;
    private StringHomeTagAdapter mBottomTagAdapters;
    private StringHomeTagAdapter msalaryTagAdapters;
    private StringHomeTagAdapter accountTagAdapter;
    private FilterHomeHourTypeView.OnItemFilterClickListener onFilterDoneListener;
    TagFlowLayout mTopGrid;
    TagFlowLayout mBottomGrid, grid_jiesuan;
    TagFlowLayout mGridSalary;
    TextView bt_confirm, btn_cancel;
    private int positions;

    private String value = "";
    private String valuebootom = "";
    private String valuesalary="";
    /**
     * Holds the value of the chosen settlement-type entity, or "2" after cancel or after a confirm
     * with no settlement and no salary selection.
     */
    private String salaryType="";

    public void setPositions(int positions) {
        this.positions = positions;
    }

    private OnSelectChangeListener onSelectChangeListener;

    /**
     * Must be set before confirm is pressed while a done listener is present, because the confirm
     * handler calls hide on it without a null check.
     */
    private FilterHomeHourTypeView filterView;

    public void setFilterView(FilterHomeHourTypeView filterView) {
        this.filterView = filterView;
    }

    public DoubleHomeHourTypeGridView(Context context) {
        this(context, null);
    }

    public DoubleHomeHourTypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        inflate(mContext, R.layout.merge_filter_hourtype_home, this);
        setBackgroundColor(Res.getColor(R.color.distance));
        // Binding must follow inflate, because the generated binder requires every bound id to
        // exist in the inflated layout. initAdapter then uses the bound buttons.
        ButterKnife.bind(this, this);
        initAdapter(context);
    }

    private void initAdapter(Context context) {

        bt_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // If no done listener was set, confirm does nothing and the panel stays open.
                if (onFilterDoneListener != null) {
                    // salaryType falls back to "2" only when both the settlement and salary
                    // selections are empty. Otherwise, whatever the last settlement choice or
                    // cancel stored is sent.
                    if (maccountSelectData.size() == 0&&msalarySelectData.size()==0) {
                        salaryType="2";
                    }
                    onFilterDoneListener.onItemFilterClick(mTopSelectData, mBottomSelectData, msalarySelectData, maccountSelectData,salaryType);
                    filterView.hide();
                }
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel clears all four selections and refreshes each adapter, so all four
                // adapters must already exist. It also calls the done listener without a null
                // check, so that listener must be set.
                mBottomSelectData.clear();
                mTopSelectData.clear();
                msalarySelectData.clear();
                salaryType="2";
                maccountSelectData.clear();
                mTopTagAdapter.notifyDataSetChanged();
                mBottomTagAdapters.notifyDataSetChanged();
                msalaryTagAdapters.notifyDataSetChanged();
                mTopTagAdapter.notifyDataSetChanged();
                accountTagAdapter.notifyDataSetChanged();
                // If no month list was stored, setsalaryGridList returns early and the salary grid
                // keeps its current items.
                setsalaryGridList(maccount_monthData);
                selectChange();
                // Unlike confirm, cancel reports the cleared state but does not hide filterView.
                onFilterDoneListener.onItemFilterClick(mTopSelectData, mBottomSelectData, msalarySelectData, maccountSelectData,salaryType);

                Log.d("chanecancle===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size());

            }
        });

    }

    /**
     * Items are appended, not replaced, so two calls show both lists. When CommonUtils.isEmpty
     * reports the input empty, nothing is added and no adapter is built.
     */
    public void setTopGridData(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mTopData.addAll(data);
        setTopTagAdapter();
    }

    public void setTopGridData(List<FilterEntity> data, List<FilterEntity> selected) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mTopData.addAll(data);

        // The preselection is added before the adapter is built, so it shows on first display and
        // is counted by selectChange.
        mTopSelectData.addAll(selected);
        setTopTagAdapter();
    }

    private void setTopTagAdapter() {
        // Only the first call sets the mode, line count, adapter and subscribe listener. Later
        // calls just notify the existing adapter.
        if (mTopTagAdapter == null) {

            // The top grid uses MODE_MULTI_SELECT, while the other grids use MODE_SINGLE_SELECT,
            // which their comments call multi-select.
            mTopGrid.setMode(TagFlowLayout.MODE_MULTI_SELECT);
            mTopTagAdapter = new StringHomeTagAdapter(mContext, mTopData, mTopSelectData, 101);
            mTopTagAdapter.setLineNum(4);
            mTopGrid.setAdapter(mTopTagAdapter);
            selectChange();

            mTopTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> list) {
                    mTopSelectData.clear();
                    mTopSelectData.addAll(list);
                    selectChange();
                    Log.d("chanefuli===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size());

                }
            });
        } else {
            mTopTagAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Bottom grid, using the same build-once pattern as setTopTagAdapter, with single-select mode
     * and four tags per line.
     */
    private void setHighestEDUTagAdapter() {

        if (mBottomTagAdapters == null) {
            mBottomTagAdapters = new StringHomeTagAdapter(mContext, mBottomData, mBottomSelectData, 101);
            mBottomTagAdapters.setLineNum(4);
            mBottomTagAdapters.setSingleSelectCancelable(false);
            /***
             * 设置多选模式
             */
            mBottomGrid.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
            mBottomGrid.setAdapter(mBottomTagAdapters);


            mBottomTagAdapters.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> list) {
                    mBottomSelectData.clear();
                    mBottomSelectData.addAll(list);
                    selectChange();
                    Log.d("chanexueli===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size() + maccountSelectData.size());

                }
            });

        } else {
            mBottomTagAdapters.notifyDataSetChanged();
        }

    }


    /**
     * Settlement-type grid. Its callback first stores the selection and reports the count. Then,
     * for a non-empty selection, it reads the first entity's key: each of the three handled keys
     * stores the entity's value in salaryType and loads the matching month, day or hour list into
     * the salary grid. Any other key leaves salaryType and the salary grid unchanged.
     */
    private void setAccountType() {

        if (accountTagAdapter == null) {
            accountTagAdapter = new StringHomeTagAdapter(mContext, maccountData, maccountSelectData, 101);
            accountTagAdapter.setLineNum(4);
            accountTagAdapter.setSingleSelectCancelable(false);
            /***
             * 设置多选模式
             */

            grid_jiesuan.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
            grid_jiesuan.setAdapter(accountTagAdapter);

            accountTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> list) {
                    maccountSelectData.clear();
                    maccountSelectData.addAll(list);
                    selectChange();
                    Log.d("chanexueli===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size() + maccountSelectData.size());

                    if (CommonUtils.isEmpty(list)) {
                        return;
                    }
                    FilterEntity entity = list.get(0);

                    if (entity != null) {
                        String key = entity.getKey();
                        switch (key) {
                            case "按月结":
                                salaryType=entity.getValue();

                                setsalaryGridList(maccount_monthData);
                                break;
                            case "按天结":
                                salaryType=entity.getValue();

                                setsalaryGridList(maccount_DayData);
                                break;
                            case "按小时结":

                                salaryType=entity.getValue();
                                setsalaryGridList(maccount_HourData);
                                break;
                        }
                        // setsalaryGridList cleared the salary selection: the count follows.
                        selectChange();
                    }

                }
            });

        } else {
            accountTagAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Salary grid with three tags per line. setsalaryGridList nulls msalaryTagAdapters before
     * calling this, so every new salary list builds a fresh adapter and sets it on mGridSalary
     * instead of notifying the old one.
     */
    private void setSalaryTagAdapter() {

        if (msalaryTagAdapters == null) {
            msalaryTagAdapters = new StringHomeTagAdapter(mContext, msalaryData, msalarySelectData, 101);
            msalaryTagAdapters.setLineNum(3);
            msalaryTagAdapters.setSingleSelectCancelable(false);
            /***
             * 设置多选模式
             */

            mGridSalary.setMode(TagFlowLayout.MODE_SINGLE_SELECT);
            mGridSalary.setAdapter(msalaryTagAdapters);

            msalaryTagAdapters.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> list) {
                    msalarySelectData.clear();
                    msalarySelectData.addAll(list);
                    selectChange();
                    Log.d("chanexinzi===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size() + maccountSelectData.size());

                }
            });

        } else {
            msalaryTagAdapters.notifyDataSetChanged();
        }

    }

    /**
     * Clears only the top, bottom and salary selections and refreshes those adapters, which must
     * already exist. The settlement selection and salaryType keep their values.
     */
    public void resetFilterData() {
        mBottomSelectData.clear();
        mTopSelectData.clear();
        msalarySelectData.clear();
        mTopTagAdapter.notifyDataSetChanged();
        mBottomTagAdapters.notifyDataSetChanged();
        msalaryTagAdapters.notifyDataSetChanged();
        mTopTagAdapter.notifyDataSetChanged();
        selectChange();
    }

    private void selectChange() {
        // Until a select-change listener is set, counts are dropped, and they are not replayed
        // once it is set.
        if (onSelectChangeListener != null) {
            Log.d("chaneshezhi===", "" + mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size() + maccountSelectData.size());
            // The listener receives the total number of selected tags. For
            // example, 1 top + 2 bottom + 0 salary + 1 account gives 4.
            onSelectChangeListener.change(mTopSelectData.size() + mBottomSelectData.size() + msalarySelectData.size() + maccountSelectData.size());

        }
    }

    public void setBottomGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mBottomData.addAll(data);
        setHighestEDUTagAdapter();
    }


    /**
     * Unlike the other setters, this replaces the list and clears the old salary selection first.
     * For example, switching from a 5-item month list with one tag picked to a 3-item day list
     * leaves 3 items and 0 selected.
     */
    public void setsalaryGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        msalarySelectData.clear();
        msalaryData.clear();
        msalaryData.addAll(data);
        msalaryTagAdapters = null;
        setSalaryTagAdapter();
    }

    public void setaccountGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        maccountData.addAll(data);
        setAccountType();
    }
    /**
     * Only stores the list; nothing is shown until a matching settlement type is chosen, or, for
     * the month list, until cancel. Repeated calls append.
     */
    public void setMonthType(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        maccount_monthData.addAll(data);
    }
    public void setDayType(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        maccount_DayData.addAll(data);
    }
    public void setHourType(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        maccount_HourData.addAll(data);
    }


    public void setOnFilterDoneListener(FilterHomeHourTypeView.OnItemFilterClickListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener l) {
        this.onSelectChangeListener = l;
    }

    /**
     * Receives the sum of the four selection sizes each time selectChange runs.
     */
    public interface OnSelectChangeListener {
        void change(int count);
    }

}
