/*
 * Shows home video beans as a grid of fixed-size cover images and opens VideoPlayListActivity for
 * the tapped one. The constructor computes one cell size from the screen width, onCreateViewHolder
 * inflates rv_goodvideo_item, and onBindViewHolder applies that size, loads the cover
 * center-cropped and attaches the click handler. A non-null list is kept by reference, so the
 * caller's later changes show up once the adapter is notified.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.ui.fun.VideoPlayListActivity;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodVideoAdapter extends RecyclerView.Adapter<GoodVideoAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<HomeVideoBean> homeVideoBeanList;
    private int width, height;
    public GoodVideoAdapter(Activity activity, List<HomeVideoBean> homeVideoBeanList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // A null list is replaced by an empty one so getItemCount and onBindViewHolder never meet
        // null.
        if (homeVideoBeanList == null) this.homeVideoBeanList = new ArrayList<>();
        else this.homeVideoBeanList = homeVideoBeanList;

        // Three columns share the width left after two 20dp and two 10dp gaps; on a 1080px screen
        // where 20dp is 60px and 10dp is 30px, width is (1080 - 120 - 60) / 3 = 300.
        width = (int) ((BaseLangUtil.getDisplayWidth(activity) - activity.getResources().getDimension(R.dimen.design_20dp) * 2 - activity.getResources().getDimension(R.dimen.design_10dp) * 2) / 3);
        // Height keeps a 108:178 ratio with integer division, so a width of 300 gives 53400 / 108
        // = 494.
        height = width * 178 / 108;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_goodvideo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeVideoBean item = homeVideoBeanList.get(position);
        // The cast needs rl_video_item's parent in the item layout to be a LinearLayout; the
        // params are changed in place.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rl_video_item.getLayoutParams();
        lp.width = width;
        lp.height = height;
        ImageLoadUtils.doLoadImageUrlCenterCrop(holder.iv_videoimg_item, item.getImgUrl());
        holder.rl_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoPlayListActivity.class);
                intent.putExtra("videoUrl", item.getVideoUrl());
                intent.putExtra("goodsId", item.getGoodsId());
                // imgUrl is copied into vedioImgUrl before the bean is serialized, so the extra
                // carries the cover in that field too; the bean held in the list is changed as
                // well.
                item.setVedioImgUrl(item.getImgUrl());
                Bundle bundle = new Bundle();
                bundle.putSerializable("HomeVideoBean", item);
                intent.putExtras(bundle);
                ActivityUtil.getInstance().start(activity, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeVideoBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_videoimg_item)
        RoundedImageView iv_videoimg_item;
        @BindView(R.id.rl_video_item)
        RelativeLayout rl_video_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
