/*
 * Plays goods videos one per screen in a vertical RecyclerView with a PagerSnapHelper. videoList
 * always starts with the video passed in. The presenter's query with paramsMap appends the videos
 * that follow it, and the load-more handler asks for further pages with the same filters. Playback
 * moves when a scroll settles. playAt releases the old item, starts the new one, re-initialises
 * the base player and updates the goods card. The base class reaches the current player and
 * options through getGSYVideoPlayer and getGSYVideoOptionBuilder, and both read the adapter's
 * selected position.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.video.VideoListAdapter;
import com.nn.nnvideo.base.BaseVideoActivity;
import com.nn.nnvideo.bean.SerializableMap;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.good.GoodDetailActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.SampleCoerVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Goods videos one screen each, swiped up and down, starting at the video that was tapped
 * (extras videoUrl, goodsId, "HomeVideoBean"); the videos after it come from the same query the
 * tapped one came from ("paramsMap"), page by page. The card at the bottom opens the playing
 * video's goods.
 */
public class VideoPlayListActivity extends BaseVideoActivity<GoodPresenter, SampleCoerVideo> {
    /**
     * The same message code goes to the presenter's handler and to the adapter, so the two must
     * agree.
     */
    private static final int LOAD_MORE = 0;

    private RecyclerView rv_video_list;
    private TextView tv_good_name;
    private TextView tv_good_price;

    /**
     * This video is kept at index 0 of videoList. It is also the fallback whenever the adapter has
     * no current item.
     */
    private HomeVideoBean firstVideo;
    private final Map<String, Object> paramsMap = new HashMap<>();
    private final List<HomeVideoBean> videoList = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    private LinearLayoutManager layoutManager;
    /** Stands for the player until the first video is on screen. */
    private SampleCoerVideo idlePlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_list;
    }

    @Override
    public void initView() {
        initTitleBar(true, "");
        rv_video_list = findViewById(R.id.rv_video_list);
        tv_good_name = findViewById(R.id.tv_good_name);
        tv_good_price = findViewById(R.id.tv_good_price);
        findViewById(R.id.ll_good_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGoodDetail();
            }
        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_video_list.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_video_list);
        rv_video_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // findSnapView returns the item the PagerSnapHelper settled on. playAt ignores it
                // if it is already playing.
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    playAt(layoutManager.getPosition(snapView));
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, GoodModel.class);
    }

    @Override
    public void initData() {
        firstVideo = (HomeVideoBean) getIntent().getSerializableExtra("HomeVideoBean");
        if (firstVideo == null) {
            firstVideo = new HomeVideoBean();
            firstVideo.setVideoUrl(getIntent().getStringExtra("videoUrl"));
            firstVideo.setGoodsId(getIntent().getStringExtra("goodsId"));
        }
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("paramsMap");
        // Both checks are needed, because the wrapper can be present while the map inside it is
        // null.
        if (serializableMap != null && serializableMap.getParamsMap() != null) {
            paramsMap.putAll(serializableMap.getParamsMap());
        }
        videoList.add(firstVideo);
        // The handler is built on paramsMap, so later pages keep the caller's filters.
        videoListAdapter = new VideoListAdapter(this, videoList, this, presenter.loadMoreHandler(paramsMap, LOAD_MORE), LOAD_MORE);
        rv_video_list.setAdapter(videoListAdapter);
        showGood(firstVideo);
        // the first video plays once its page is laid out
        rv_video_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout. It is removed the first time item 0 exists,
                // so the first video is started only once.
                if (layoutManager.findViewByPosition(0) != null) {
                    rv_video_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    playAt(0);
                }
            }
        });
        presenter.queryGoodVideos(paramsMap, false);
    }

    private void playAt(int position) {
        int playing = videoListAdapter.getSelectPosition();
        // Snapping to the playing item, or to an index outside the list, changes nothing. Before
        // the query answers, the list holds only index 0.
        if (position == playing || position < 0 || position >= videoList.size()) {
            return;
        }
        if (playing >= 0) {
            // The old item is released first, so only one video plays at a time.
            videoListAdapter.releaseVideo(playing);
        }
        videoListAdapter.playVideo(position);
        // initVideo runs after playVideo because it reads getGSYVideoOptionBuilder, which uses the
        // newly selected item.
        initVideo();
        showGood(videoListAdapter.getItem());
    }

    private void showGood(HomeVideoBean video) {
        tv_good_name.setText(video.getGoodsName());
        tv_good_price.setText("¥" + BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(video.getAppPrice())));
    }

    private void clickGoodDetail() {
        // getItem is null until a video has played, so the tap falls back to the first video.
        HomeVideoBean video = videoListAdapter.getItem() == null ? firstVideo : videoListAdapter.getItem();
        Intent intent = new Intent(this, GoodDetailActivity.class);
        intent.putExtra("goodsId", video.getGoodsId());
        ActivityUtil.getInstance().start(this, intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("queryGoodVideosByParam".equals(arg)) {
            // the tapped video stays first; the query's videos follow it, without it
            List<HomeVideoBean> found = presenter.model.getHomeVideoBeanList();
            int before = videoList.size();
            // Everything after index 0 is rebuilt from the model's list, but the notification
            // covers only the tail past the old size. The earlier entries must therefore come back
            // in the same order. For example, with 11 before and 19 found besides the first, 9
            // rows are inserted at 11.
            videoList.subList(1, before).clear();
            for (HomeVideoBean video : found) {
                if (!isFirstVideo(video)) {
                    videoList.add(video);
                }
            }
            if (videoList.size() > before) {
                videoListAdapter.notifyItemRangeInserted(before, videoList.size() - before);
            }
        }
    }

    private boolean isFirstVideo(HomeVideoBean video) {
        // Both the URL and the goods id must match. TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(video.getVideoUrl(), firstVideo.getVideoUrl())
                && TextUtils.equals(video.getGoodsId(), firstVideo.getGoodsId());
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // The adapter hides the cover image once the player is prepared.
        videoListAdapter.hiddenImgCover();
    }

    @Override
    public SampleCoerVideo getGSYVideoPlayer() {
        // The adapter's player is unavailable before initData and until a video plays. A spare
        // player is created once so this method never returns null.
        SampleCoerVideo player = videoListAdapter == null ? null : videoListAdapter.getVideoView();
        if (player != null) {
            return player;
        }
        if (idlePlayer == null) {
            idlePlayer = new SampleCoerVideo(this);
        }
        return idlePlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        HomeVideoBean video = videoListAdapter.getItem() == null ? firstVideo : videoListAdapter.getItem();
        // When nothing is selected, Math.max turns the negative position into 0, which is the
        // first video.
        return videoListAdapter.getGSYVideoOptionBuilder(video.getVideoUrl(), Math.max(videoListAdapter.getSelectPosition(), 0));
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning false keeps the base class from rotating the player automatically.
        return false;
    }
}
