/*
 * Shows a two-level course category picker beside a paged list of teacher entries. onCreate binds
 * views, asks for the course type tree and sets up the left list. refreshAllCourseTypeLevel fills
 * the left rows from data2 and, when started with action "one", selects the category named by the
 * "type" extra. Picking a left or second-level entry sets typeId and calls initrefresh, which
 * rebuilds the right list and starts a refresh for page 1 of typeId. refreshRightTeacherList then
 * replaces or appends rows, and load-more asks for the next page of 15; index2, typeId, mIndex,
 * isRefresh and twoChangeBiaoZhi are the state these steps share.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.doubleRecyclerView.BaseAdapter;
import com.zalrelor.schoolenrollment.doubleRecyclerView.HomeJobHallAdapter;
import com.zalrelor.schoolenrollment.doubleRecyclerView.LeftAdapter;
import com.zalrelor.schoolenrollment.doubleRecyclerView.LeftAdapter2;
import com.zalrelor.schoolenrollment.doubleRecyclerView.MyUtils;
import com.zalrelor.schoolenrollment.doubleRecyclerView.SimpleRecyclerAdapter;
import com.zalrelor.schoolenrollment.doubleRecyclerView.SortBean;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.MyApplication;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zalrelor.schoolenrollment.video.AllCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.DoubleViewContract;
import com.zalrelor.schoolenrollment.video.DoubleViewPresenter;
import com.zalrelor.schoolenrollment.video.OneCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.RightTeacherList;
import com.zalrelor.schoolenrollment.video.RightTeacherListItem;
import com.zalrelor.schoolenrollment.video.TeacherTypeAllBean;
import com.zalrelor.schoolenrollment.video.TeacherTypeItem;
import com.zalrelor.schoolenrollment.video.TwoCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.VideoPlayActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DoubleRecyclerViewActivity extends BaseMvpActivity<DoubleViewPresenter>
        implements DoubleViewContract.View{

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the binder, and they
     * are set back to null by its unbind.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;       // 刷新控件
    RecyclerView mJobRecyclerView;                        // 数据展示RecyclerView
    RecyclerView mJobRecyclerView2;                        // 数据展示RecyclerView
    LinearLayout mLinEmptyView;
    RecyclerView leftRecyclerView;

    /**
     * This layout manager is replaced on every initData, with one or two horizontal rows depending
     * on how many children there are.
     */
    StaggeredGridLayoutManager gridLayoutManager;

    View line0;

    private HomeJobHallAdapter mHomeJobHallAdapter;       // 数据适配器
    private BaseAdapter mBaseAdapter;       // 数据适配器
    private LeftAdapter leftAdapter;
    private LeftAdapter2 leftAdapter2;

    private final List<String> mLeftList2 = new ArrayList<>();
    /**
     * Labels for the second-level list: "全部" first, then each child's name. mDataTypeID holds the
     * matching type id as text at the same index.
     */
    private List<String> mData = new ArrayList<>();
    private List<String> mDataTypeID = new ArrayList<>();

    private final List<SortBean> mLeftList = new ArrayList<>();

    /**
     * This is true when the last request was a pull-down refresh and false for load-more.
     * refreshRightTeacherList uses it to choose between replacing and appending rows, and
     * stopLoadData uses it to pick which indicator to close.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent as "page". It is reset to 1 on refresh and raised before each load-more, so
     * the first load-more asks for page 2.
     */
    private int mIndex = 1;
    /**
     * Category id sent as "typeId". It is set from the selected left or second-level entry before
     * each initrefresh.
     */
    private int typeId = 1;
    /**
     * Position of the selected left row, used as the index into data2, and into data in
     * switchandcase.
     */
    int index2;
    List<OneCourseTypeLevel> data2;
    List<TeacherTypeItem> data ;

    List<TwoCourseTypeLevel> dataChildrens;
    /**
     * A second-level click sets this to 0. The next refresh or load-more sees 0, sets it back to 1
     * and skips rebuilding the second-level list, so the chosen entry stays marked.
     */
    private int twoChangeBiaoZhi = 1;   //标识第二列表没变化
    private List<RightTeacherListItem> mHomeJobListItemList = new ArrayList<>();
    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    @Override
    public void refreshRightTeacherList(final List<RightTeacherListItem> listItems) {
        Log.d("jkkebi","refreshJobsList: ---listItems.size()---"+listItems.size());
        Log.d("jkkebi","refreshJobsList: ---listItems.size()---"+listItems.size());
        if(listItems.size()>0){
            mHomeJobHallAdapter.notifyDataSetChanged();
        }


        if (isRefresh) {    // 下拉刷新
            mIndex = 1;
            if (listItems != null && listItems.size() > 0) {
                mJobRecyclerView.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                mHomeJobHallAdapter.setData(listItems);
                if (listItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mJobRecyclerView.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();         // 每次刷新完成需要关闭刷新
        } else { // 上拉加载
            if (listItems != null && listItems.size() > 0) {
                // Page 2 is the first load-more after a refresh, so at that point the list is
                // shown and the empty view hidden.
                if(mIndex == 2){
                    mJobRecyclerView.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                if (listItems.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                mHomeJobHallAdapter.addMoreData(listItems);
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }

    }

    @Override
    public void refreshTeacherTypeAll(TeacherTypeAllBean bean) {
        data = bean.getData();
        Log.d("doubleData","refreshTeacherTypeAll: "+data.size());
        Log.d("doubleData","data.get(0).getName(): "+data.get(0).getName());
        Log.d("doubleData","data.get(0).getName(): "+data.get(1).getName());
        Log.d("doubleData","data.get(0).getName(): "+data.get(2).getName());
        Log.d("doubleData","data.get(0).getName(): "+data.get(3).getName());
        Log.d("doubleData","data.get(0).getName(): "+data.get(4).getName());

        Log.d("doubleData","data.get(0).getId(): "+data.get(0).getId());
        Log.d("doubleData","data.get(0).getId(): "+data.get(1).getId());
        Log.d("doubleData","data.get(0).getId(): "+data.get(2).getId());
        Log.d("doubleData","data.get(0).getId(): "+data.get(3).getId());
        Log.d("doubleData","data.get(0).getId(): "+data.get(4).getId());

        // Rows are appended to mLeftList rather than replacing it, so each call adds to the rows
        // already there.
        for (int i = 0; i < data.size(); i++) {
            SortBean sortBean = new SortBean();
            sortBean.bigSortId = i;
            sortBean.bigSortName = data.get(i).getName();
            mLeftList.add(sortBean);
        }

        Intent intent = getIntent();
        if ("one".equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            Log.e("doubleData", "onCreate: -----------OneActivity:"+type);
            Log.d("doubleData","88888888888888: ");

            switchandcase(type);
        }
    }

    /**
     * Maps the "type" extra to a left position: "0" to "6" select that index, "7" selects index 0,
     * and any other text changes nothing. For a match, typeId comes from data at that index, the
     * row is marked and scrolled to the middle, and initrefresh loads its list. A null type
     * throws, as a switch on a null String does.
     */
    private void switchandcase(String type) {
        switch (type){
            case "0":
                index2 = 0;
                typeId = data.get(0).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "1":
                index2 = 1;
                typeId = data.get(1).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "2":
                index2 = 2;
                typeId = data.get(2).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "3":
                index2 = 3;
                typeId = data.get(3).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "4":
                index2 = 4;
                typeId = data.get(4).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "5":
                index2 = 5;
                typeId = data.get(5).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "6":
                index2 = 6;
                typeId = data.get(6).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
           case "7":
                index2 = 0;
                typeId = data.get(0).getId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
        }
    }

    /**
     * Uses the same mapping as switchandcase, but typeId is read from data2, the course type tree.
     * For example, "3" selects row 3 and uses data2.get(3).getTypeId(), while "7" falls back to
     * row 0.
     */
    private void switchandcase2(String type) {
        switch (type){
            case "0":
                Log.d("dataChildrens","switchandcase2: "+type);
                index2 = 0;
                typeId = data2.get(0).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "1":
                Log.d("dataChildrens","switchandcase2: "+type);
                index2 = 1;
                typeId = data2.get(1).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "2":
                Log.d("dataChildrens","switchandcase2: "+type);
                index2 = 2;
                typeId = data2.get(2).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "3":
                index2 = 3;
                typeId = data2.get(3).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "4":
                index2 = 4;
                typeId = data2.get(4).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "5":
                index2 = 5;
                typeId = data2.get(5).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "6":
                index2 = 6;
                typeId = data2.get(6).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
            case "7":
                index2 = 0;
                typeId = data2.get(0).getTypeId();
                leftAdapter.setSelectedPosition(index2);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();
                break;
        }
    }

    @Override
    public void stopLoadData() {
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mTwinklingRefreshlayout.finishLoadmore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doublerecyclerview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields that leftView and every later step read, so it comes
        // before them.
        ButterKnife.bind(this);
        getAllCourseTypeLevel();
        leftView();

    }

    @Override
    protected DoubleViewPresenter getPresenter() {
        // Builds a new presenter on each call; the base keeps the one made at create in mPresenter,
        // which every request goes through, so leaving the screen drops their answers.
        return new DoubleViewPresenter(this, this);
    }


    /**
     * Called by the binder's debounced listener on the back button. Only rl_back is handled, and
     * it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;

        }
    }

    /**
     * Rebuilds the second-level list from dataChildrens, the children of the left category at
     * index2. With children, it shows the list and divider, puts "全部" with id "20" first and then
     * each child. More than four children are laid out in two horizontal rows, otherwise in one;
     * for example, six children give seven entries in two rows. With null children, the list and
     * divider are hidden.
     */
    public void initData(){
        if(dataChildrens!=null){
            if(dataChildrens.size() > 4){
                gridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
            }else{
                gridLayoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
            }
            // Both lists are cleared together so that positions in mData and mDataTypeID stay
            // paired.
            mData.clear();
            mDataTypeID.clear();
            mJobRecyclerView2.setVisibility(View.VISIBLE);
            line0.setVisibility(View.VISIBLE);
            mData.add("全部");
            mDataTypeID.add("20");

            for (int i = 0 ; i < dataChildrens.size() ; i ++){
                mData.add(dataChildrens.get(i).getTypeName());
                mDataTypeID.add(""+dataChildrens.get(i).getTypeId());
            }
        }else{
            gridLayoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
            mJobRecyclerView2.setVisibility(View.GONE);
            line0.setVisibility(View.GONE);

        }
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        mJobRecyclerView2.setLayoutManager(gridLayoutManager);
        mBaseAdapter = new BaseAdapter(mData,this);
        mJobRecyclerView2.setAdapter(mBaseAdapter);
        // Position 0 is the added "全部" entry: clicking it goes back to the typeId of the left
        // category at index2, so its id in mDataTypeID is never parsed. Other positions parse the
        // id stored at the same index.
        mBaseAdapter.setOnItemListener(new BaseAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position) {
                // Marks the change as second-level, so the refresh started by initrefresh keeps
                // this list instead of rebuilding it from data2.
                twoChangeBiaoZhi = 0;
                mBaseAdapter.setDefSelect(position);
                if(position != 0){
                    typeId = Integer.parseInt(mDataTypeID.get(position));
                }else{
                    typeId = data2.get(index2).getTypeId();
                }
                initrefresh();
                Log.d("dataChildrens","onClick: "+"pos:"+position+"--typeId:"+typeId);
            }
        });
    }

    /**
     * Sets up the left categories as a vertical list over mLeftList, whose rows are added later by
     * the refresh callbacks. Change animations are turned off so that a row notified as changed
     * redraws without the default cross-fade.
     */
    private void leftView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        leftAdapter = new LeftAdapter();
        leftAdapter.setListData(mLeftList);
        leftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortBean>() {
            @Override
            public void onItemClick(SortBean sortBean, int bindingAdapterPosition) {
                // Drops a tap that ButtonUtils reports as coming too soon after the last one, so
                // one selection sends only one request.
                if (ButtonUtils.isFastDoubleClick()) {
                    Log.d("tag", "间隔太短");
                    return;
                }
                // The adapter position doubles as the index into data2. They line up because
                // refreshAllCourseTypeLevel adds rows in data2's order.
                index2 = bindingAdapterPosition;
                leftAdapter.setSelectedPosition(index2);
                typeId = data2.get(index2).getTypeId();
                Log.d("jkkebi","typeId:--- "+data2.get(index2).getTypeId()+"index:---"+index2);
                Log.d("jkkebi","sss:"+typeId);
                MyUtils.moveToMiddle(leftRecyclerView,index2);
                initrefresh();

            }
        });
    }




    /**
     * Resets the right side for the current typeId on every selection. It sets the refresh header
     * and limits, the refresh and load-more listener, a new layout manager and adapter, and item
     * clicks, then starts a refresh. The listener reads typeId, index2 and twoChangeBiaoZhi when
     * it fires, not when it is set.
     */
    private void initrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        mTwinklingRefreshlayout.setHeaderView(headerView);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mJobRecyclerView);// 设置RecyclerView

        mTwinklingRefreshlayout.setEnableLoadmore(true);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) { // 刷新
                super.onRefresh(refreshLayout);
                Log.d("jkkebi","onRefresh: 123213123123     "+"s"+typeId);
                isRefresh = true;
                mIndex = 1;
                if(twoChangeBiaoZhi == 0){
                    twoChangeBiaoZhi = 1;
                    getHomeJobList(mIndex,typeId);
                }else{
                    dataChildrens = data2.get(index2).getChildrens();
                    initData();
                    getHomeJobList(mIndex,typeId);
                }
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) { // 加载
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                mIndex++;
                if(twoChangeBiaoZhi == 0){
                    twoChangeBiaoZhi = 1;
                    getHomeJobList(mIndex,typeId);
                }else{
                    dataChildrens = data2.get(index2).getChildrens();
                    initData();
                    getHomeJobList(mIndex,typeId);
                }
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mJobRecyclerView.setLayoutManager(layoutManager);

        // A new adapter on each call means the newly selected category starts with no rows until
        // its first page arrives.
        mHomeJobHallAdapter = new HomeJobHallAdapter<RightTeacherListItem>(mJobRecyclerView, R.layout.adapter_jobs_item2five2) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, final RightTeacherListItem model) {
                // A new ImageManager is made for each bound row to load the head image as a
                // circle.
                ImageManager imageManager = new ImageManager(getApplication());
                imageManager.loadCircleImage(model.getHeadImg(), helper.getImageView(R.id.touxiangImg),
                        R.mipmap.bg_one_digital_job);

                Log.d("jkkebi","fillItemData: "+model.getName());
                helper.setText(R.id.laoshiName, model.getName());
                String city = model.getTag1();
                String province = model.getTag2();
                String area = model.getTag3();
                // tag1 fills the title when present. Otherwise the title is made INVISIBLE, which
                // keeps its space in the layout.
                if(city != null){
                    Log.d("citycity","fillItemData: city---"+city+province+area);
                    helper.setText(R.id.laoshiTitle, model.getTag1());
                    helper.getView(R.id.laoshiTitle).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.laoshiTitle).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.kechengDetail, model.getIntroduce());
                // A null course name shows fixed default text instead.
                if(model.getCourseName() == null){
                    helper.setText(R.id.kechengName, "星河教育发展课");
                }else{
                    helper.setText(R.id.kechengName, model.getCourseName());
                }

            }
        };

        mJobRecyclerView.setAdapter(mHomeJobHallAdapter);
        //使用直接startReresh（）刷新数据
        mTwinklingRefreshlayout.startRefresh();

        // 实现Item点击
        mHomeJobHallAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // mHomeJobHallAdapter is declared without a type argument, so getData yields plain
                // Objects and each item is cast back to RightTeacherListItem.
                Integer id = ((RightTeacherListItem) mHomeJobHallAdapter.getData().get(position)).getId();
                Log.d("videoPlay","onRVItemClick:id-- "+id);

                Intent intent = new Intent(mContext,VideoPlayActivity.class);
                // VideoPlayActivity gets action "two" and the item id as text in "type". A null id
                // would be sent as "null" by the string concatenation.
                intent.setAction("two");
                intent.putExtra("type",""+id);
                mContext.startActivity(intent);
           }
        });
    }

    /**
     * 获取职位列表
     */
    private void getHomeJobList(int index,int typeId) {
        Log.d("jkkebi","getHomeJobList: typeId:"+typeId);
        // The request carries typeId, the page (of 15), the device id and the stored token.
        Map<String, String> map = new HashMap<String, String>();
        map.put("typeId",String.valueOf(typeId));
        map.put("page", String.valueOf(index));
        map.put("size", String.valueOf(15));
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token",AbSharedUtil.getString(this, "token"));
        mPresenter.getRightTeacherList(map);
    }

    /**
     * 获取数据
     */
    private void getTeacherTypeAll() {
        // This request carries no parameters, unlike the others, which send clientId and token.
        Map<String, String> map = new HashMap<String, String>();
        mPresenter.getTeacherTypeAll(map);
    }

    /**
     * 请求列表数据并打印日志
     * @param requestURL
     */
    private void okHttpUtils(String requestURL) {
        // Fetches requestURL with a GET. A failure only shows a toast. A success is parsed with
        // Gson into RightTeacherList and only its item count is logged, so nothing on screen
        // changes.
        OkHttpUtils.get().url(requestURL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApplication.getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("jkkebi", "----okHttpUtils--response------: " + response);
                RightTeacherList listAll = new Gson().fromJson(response, RightTeacherList.class);
                List<RightTeacherListItem> listItems = listAll.getData();
                Log.d("jkkebi", "----listItems------: " + listItems.size());
            }
        });
    }

    private void getAllCourseTypeLevel() {
        Map<String, String> map = new HashMap<String, String>();
        // The clientId here comes from CommonUtils.getClientId, while getHomeJobList sends
        // CommonUtils.getUserDiviceID.
        map.put("clientId", CommonUtils.getClientId(mContext));
        map.put("token",AbSharedUtil.getString(mContext, "token"));
        mPresenter.getAllCourseTypeLevel(map);
    }

    @Override
    public void refreshAllCourseTypeLevel(AllCourseTypeLevel bean) {
        data2 = bean.getData();
        Log.d("refreshAllCourseTypeLevel","refreshTeacherTypeAll: "+data2.size());

        for (int i = 0; i < data2.size(); i++) {
            SortBean sortBean = new SortBean();
            sortBean.bigSortId = i;
            sortBean.bigSortName = data2.get(i).getTypeName();
            mLeftList.add(sortBean);
        }

        Intent intent = getIntent();
        if ("one".equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            Log.e("refreshAllCourseTypeLevel", "onCreate: -----------OneActivity:"+type);
            Log.d("refreshAllCourseTypeLevel","88888888888888: ");

            switchandcase2(type);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("jiguangjiance","onStart: " );
        // The page name is built the same way here and in onStop, so start and end are recorded
        // under one name, once each time the screen is shown.
        JAnalyticsInterface.onPageStart(this,"分类页面"+this.getClass().getCanonicalName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("jiguangjiance","onStop: " );
        JAnalyticsInterface.onPageEnd(this,"分类页面"+this.getClass().getCanonicalName());
    }
}
