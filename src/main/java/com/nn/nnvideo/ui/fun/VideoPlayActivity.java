/*
 * Shows a looping video from the "videoUrl" extra and, when a "goodsId" extra is given, a product
 * card loaded through the presenter. initData reads the extras, sets up and starts the player, and
 * asks for the product detail. The presenter later calls update with "reqGoodDetail", which stores
 * goodBean and reveals the card. clickCopyLink reads that same goodBean field, so copying does
 * nothing until the detail has arrived. The other buttons open product detail, download the video
 * and pass the file to RdtdVideoUtil.jumpYjcpVideo, or open WaterMarkActivity; the last two first
 * send logged-out users to login.
 */
package com.nn.nnvideo.ui.fun;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.ButtonUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseVideoActivity;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.model.VideoModel;
import com.nn.nnvideo.myinterface.DownloadI;
import com.nn.nnvideo.presenter.VideoPresenter;
import com.nn.nnvideo.ui.good.GoodDetailActivity;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.RoundedImageView;
import com.nn.nnvideo.widget.SampleCoerVideo;
import com.nn.rdtdvideo.RdtdVideoUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Observable;

@Deprecated
public class VideoPlayActivity extends BaseVideoActivity<VideoPresenter, SampleCoerVideo> {
    private String videoUrl;
    private String goodsId;
    /**
     * When true, the ll_right_btn column is hidden. It stays false when the extra is absent.
     */
    private boolean ifHiddenOption;


    @BindView(R.id.video_player)
    SampleCoerVideo video_player;
    @BindView(R.id.ll_right_btn)
    LinearLayout ll_right_btn;
    @BindView(R.id.iv_ckjc_circle)
    ImageView iv_ckjc_circle;
    @BindView(R.id.rl_good_layout)
    RelativeLayout rl_good_layout;
    @BindView(R.id.iv_good_img)
    RoundedImageView iv_good_img;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;

    /**
     * Endless rotation of iv_ckjc_circle, started in initView and cancelled in onDestroy.
     */
    private ObjectAnimator anim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, getResources().getString(R.string.app_name));
        startObjectrotationAnim();
    }

    @Override
    public void initPresenter() {
        presenter = new VideoPresenter(this, VideoModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("videoUrl");
            goodsId = intent.getStringExtra("goodsId");
            ifHiddenOption = intent.getBooleanExtra("ifHiddenOption", false);
        }
        LogUtil.d("0.0", "加载视频地址：" + videoUrl);
        initVideoBuilderMode();
        video_player.setLooping(true);
        playVideo();

        if(ifHiddenOption){
            ll_right_btn.setVisibility(View.GONE);
        }else{
            ll_right_btn.setVisibility(View.VISIBLE);
        }

        //隐藏商品详情
        rl_good_layout.setVisibility(View.GONE);

        //请求宝贝详情
        if(!BBCUtil.isEmpty(goodsId)){
            // With an empty goodsId no request is sent, so the card hidden above stays hidden.
            presenter.reqGoodDetail(goodsId);
        }
    }

    /**
     * The last product fetched. It stays null until update receives "reqGoodDetail", and
     * clickCopyLink depends on it.
     */
    private GoodBean goodBean;
    @Override
    public void update(Observable o, Object arg) {
        //请求gooddetail
        if ("reqGoodDetail".equals(arg)) {
            VideoModel videoModel = presenter.model;
            goodBean = videoModel.getGoodBean();
            // A missing bean or a missing detail returns before the card is shown, so the card
            // stays hidden. The image list is optional.
            if (goodBean == null) {
                return;
            }
            GoodBean.GoodDetailBean goodDetailBean = goodBean.getGoodsDetail();
            if(goodDetailBean == null){
                return;
            }

            rl_good_layout.setVisibility(View.VISIBLE);
            //头图处理
            List<GoodBean.DetailImgBean> imgList = goodBean.getDetailImgs();
            // Only the first detail image becomes the card thumbnail. A null or empty list leaves
            // the image view unchanged.
            if(imgList != null && imgList.size() > 0){
                GoodBean.DetailImgBean detailImgBean = imgList.get(0);
                ImageLoadUtils.doLoadImageUrl(iv_good_img, detailImgBean.getImgUrl());
            }
            //名称处理
            tv_good_name.setText(goodDetailBean.getGoodsName());
            //价格处理
            tv_good_price.setText("¥ " + BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(goodDetailBean.getAppPrice())));

        }
    }

    @OnClick({R.id.rl_good_layout, R.id.tv_gooddetail_btn})
    public void clickGoodDetail() {
        // The throttle is always keyed on the tv_gooddetail_btn id, even when the card itself was
        // tapped, so both click targets share one fast-click window.
        if (ButtonUtil.isFastDoubleClick(R.id.tv_gooddetail_btn)) {
            ToastUtil.show(this, R.string.btn_tip_fast);
            return;
        }
        Intent intent = new Intent(this, GoodDetailActivity.class);
        // The goodsId comes from the launching intent, not from goodBean.
        intent.putExtra("goodsId", goodsId);
        ActivityUtil.getInstance().start(VideoPlayActivity.this, intent);

    }

    @OnClick({R.id.tv_copylink_btn})
    public void clickCopyLink() {
        // Returns silently, with no toast, until a detail with a non-empty video link has been
        // loaded.
        if(goodBean == null){
            return;
        }
        GoodBean.GoodDetailBean goodDetailBean = goodBean.getGoodsDetail();
        if(goodDetailBean == null){
            return;
        }
        if(BBCUtil.isEmpty(goodDetailBean.getVideoLinkUrl())){
            return;
        }
        BBCUtil.copy(goodDetailBean.getVideoLinkUrl(), this);
        ToastUtil.show(VideoPlayActivity.this, "链接已复制至剪切板");
    }

    @OnClick({R.id.tv_spjj_btn})
    public void clickSpjj() {
        if (ButtonUtil.isFastDoubleClick(R.id.tv_spjj_btn)) {
            ToastUtil.show(this, R.string.btn_tip_fast);
            return;
        }
        // Logged-out users are sent to login and no download starts; they must tap again after
        // logging in.
        if (!BBCUtil.isLogin()) {
            Intent intent = new Intent(VideoPlayActivity.this, NewLoginActivity.class);
            ActivityUtil.getInstance().start(VideoPlayActivity.this, intent);
            return;
        }
        showWaitDialog();
        // Both callbacks dismiss the wait dialog, so the dialog closes on either outcome. A
        // success with a null or missing file does nothing more.
        BBCUtil.downloadFile(this, videoUrl, true, new DownloadI() {
            @Override
            public void downloadSuccess(File file) {
                dismissWaitDialog();
                if(file == null || !file.exists()){
                    return;
                }
                RdtdVideoUtil.jumpYjcpVideo(VideoPlayActivity.this, file.getAbsolutePath(), null);

            }

            @Override
            public void downloadFail() {
                dismissWaitDialog();
            }
        });
    }

    @OnClick({R.id.tv_qsy_btn})
    public void clickQsy() {
        if (ButtonUtil.isFastDoubleClick(R.id.tv_qsy_btn)) {
            ToastUtil.show(this, R.string.btn_tip_fast);
            return;
        }
        // Same login gate as clickSpjj: the watermark screen opens only for logged-in users.
        if (!BBCUtil.isLogin()) {
            Intent intent = new Intent(VideoPlayActivity.this, NewLoginActivity.class);
            ActivityUtil.getInstance().start(VideoPlayActivity.this, intent);
            return;
        }
        // No extras are passed to the watermark screen.
        Intent intent = new Intent(VideoPlayActivity.this, WaterMarkActivity.class);
        ActivityUtil.getInstance().start(VideoPlayActivity.this, intent);
    }


    @Override
    public SampleCoerVideo getGSYVideoPlayer() {
        return video_player;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_tip_logo);

        // The thumbnail is a new ImageView showing the tip logo. Auto-rotation and landscape lock
        // are off, which matches getDetailOrientationRotateAuto returning false.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Orientation is restored first. If the player was in window full screen,
            // backFromWindowFull consumes the press and the activity stays open.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback starts again each time the activity comes back from being stopped.
        playVideo();
    }

    @Override
    protected void onDestroy() {
        // The infinite animator is cancelled before the base teardown so it stops driving the
        // view.
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }

    private void startObjectrotationAnim() {
        // 第二个参数"rotation", 表示需要旋转的属性为旋转, 0f->360f 表示旋转的角度从0到360度
        anim = ObjectAnimator.ofFloat(iv_ckjc_circle, "rotation", 0f, 360f);
        // One full turn every 5000 ms, which is 72 degrees per second, starting again from 0 each
        // cycle.
        anim.setDuration(5000);
        // 给动画设置了一个匀速的插值器
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(ObjectAnimator.RESTART);
        // 设置动画循环播放的次数 -1表示设置动画循环播放
        anim.setRepeatCount(-1);
        anim.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Configuration changes that arrive while playback is stopped or paused are not
            // forwarded to the player.
            video_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, an orientation request from a translucent or floating activity is dropped
        // instead of being passed on, because that platform release throws for such requests.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating())
            return;
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and calls
            // ActivityInfo.isTranslucentOrFloating by reflection. Any failure, including blocked
            // access to hidden APIs, is printed and the method returns false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
