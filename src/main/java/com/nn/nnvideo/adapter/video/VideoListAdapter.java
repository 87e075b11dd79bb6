/*
 * Shows one video item per HomeVideoBean, each a cover image over a lazily set up player, and lets
 * the host page drive playback by position. onBindViewHolder files each holder in viewHolderMap
 * under the video URL joined with its position. playVideo, releaseVideo, rePlayVideo,
 * hiddenImgCover and getVideoView look holders up by that key, so they do nothing for an item
 * whose holder is not mapped to it. selectPosition remembers the item last started by playVideo,
 * and the methods without a position argument use it. Binding the second-to-last item sends the
 * loadMore message to the host handler.
 */
package com.nn.nnvideo.adapter.video;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.widget.SampleCoerVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//视频列表适配器
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private VideoAllCallBack videoAllCallBack;

    /**
     * Each holder sits under at most one key, and keys exist only for items that have been bound
     * at least once.
     */
    private Map<String, ViewHolder> viewHolderMap = new HashMap<>(); //视频加载保存地址，key-视频地址url+position,value-视频加载控件对象
    private List<HomeVideoBean> homeVideoBeanList;
    private BaseLangActivity activity;
    private LayoutInflater inflater;
    private Handler handler; //父页面handler，处理过程中回调事件通知父页面
    private int loadMore; //滑动到倒数第二个视频时，请求加载更多的消息id

    /**
     * Stays -1 until playVideo starts an item. getItem, rePlayVideo and getVideoView return early
     * or return null while it is -1.
     */
    private int selectPosition = -1;

    public VideoListAdapter(BaseLangActivity activity, List<HomeVideoBean> homeVideoBeanList, VideoAllCallBack videoAllCallBack, Handler handler, int loadMore) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.videoAllCallBack = videoAllCallBack;

        // A null list is replaced with an empty one, so getItemCount and get never see null. A
        // given list is kept by reference, so the caller's later changes show up after a notify
        // call.
        this.homeVideoBeanList = homeVideoBeanList == null ? new ArrayList<HomeVideoBean>() : homeVideoBeanList;

        this.handler = handler;
        this.loadMore = loadMore;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_playvideo_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeVideoBean homeVideoBean = homeVideoBeanList.get(position);
        // A recycled holder may have had its cover hidden by hiddenImgCover, so the cover is made
        // visible again before the new image loads.
        holder.iv_player_item.setVisibility(View.VISIBLE);
        ImageLoadUtils.doLoadImageUrlCenterCrop(holder.iv_player_item, homeVideoBean.getVedioImgUrl());
        // The player is only set up lazily here; the full option builder is applied when playVideo
        // selects this position.
        holder.video_player_item.setUpLazy(homeVideoBean.getVideoUrl(), true, null, null, "");

        //记录position对应的holder，供播放控制时查找
        viewHolderMap.values().remove(holder);
        // The earlier entry for this holder was removed first, so a recycled holder is found only
        // under its new key. For example, position 3 with URL "v.mp4" is stored as "v.mp43".
        viewHolderMap.put(homeVideoBean.getVideoUrl() + position, holder);

        // With 10 items, binding position 8 sends loadMore. With a single item the target is -1,
        // so nothing is sent.
        if (handler != null && position == getItemCount() - 2) {
            handler.sendEmptyMessage(loadMore);
        }
    }

    @Override
    public int getItemCount() {
        return homeVideoBeanList.size();
    }

    /**
     * Returns null when nothing is selected or when the list has shrunk below selectPosition.
     */
    public HomeVideoBean getItem() {
        if (selectPosition >= 0 && selectPosition < homeVideoBeanList.size()) {
            return homeVideoBeanList.get(selectPosition);
        } else {
            return null;
        }
    }

    /**
     * 获取播放配置类，通过构造者模式获取
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder(String urlString, int position) {
        // Static display-type setting of the library, applied again each time an item is
        // configured.
        GSYVideoType.setShowType(4);
        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder.setUrl(urlString)
                .setCacheWithPlay(true)//是否边播放边缓存
                .setVideoTitle(" ")
                .setPlayPosition(position)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
        return videoOptionBuilder;
    }

    /**
     * Calling again for the already selected position only resumes its manager. Any other position
     * becomes selectPosition and gets a fresh option build with videoAllCallBack, then looping
     * playback starts.
     */
    public void playVideo(int position) {
        HomeVideoBean homeVideoBean = homeVideoBeanList.get(position);
        if (homeVideoBean == null) {
            return;
        }
        // Uses the same URL+position key as onBindViewHolder. With no mapped holder, nothing plays
        // and selectPosition is left unchanged.
        VideoListAdapter.ViewHolder viewHolder = viewHolderMap.get(homeVideoBean.getVideoUrl() + position);
        if (viewHolder == null) {
            return;
        }

        if (this.selectPosition == position) {
            if (viewHolder.video_player_item.getGSYVideoManager() == null) {
                return;
            }
            viewHolder.video_player_item.getGSYVideoManager().start();
        } else {
            LogUtil.e("0.0", "视频加载地址：" + homeVideoBean.getVideoUrl());
            LogUtil.e("0.0", "视频封面加载地址：" + homeVideoBean.getVedioImgUrl());
            // Set before build, so hiddenImgCover, rePlayVideo and getVideoView find this item
            // afterwards.
            this.selectPosition = position;
            getGSYVideoOptionBuilder(homeVideoBean.getVideoUrl(), position)
                    .setVideoAllCallBack(videoAllCallBack)
                    .build(viewHolder.video_player_item);
            viewHolder.video_player_item.setLooping(true);
            viewHolder.video_player_item.startPlayLogic();
        }
    }

    /**
     * 隐藏imgCover
     */
    public void hiddenImgCover() {
        // Relies on playVideo having set selectPosition; with -1 the list lookup throws.
        HomeVideoBean homeVideoBean = homeVideoBeanList.get(selectPosition);
        if (homeVideoBean == null) {
            return;
        }
        ViewHolder viewHolder = viewHolderMap.get(homeVideoBean.getVideoUrl() + selectPosition);
        if (viewHolder == null || viewHolder.iv_player_item == null) {
            return;
        }
        // The cover is hidden after a 100 ms delay posted on the cover view itself.
        viewHolder.iv_player_item.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.iv_player_item.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * Restarts the selected player through startPlayLogic without rebuilding its options.
     */
    public void rePlayVideo() {
        if (selectPosition == -1) {
            return;
        }
        HomeVideoBean homeVideoBean = homeVideoBeanList.get(selectPosition);
        if (homeVideoBean == null) {
            return;
        }
        ViewHolder viewHolder = viewHolderMap.get(homeVideoBean.getVideoUrl() + selectPosition);
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.video_player_item != null) {
            viewHolder.video_player_item.startPlayLogic();
        }
    }

    /**
     * Pauses the item's player and shows its cover again. Any exception, such as one from an
     * out-of-range position, is logged and swallowed.
     */
    public void releaseVideo(int position) {
        try {
            HomeVideoBean homeVideoBean = homeVideoBeanList.get(position);
            if (homeVideoBean == null) {
                return;
            }
            ViewHolder viewHolder = viewHolderMap.get(homeVideoBean.getVideoUrl() + position);
            if (viewHolder == null) {
                return;
            }
            if (viewHolder.video_player_item.getGSYVideoManager() == null) {
                return;
            }
            viewHolder.video_player_item.getGSYVideoManager().pause();
            viewHolder.iv_player_item.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.e("0.0", e.toString());
        }
    }

    /**
     * Returns null if nothing is selected or if the selected item's holder is no longer mapped to
     * it.
     */
    public SampleCoerVideo getVideoView() {
        if (selectPosition == -1) {
            return null;
        }
        HomeVideoBean homeVideoBean = homeVideoBeanList.get(selectPosition);
        if (homeVideoBean == null) {
            return null;
        }
        ViewHolder viewHolder = viewHolderMap.get(homeVideoBean.getVideoUrl() + selectPosition);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.video_player_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_player_item)
        SampleCoerVideo video_player_item;
        @BindView(R.id.iv_player_item)
        ImageView iv_player_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills both fields through the generated binding class, so they are set
            // once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
