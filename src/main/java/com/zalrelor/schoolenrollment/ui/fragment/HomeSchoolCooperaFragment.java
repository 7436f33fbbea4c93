/*
 * Shows a paged list of school cooperation items under a banner, with pull-to-refresh and
 * load-more driven by a TwinklingRefreshLayout. Each refresh or load-more sets isRefresh and the
 * page counter, asks the presenter for one page of 15 items and reloads the banner over HTTP. The
 * view callbacks refreshSchoolEenterpriseList and stopLoadData read isRefresh to decide whether
 * rows are replaced or appended and which indicator to close. Setup runs in onLazyInitView, after
 * the view fields are bound, and ends by starting a refresh that loads the first page. Tapping a
 * row, or a banner with jump data, opens a detail screen.
 */
package com.zalrelor.schoolenrollment.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.banner.ScreenUtil;
import com.zalrelor.schoolenrollment.banner.XBanner;
import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.banner.entity.BannerEntity;
import com.zalrelor.schoolenrollment.base.BaseMvpFragment;
import com.zalrelor.schoolenrollment.contract.HomeSchoolCooperaContract;
import com.zalrelor.schoolenrollment.data.SchoolCooperaItem;
import com.zalrelor.schoolenrollment.kefu.ButtonUtils;
import com.zalrelor.schoolenrollment.presenter.HomeSchoolCooperaPresenter;
import com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity;
import com.zalrelor.schoolenrollment.ui.activity.SchoolCooperaDetailActivity;
import com.zalrelor.schoolenrollment.ui.adapter.HomeSchoolCooperaAdapter;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.Res;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeSchoolCooperaFragment extends BaseMvpFragment<HomeSchoolCooperaPresenter> implements HomeSchoolCooperaContract.View {


    /**
     * Filled by the generated view binder and set to null on unbind.
     */
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    RecyclerView mRvSchoolData;
    LinearLayout mLinEmptyView;
    XBanner mBanner2;

    /**
     * Created in initRefresh, so it stays null until onLazyInitView has run.
     */
    private HomeSchoolCooperaAdapter<SchoolCooperaItem> homeSchoolCooperaAdapter;
    /**
     * 1-based page number sent as "page". Every pull-to-refresh resets it to 1, and every
     * load-more increments it before its request; stopLoadData steps it back when that request fails.
     */
    private int mIndex = 1;
    /**
     * Says which kind of request is in flight: true for pull-to-refresh, false for load-more. The
     * response and failure callbacks read it to pick the adapter action and the indicator to
     * close, so it must be set before each request.
     */
    private boolean isRefresh = true;

    public static HomeSchoolCooperaFragment newInstance() {
        Bundle args = new Bundle();
        HomeSchoolCooperaFragment fragment = new HomeSchoolCooperaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A refresh replaces the adapter's rows, or shows the empty view when the page is null or
     * empty. A load-more appends rows, or on an empty page turns load-more off and toasts that
     * there is no more data. Load-more stays on only when exactly 15 rows arrive, the size sent by
     * getSchoolList: 15 rows leave it on, 9 rows turn it off. Each branch closes its own
     * indicator.
     */
    @Override
    public void refreshSchoolEenterpriseList(List<SchoolCooperaItem> datas) {
        if (isRefresh) {
            mIndex = 1;
            if (datas != null && datas.size() > 0) {
                mRvSchoolData.setVisibility(View.VISIBLE);
                mLinEmptyView.setVisibility(View.GONE);
                homeSchoolCooperaAdapter.setData(datas);
                if (datas.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                mRvSchoolData.setVisibility(View.GONE);
                mLinEmptyView.setVisibility(View.VISIBLE);
            }
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            if (datas != null && datas.size() > 0) {
                // Page 2 is the first load-more after a refresh, so the list is shown again here
                // in case that refresh left the empty view up.
                if (mIndex == 2) {
                    mRvSchoolData.setVisibility(View.VISIBLE);
                    mLinEmptyView.setVisibility(View.GONE);
                }
                if (datas.size() == 15) {
                    mTwinklingRefreshlayout.setEnableLoadmore(true);
                } else {
                    mTwinklingRefreshlayout.setEnableLoadmore(false);
                }
                homeSchoolCooperaAdapter.addMoreData(datas);
            } else {
                mTwinklingRefreshlayout.setEnableLoadmore(false);
                showToast(Res.getString(R.string.no_more_data));
            }
            mTwinklingRefreshlayout.finishLoadmore();
        }

    }

    @Override
    public void toLogin() {
        toLogin(true);
    }

    /**
     * Closes whichever indicator the current request opened, chosen by isRefresh. A failed
     * load-more gives its page back, so the next load-more asks for it again.
     */
    @Override
    public void stopLoadData() {
        if (isRefresh) {
            mTwinklingRefreshlayout.finishRefreshing();
        } else {
            mIndex--;
            mTwinklingRefreshlayout.finishLoadmore();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_coopera;
    }


    @Override
    protected HomeSchoolCooperaPresenter getPresenter() {
        return new HomeSchoolCooperaPresenter(_mActivity, this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Height is half the screen width, so a 1080-pixel-wide screen gives a 540-pixel-tall
        // banner that fills the parent's width.
        int height = ScreenUtil.getScreenWidth(getContext()) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mBanner2.setLayoutParams(params);
        initBanner(mBanner2);
        // initRefresh ends by starting a refresh, so the first page and the banner are requested
        // from here.
        initRefresh();
    }

    /**
     * Each banner entity carries two strings: getImagePath is the picture shown, and getImageUrl
     * holds the comma-separated jump data read on tap.
     */
    private void initBanner(XBanner xBanner) {
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Two throttles in a row: the tap is dropped when CommonUtils reports it too soon,
                // or when ButtonUtils sees a quick repeat on the banner id.
                if (CommonUtils.isFastClick() == false) {  //防止快速点击
                    Log.d("fast", "initBanner间隔太短");
                    return;
                }
                if (ButtonUtils.isFastDoubleClick(R.id.banner2)) {
                    Log.d("fast", "间隔太短");
                } else {
                    BannerEntity entity = (BannerEntity) model;
                    String url = entity.getImageUrl();
                    if (url != null) {
                        // Only values containing this marker are parsed; any other value, or none,
                        // just toasts that the picture has no link.
                        if (url.contains("zygj")) {
                            // 跳转信息以逗号分隔：前缀,id,标题,图片地址
                            String[] split = url.split(",");
                            ArrayList<String> list = new ArrayList<>();
                            for (String c : split) {
                                System.out.println(c);
                                Log.d("tiaozhuan", "onItemClick: " + c);
                                list.add(c);
                            }
                            // Exactly four parts are required, so a title that itself holds a
                            // comma splits into more and the tap does nothing. The id part must
                            // contain a digit: 12 passes, abc does not.
                            if (list.size() == 4) {
                                if (list.get(1) != null && list.get(2) != null && list.get(3) != null)
                                    if (isContainsNum(list.get(1)) == true) {
                                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                        intent.setAction("NewsDetailFromBanner");
                                        intent.putExtra("idfrombanner", list.get(1));
                                        intent.putExtra("title", list.get(2));
                                        intent.putExtra("imageUrl", list.get(3));
                                        mContext.startActivity(intent);
                                    }

                            }
                        } else {
                            Toast.makeText(getContext(), "此图片暂无跳转链接", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "此图片暂无跳转链接", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerEntity entity = (BannerEntity) model;
                // The view must be a SimpleDraweeView built from the layout given to
                // setBannerData2, or the cast throws.
                Uri uri = Uri.parse(entity.getImagePath());
                ((SimpleDraweeView) view).setImageURI(uri);
            }
        });
    }

    // 获取轮播图数据
    private void initData() {
        // Runs on every refresh and every load-more. A failed request only toasts and leaves the
        // banner unchanged.
        OkHttpUtils
                .get()
                .url("http://banner-api.example:9888/rest/v1/banner/bannnerList?type=3")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(getContext(), "加载广告数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        initResponse(response);
                    }
                });

    }


    private void initResponse(String response) {
        Log.d("XBanner---url2", "------response------: " + response);
        AdvResourcePubRecordList bannerRoot = AdvResourcePubRecordList.fromJson(response);
        // An answer that is not a banner list leaves the banner as it is, as a failed request does.
        if (bannerRoot == null) return;

        Log.d("XBanner---url2", "------getCode()------: " + bannerRoot.getCode());
        Log.d("XBanner---url2", "------getMsg()------: " + bannerRoot.getMsg());
        Log.d("XBanner---url2", "------getTime()------: " + bannerRoot.getTime());
        Log.d("XBanner---url2", "------getTotal()------: " + bannerRoot.getTotal());
        Log.d("XBanner---url2", "------getSize()------: " + bannerRoot.getSize());
        Log.d("XBanner---url2", "------getPage()------: " + bannerRoot.getPage());
        Log.d("XBanner---url2", "------isSuccess()------: " + bannerRoot.isSuccess());

        //获取所有的Entity
        List<BannerEntity> others = bannerRoot.getBannerEntities();
        Log.d("XBanner---url2", "------others.size()------: " + others.size());

        List<BannerEntity> bannerList = new ArrayList<>();

        // The entities are copied into a new list before it goes to the banner.
        for (int i = 0; i < others.size(); i++) {
            bannerList.add(others.get(i));
        }

        // Auto-play is on only for two or more banners; one banner or none leaves it off.
        mBanner2.setAutoPlayAble(bannerList.size() > 1);

        mBanner2.setBannerData2(R.layout.layout_fresco_imageview_five, bannerList);

    }

    /**
     * Returns true at the first digit, so a12 returns true at index 1, and an empty string returns
     * false. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isContainsNum(String str) { // 判断是否含有数字
        int length = str.length();

        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);

            if (Character.isDigit(c)) return true;

        }
        return false;
    }


    private void initRefresh() {

        ProgressLayout header = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(header);
        mTwinklingRefreshlayout.setFloatRefresh(true);
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        // The list is the view the layout watches to decide when a pull becomes a refresh or a
        // load-more.
        mTwinklingRefreshlayout.setTargetView(mRvSchoolData);
        mTwinklingRefreshlayout.setEnableLoadmore(true);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                Log.d("hahah", "home  onRefresh: ");
                isRefresh = true;
                mIndex = 1;
                getSchoolList(mIndex);
                initData();
                // Load-more is turned on again here; refreshSchoolEenterpriseList turns it off
                // when the page is short or empty.
                mTwinklingRefreshlayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // After pages 1 and 2 have loaded, mIndex is 2 and this asks for page 3; if that
                // request fails, stopLoadData puts mIndex back to 2.
                mIndex += 1;
                getSchoolList(mIndex);

                initData();
                mTwinklingRefreshlayout.setEnableRefresh(true);
            }
        });

        //显示分隔线
        DividerItemDecoration decoration = new DividerItemDecoration(
                _mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(
                ContextCompat.getDrawable(_mActivity, R.drawable.shape_divider));
        mRvSchoolData.addItemDecoration(decoration);


        // 定义纵向滑动
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        mRvSchoolData.setLayoutManager(manager);


        homeSchoolCooperaAdapter = new HomeSchoolCooperaAdapter<SchoolCooperaItem>(mRvSchoolData, R.layout.item_school_coopera) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, SchoolCooperaItem model) {
                // 加载图片，并且显示到对应的view
                new ImageManager(_mActivity).loadUrlImage(model.getCover(), helper.getImageView(R.id.iv_cover));
                //标题
                helper.setText(R.id.tv_title, model.getTitle());
                //多少人在报读
                helper.setText(R.id.tv_source, model.getEnrollCount());
            }
        };
        mRvSchoolData.setAdapter(homeSchoolCooperaAdapter);
        // Starts a refresh as if pulled, which leads to onRefresh and the page-1 request. The
        // listener and the adapter are set above because that path writes into the adapter.
        mTwinklingRefreshlayout.startRefresh();
        //item点击事件
        homeSchoolCooperaAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // position indexes the adapter's current data, including rows appended by
                // load-more. The detail screen gets the id and applyCount as extras and the whole
                // item under the key serializable.
                SchoolCooperaItem schoolCooperaItem = homeSchoolCooperaAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", schoolCooperaItem);
                Intent intent = new Intent(mContext, SchoolCooperaDetailActivity.class);
                intent.setAction("NewsDetailFromFragment");
                intent.putExtra("id", schoolCooperaItem.getId());
                intent.putExtra("applyCount", schoolCooperaItem.getApplyCount());
                intent.putExtras(bundle);
                Log.d("tiaozhuan", "schoolCooperaItem: id--" + schoolCooperaItem.getId());
                startActivity(intent);
            }
        });


        //滑动到达边界时toast显示
        mRvSchoolData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // The top is checked first, so a list too short to scroll reports only the top.
                // onScrolled can fire many times while the list sits at an edge, so the toast can
                // repeat.
                if (!recyclerView.canScrollVertically(-1)) {
                    showToast("最顶部");
                    Log.d("hahah", "setOnScrollListener: 最顶部");

                } else if (!recyclerView.canScrollVertically(1)) {
                    showToast("最底部");
                    Log.d("hahah", "setOnScrollListener: 最底部");

                }
            }
        });
    }

    /**
     * Sends the page number, a fixed size of 15 that refreshSchoolEenterpriseList relies on to
     * judge whether more pages exist, the device id and the stored token. Each call takes a new
     * presenter from getPresenter, bound to this view.
     */
    private void getSchoolList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(15));
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getSchoolEenterpriseList(map);
    }
}
