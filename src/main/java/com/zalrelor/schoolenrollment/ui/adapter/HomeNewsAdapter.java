/*
 * Binds NewsEntity items into news list rows. The title and view count go into text views, and the
 * cover image URL is loaded into the cover image view through an ImageManager built on the stored
 * context.
 */
package com.zalrelor.schoolenrollment.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.data.NewsEntity;
import com.zalrelor.schoolenrollment.util.dropdownmenu.ImageManager;

public class HomeNewsAdapter extends BGARecyclerViewAdapter<NewsEntity> {

    private Context mContext;

    public HomeNewsAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        this.mContext = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper vh, int position, NewsEntity model) {
        vh.setText(R.id.tv_title_name, model.getTitleName());
        vh.setText(R.id.tv_view_num, model.getViewNum());
        ImageManager imageManager = new ImageManager(mContext);
        imageManager.loadUrlImage(model.getCoverImgPath(), vh.getImageView(R.id.iv_cover_img));
    }

    /**
     * All rows share one view type, the news item layout id, which supplies the row layout because
     * the constructor passes none.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_news_layout;
    }
}
