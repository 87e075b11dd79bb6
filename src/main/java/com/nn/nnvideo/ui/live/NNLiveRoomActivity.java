package com.nn.nnvideo.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.recorder.api.RecorderCore;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.langsocket.SocketServerUtil;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;
import com.alvaza.models.VisualFilterConfig;
import com.dalrivio.camera.fragment.BeautyFragment;
import com.dalrivio.camera.fragment.FilterFragmentLookup;
import com.dalrivio.camera.helper.IFilterHandler;
import com.dalrivio.camera.model.BeautyModel;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;
import com.dalrivio.publik.model.WebMusicInfo;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.fun.MusicVoiceAdapter;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.bean.live.SocketBean;
import com.nn.nnvideo.model.VideoModel;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.presenter.VideoPresenter;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LivePositonBean;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveBackgroudUtil;
import com.nn.rdtdvideo.live.LiveCollageUtil;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.nn.rdtdvideo.live.TransitionAnimationI;
import com.nn.rdtdvideo.util.ConfigData;
import com.nn.rdtdvideo.util.Constant;
import com.pelvovik.activity.SelectMediaActivity;
import com.pelvovik.demo.live.LivePushHandler;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.demo.live.fragment.SegmentFragment;
import com.pelvovik.demo.live.fragment.StickerFragment;
import com.pelvovik.demo.live.listener.CameraMediaListener;
import com.pelvovik.listener.OnEngineFaceListener;
import com.pelvovik.fragment.recorder.OnRecorderFragmentListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.demo.live.listener.LiveMenuListener;
import com.pelvovik.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room: builds the scene (background, person layer, pendants and expansions, music) from
 * its layer list into the composition and its player, and carries out the menu's jobs through the
 * live utils. Started by the action "nn.ui.live.NNLiveRoomActivity" with the extras id,
 * selectPosition and selectPrePosition.
 */
public class NNLiveRoomActivity extends LiveRoomBaseActivity implements NNLiveRoomI, LiveMenuListener, OnRecorderFragmentListener,
        VideoHandlerListener, IFilterHandler {

    /** The scene's name, shown by the menu's layer dialog. */
    public String title;

    private LiveRoomViewModel mViewModel;
    private VirtualVideo virtualVideo;
    private VirtualVideoView mVirtualVideoView;
    private FrameLayout mFlContainer;
    private View mMenuLayout;
    private View mDragView;
    private final LiveViewUtil liveViewUtil = new LiveViewUtil();
    private float previewAsp;

    /** The layer whose trajectory is being recorded, and its keyframes. */
    private LiveViewBean tragectoryBean;
    private List<LivePositonBean> tragectoryList;
    private long lastSignTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nnlive_room;
    }

    @Override
    public void initView() {
        mVirtualVideoView = findViewById(R.id.vvv_live);
        // a double tap on the picture shows the menu again, as the VR view's does
        GestureDetector doubleTap = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                preview();
                return true;
            }
        });
        mVirtualVideoView.setOnTouchListener((v, event) -> doubleTap.onTouchEvent(event));
        mFlContainer = findViewById(R.id.fl_live_container);
        mMenuLayout = findViewById(R.id.fl_live_menu);
        mDragView = findViewById(R.id.v_live_drag);
        previewAsp = BaseLangUtil.getDisplayWidth(this) * 1f / BaseLangUtil.getDisplayHeight(this);
        virtualVideo = new VirtualVideo();
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LiveRoomViewModel.class);
        mViewModel.setPreviewAsp(previewAsp);
        mViewModel.getStatueLiveData().observe(this, statue -> {
            if (LiveRoomViewModel.STATUE_BUILD_ALL.equals(statue)) {
                virtualVideo.reset();
                mViewModel.addDataSource(virtualVideo, previewAsp, mCameraMediaListener);
                virtualVideo.build(mVirtualVideoView);
            } else if (LiveRoomViewModel.STATUE_SCENE.equals(statue)) {
                mViewModel.updateBg(virtualVideo, mVirtualVideoView, previewAsp);
                // postValue keeps only the last status: a music change posted just before is in it
                mViewModel.updateMusic(virtualVideo, mVirtualVideoView);
            } else if (LiveRoomViewModel.STATUE_MUSIC.equals(statue)) {
                mViewModel.updateMusic(virtualVideo, mVirtualVideoView);
            }
        });
        // cut-out on or off: the camera hook segments with it, the person layer's key follows
        mViewModel.getSegmentLiveData().observe(this, segment -> {
            mCameraMediaListener.onSegment(segment);
            mViewModel.getLiveRoomData().refreshChroma();
        });
        // the menu over the scene
        if (getSupportFragmentManager().findFragmentById(R.id.fl_live_menu) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_live_menu, NNMenuMainFragment.newInstance()).commitNow();
        }
    }

    @Override
    public void initPresenter() {
        // the room asks no server of the app's own; the menu has its presenter
    }

    @Override
    public void initData() {
        title = getString(R.string.live_default_scene);
        // the default scene: the default background and the person (camera) layer
        liveViewUtil.addLiveView(new LiveViewBean(null, null, LiveViewUtil.LIVE_VIEWTYPE_SCBJ, 0, null,
                100, getString(R.string.live_layer_background), false, 0, null, 0, 0, null));
        liveViewUtil.addLiveView(new LiveViewBean(null, null, LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, 1, new RectF(0, 0, 1, 1),
                100, getString(R.string.live_layer_people), false, 0, null, 0, 0, null));
        liveViewUtil.refreshView(this);
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
    }

    // ---- LiveRoomBaseActivity ----

    @Override
    public LiveRoomViewModel getmViewModel() {
        return mViewModel;
    }

    @Override
    public FrameLayout getmFlContainer() {
        return mFlContainer;
    }

    @Override
    public VirtualVideo getVirtualVideo() {
        return virtualVideo;
    }

    @Override
    public VirtualVideoView getmVirtualVideoView() {
        return mVirtualVideoView;
    }

    @Override
    public void showMenuLayout() {
        mMenuLayout.setVisibility(View.VISIBLE);
        // and the menu's own layout, which 隐藏 hid with it (the double tap shows both)
        findViewById(R.id.rl_menu_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDragView() {
        mDragView.setVisibility(View.GONE);
    }

    // ---- NNLiveRoomI ----

    /**
     * Starting records keyframes of the selected layer (the last one otherwise) at each
     * onClickSign; stopping gives them to the layer and plays them.
     */
    @Override
    public void trajectoryState(boolean start) {
        if (start) {
            tragectoryBean = null;
            for (LiveViewBean bean : liveViewUtil.getLiveViewBeanList()) {
                if (bean.isSelect() || tragectoryBean == null && bean.getViewType() != LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
                    tragectoryBean = bean;
                }
            }
            tragectoryList = new ArrayList<>();
            lastSignTime = System.currentTimeMillis();
        } else if (tragectoryBean != null) {
            tragectoryBean.setLivePositonList(tragectoryList);
            LiveCollageUtil.doDefineAnim(this, tragectoryBean, mVirtualVideoView);
            tragectoryBean = null;
        }
    }

    /**
     * A keyframe of the recorded layer: the layer's rect moved a tenth of the screen in the
     * direction (0 up, 1 down, 2 left, 3 right, other: where it is), the time since the last one.
     */
    @Override
    public void onClickSign(int directionIndex, int clickY, int textureViewIndex) {
        if (tragectoryBean == null) {
            return;
        }
        RectF last = tragectoryList.isEmpty() ? tragectoryBean.getRectF() : null;
        if (last == null && !tragectoryList.isEmpty()) {
            LivePositonBean p = tragectoryList.get(tragectoryList.size() - 1);
            last = new RectF(p.rectLeft, p.rectTop, p.rectRight, p.rectBottom);
        }
        RectF rect = last == null ? new RectF(0, 0, 1, 1) : new RectF(last);
        float step = 0.1f;
        switch (directionIndex) {
            case 0: rect.offset(0, -step); break;
            case 1: rect.offset(0, step); break;
            case 2: rect.offset(-step, 0); break;
            case 3: rect.offset(step, 0); break;
            default: break;
        }
        long now = System.currentTimeMillis();
        LivePositonBean bean = new LivePositonBean();
        bean.time = tragectoryList.isEmpty() ? 0 : (now - lastSignTime) / 1000f;
        bean.rectLeft = rect.left;
        bean.rectTop = rect.top;
        bean.rectRight = rect.right;
        bean.rectBottom = rect.bottom;
        tragectoryList.add(bean);
        lastSignTime = now;
    }

    /** Stops the push while live, starts it again to the same URL otherwise. */
    @Override
    public void liveStartOrStop() {
        if (livePushHandler == null) {
            return;
        }
        if (mViewModel.isLive()) {
            livePushHandler.stopPush();
            mViewModel.setLive(false);
        } else {
            livePushHandler.start(pushUrl);
            livePushHandler.startPush();
            mViewModel.setLive(true);
        }
    }

    @Override
    public void addCollage(MaterialPicBean data) {
        addMaterialLayer(data, LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN, null);
    }

    @Override
    public void addSticker(MaterialPicBean data) {
        addMaterialLayer(data, LiveViewUtil.LIVE_VIEWTYPE_GUAJIAN, null);
    }

    /** A material (from the server, or the local file at filePath) as the layer of its type; null removes that layer. */
    private void addMaterialLayer(MaterialPicBean data, int viewType, String filePath) {
        if (data == null) {
            liveViewUtil.removeLiveView(viewType);
            LiveCollageUtil.deleteCollageView(this, viewType);
            return;
        }
        LiveViewBean bean = new LiveViewBean(filePath, data.getUrl(), viewType, 0, new RectF(0.1f, 0.1f, 0.5f, 0.5f),
                100, data.getVideoName(), false, Math.max(data.getChromeMode(), 0),
                data.getCoverImgUrl(), 0, data.getCateType(), data.getChromeColor());
        liveViewUtil.addLiveView(bean);
        LiveCollageUtil.addCollageView(this, bean, () -> {
        });
    }

    @Override
    public void addMusic(String path, String name) {
        LiveViewBean bean = null;
        if (!BaseLangUtil.isEmpty(path)) {
            bean = new LiveViewBean(path, null, LiveViewUtil.LIVE_VIEWTYPE_YINYUE, 0, null,
                    100, name, false, 0, null, 0, 0, null);
            liveViewUtil.addLiveView(bean);
        } else {
            liveViewUtil.removeLiveView(LiveViewUtil.LIVE_VIEWTYPE_YINYUE);
        }
        liveViewUtil.addLiveMusic(this, bean);
    }

    /** Applies the edited layer list: its order, visibility and background music. */
    @Override
    public void refreshView(List<LiveViewBean> liveViewList) {
        liveViewUtil.changeLiveViewList(liveViewList);
        liveViewUtil.refreshView(this);
        LiveCollageUtil.refreshViewLevel(this, liveViewUtil.getLiveViewBeanList());
        liveViewUtil.addLiveMusic(this, liveViewUtil.getLiveViewByViewType(LiveViewUtil.LIVE_VIEWTYPE_YINYUE));
    }

    @Override
    public List<LiveViewBean> getLiveViewList() {
        List<LiveViewBean> list = new ArrayList<>();
        for (LiveViewBean bean : liveViewUtil.getLiveViewBeanList()) {
            list.add(bean.clone());
        }
        return list;
    }

    /**
     * The volume kept for a layer type (0 background: BJ_VOICE, 5 music: YX_VOICE, 3 expansion:
     * TZ_VOICE) goes to the layers of that type.
     */
    @Override
    public void setVoice(int viewType) {
        String key = viewType == LiveViewUtil.LIVE_VIEWTYPE_SCBJ ? Constant.BJ_VOICE
                : viewType == LiveViewUtil.LIVE_VIEWTYPE_YINYUE ? Constant.YX_VOICE : Constant.TZ_VOICE;
        int volume = MMKVUtil.getInt(key);
        for (LiveViewBean bean : liveViewUtil.getLiveViewBeanList()) {
            if (bean.getViewType() == viewType) {
                bean.setVolume(volume);
            }
        }
        if (viewType == LiveViewUtil.LIVE_VIEWTYPE_YINYUE) {
            liveViewUtil.addLiveMusic(this, liveViewUtil.getLiveViewByViewType(viewType));
        } else {
            liveViewUtil.refreshView(this);
        }
    }

    @Override
    public void preview() {
        showMenuLayout();
    }

    /**
     * The animation at position of the catalogue on the layer of viewType (0 background, 1 person,
     * 3 expansion), lasting the duration kept for it (seconds).
     */
    @Override
    public void doAnimation(int viewType, int position, boolean reset) {
        String key = viewType == LiveViewUtil.LIVE_VIEWTYPE_SCBJ ? Constant.BJ_TIME
                : viewType == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE ? Constant.RW_TIME : Constant.TZ_TIME;
        float duration = MMKVUtil.getFloat(key);
        LiveViewBean bean = liveViewUtil.getLiveViewByViewType(viewType);
        LiveCollageUtil.doAnimation(this, bean, mVirtualVideoView, duration, position, reset);
    }

    @Override
    public void test() {
        liveViewUtil.refreshView(this);
    }

    /** The menu's request code for the material library. */
    private static final int ERQ_CHANGE_SUCAI = 80;
    private LivePushHandler livePushHandler;
    private String pushUrl;

    /** Pushes the recorder's stream, at the preview's aspect, to url. */
    @Override
    public void startPushLive(String url) {
        if (livePushHandler == null) {
            livePushHandler = new LivePushHandler(this);
            livePushHandler.init(previewAsp);
        } else if (mViewModel.isLive()) {
            livePushHandler.stopPush();
        }
        pushUrl = url;
        livePushHandler.start(url);
        livePushHandler.startPush();
        mViewModel.setLive(true);
    }

    /**
     * A local picture or video picked for a pendant (classType 0) or expansion (1) layer; the
     * material library's choice (request 80) as the scene's background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ERQ_CHANGE_SUCAI && resultCode == RESULT_OK && data != null) {
            MaterialPicBean material = (MaterialPicBean) data.getSerializableExtra("material");
            LiveViewBean bg = liveViewUtil.getLiveViewByViewType(LiveViewUtil.LIVE_VIEWTYPE_SCBJ);
            if (material != null && bg != null) {
                bg.setDownFileUrl(material.getUrl());
                bg.setViewName(material.getVideoName());
                bg.setCateType(material.getCateType());
                title = material.getVideoName();
                LiveBackgroudUtil.changeBackgroud(this, bg, () -> {
                }, false);
            }
        }
        if (requestCode == SelectMediaActivity.REQUEST_ADD_COLLAGE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(SelectMediaActivity.MEDIA_PATH);
            MaterialPicBean bean = new MaterialPicBean();
            bean.setVideoName(new File(path).getName());
            bean.setCoverImgUrl(path);
            addMaterialLayer(bean, data.getIntExtra(SelectMediaActivity.CLASS_TYPE, 0) == 0
                    ? LiveViewUtil.LIVE_VIEWTYPE_GUAJIAN : LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN, path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraMediaListener.onResume();
    }

    @Override
    protected void onStop() {
        mCameraMediaListener.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (livePushHandler != null) {
            livePushHandler.stopPush();
            livePushHandler.destroy();
        }
        mCameraMediaListener.release();
        super.onDestroy();
    }

    @Override
    public void loadAnimationData(TransitionAnimationI transitionAnimationI) {
        LiveCollageUtil.loadAnimationData(this, transitionAnimationI);
    }

    /** Whether a controller was sent the layer list, which reset goes back to. */
    private boolean socketSynced;

    /**
     * A remote control's command: flip switches the camera as the menu's flip does; position moves
     * the layer viewId a tenth of the screen (viewCmd 0 up, 1 down, 2 left, 3 right), scale grows
     * (viewCmd 0) or shrinks it by a tenth about its centre, show/hide hides it (viewCmd 1) or shows
     * it; layer change applies viewDataList as the layer dialog does; layer sync answers with the
     * room's layer list, and reset goes back to that list; material, pendant and expansion make
     * viewData the background, pendant or expansion layer (no viewData removes the pendant or
     * expansion); music plays musicInfo at its volume (none stops it).
     */
    @Override
    public void onSocketCommand(SocketBean socketBean) {
        LiveViewBean view = liveViewUtil.getLiveViewByViewId(socketBean.viewId);
        switch (socketBean.cmd) {
            case SocketBean.CMD_FANZHUAN:
                if (!mViewModel.isCloseCamera()) {
                    onSwitchCamera();
                }
                break;
            case SocketBean.CMD_WZBH:
            case SocketBean.CMD_SCALKE:
                if (view == null) {
                    return;
                }
                RectF rect = view.getRectF() == null ? new RectF(0, 0, 1, 1) : new RectF(view.getRectF());
                float step = 0.1f;
                if (socketBean.cmd == SocketBean.CMD_SCALKE) {
                    float scale = socketBean.viewCmd == 0 ? 1 + step : 1 / (1 + step);
                    float dx = rect.width() * (scale - 1) / 2, dy = rect.height() * (scale - 1) / 2;
                    rect.inset(-dx, -dy);
                } else {
                    switch (socketBean.viewCmd) {
                        case 0: rect.offset(0, -step); break;
                        case 1: rect.offset(0, step); break;
                        case 2: rect.offset(-step, 0); break;
                        case 3: rect.offset(step, 0); break;
                        default: break;
                    }
                }
                view.setRectF(rect);
                refreshView(getLiveViewList());
                break;
            case SocketBean.CMD_SOH:
                if (view == null) {
                    return;
                }
                view.setIfHidden(socketBean.viewCmd == 1);
                refreshView(getLiveViewList());
                break;
            case SocketBean.CMD_RESET:
                if (socketSynced) {
                    liveViewUtil.resetViewBeanList();
                    refreshView(getLiveViewList());
                }
                break;
            case SocketBean.CMD_TCBH:
                if (socketBean.viewDataList != null) {
                    refreshView(socketBean.viewDataList);
                }
                break;
            case SocketBean.CMD_TCTB:
                liveViewUtil.saveViewBeanList();
                socketSynced = true;
                SocketBean answer = new SocketBean(SocketBean.CMD_TCTB);
                answer.viewDataList = getLiveViewList();
                SocketServerUtil.getIntence().sendMsg(answer.getJson());
                break;
            case SocketBean.CMD_SUCAI:
                if (socketBean.viewData != null) {
                    socketBean.viewData.setViewType(LiveViewUtil.LIVE_VIEWTYPE_SCBJ);
                    liveViewUtil.addLiveView(socketBean.viewData);
                    liveViewUtil.refreshView(this);
                }
                break;
            case SocketBean.CMD_GUAJIAN:
            case SocketBean.CMD_TUOZHAN:
                int viewType = socketBean.cmd == SocketBean.CMD_GUAJIAN
                        ? LiveViewUtil.LIVE_VIEWTYPE_GUAJIAN : LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN;
                if (socketBean.viewData == null) {
                    liveViewUtil.removeLiveView(viewType);
                    LiveCollageUtil.deleteCollageView(this, viewType);
                    return;
                }
                socketBean.viewData.setViewType(viewType);
                liveViewUtil.addLiveView(socketBean.viewData);
                LiveCollageUtil.addCollageView(this, socketBean.viewData, () -> {
                });
                break;
            case SocketBean.CMD_MUSIC:
                if (socketBean.musicInfo == null) {
                    addMusic(null, null);
                    return;
                }
                socketBean.musicInfo.setViewType(LiveViewUtil.LIVE_VIEWTYPE_YINYUE);
                liveViewUtil.addLiveView(socketBean.musicInfo);
                liveViewUtil.addLiveMusic(this, socketBean.musicInfo);
                break;
            default:
                break;
        }
    }

    // ---- LiveMenuListener ----

    @Override
    public void onHideMenu() {
        mMenuLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSwitchCamera() {
        mCameraMediaListener.switchCamera();
    }

    /** The camera's frames pass through this hook, with the face and portrait engines. */
    private final CameraMediaListener mCameraMediaListener = new CameraMediaListener(new OnEngineFaceListener() {
        @Override
        public void onSuccess(PointF[] faceRect, PointF[] facePoint, float faceAngle) {
            com.alvaza.utils.Log.d("NNLiveRoom", "face at " + faceRect[0] + " " + faceRect[1]);
        }

        @Override
        public void onFail(String error) {
            com.alvaza.utils.Log.d("NNLiveRoom", "no face: " + error);
        }
    });

    /** Shows a panel (cut-out, beauty, filter) over the room, in place of the one shown. */
    private void showPanel(androidx.fragment.app.Fragment panel) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_panel, panel).commitNow();
    }

    @Override
    public void onSegment() {
        showPanel(SegmentFragment.newInstance());
    }

    /** A camera panel is done: it closes and the menu shows again. */
    @Override
    public void onSure() {
        androidx.fragment.app.Fragment panel = getSupportFragmentManager().findFragmentById(R.id.fl_live_panel);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
        }
        showMenuLayout();
    }

    /** A layer's chroma-key panel (CutoutFragment) is done. */
    @Override
    public void onSure(boolean all) {
        onSure();
    }

    @Override
    public void onFilter() {
        FilterFragmentLookup panel = FilterFragmentLookup.newInstance();
        panel.setUrl(ConfigData.TYPE_URL, new ConfigData().customApi);
        showPanel(panel);
    }

    /** The filter panel's pick goes onto the camera's picture, the person layer (id 0: none). */
    @Override
    public void changeFilterLookup(VisualFilterConfig config, int position, String groupId) {
        MediaObject camera = mViewModel.getLiveRoomData().getCollageInfo().getMediaObject();
        camera.changeFilter(config);
        camera.refresh(MediaRefreshType.FILTER);
    }

    /** The camera's beauty and face settings, made with the first beauty panel. */
    private BeautyModel mBeautyModel;

    @Override
    public void onBeauty() {
        if (mBeautyModel == null) {
            mBeautyModel = new BeautyModel(this, mViewModel.isSegment());
        }
        BeautyFragment panel = BeautyFragment.newInstance();
        panel.setModel(mBeautyModel);
        panel.setCallback(new BeautyFragment.Callback() {
            @Override
            public void onChange(BeautyFaceInfo faceInfo) {
                mBeautyModel.setFaceParam(faceInfo);
                mCameraMediaListener.onBeauty(faceInfo.enableFace());
            }

            @Override
            public void onSure() {
                NNLiveRoomActivity.this.onSure();
            }

            @Override
            public BeautyFaceInfo getFace() {
                return mBeautyModel.getFace();
            }
        });
        showPanel(panel);
    }

    @Override
    public void onBackground() {
        // its panel comes with the room's panels (a piece of work of its own)
    }

    /** The live SDK's stickers; the ones picked show in the scene. */
    @Override
    public void onSubtitle() {
        StickerFragment panel = StickerFragment.newInstance();
        panel.setUrl(ConfigData.TYPE_URL, new ConfigData().customApi);
        panel.setVirtualVideo(virtualVideo);
        showPanel(panel);
    }

    /** The sound-effect panel, its list and the request that fills it. */
    private Dialog musicDialog;
    private MusicVoiceAdapter musicAdapter;
    private VideoPresenter musicPresenter;

    /** The app server's sound effects; the one picked becomes the scene's music. */
    @Override
    public void onMusic(String musicPath) {
        if (musicDialog == null) {
            musicDialog = new Dialog(this);
            musicDialog.setContentView(R.layout.dialog_live_music);
            RecyclerView list = musicDialog.findViewById(R.id.rv_live_music);
            list.setLayoutManager(new LinearLayoutManager(this));
            musicAdapter = new MusicVoiceAdapter(this, null);
            musicAdapter.setOnItemClickListener((position, loading) -> {
                // the adapter keeps the downloaded file only after telling its listener
                if (!loading) {
                    list.post(() -> {
                        WebMusicInfo music = musicAdapter.getMusic();
                        if (music != null) {
                            addMusic(music.getLocalPath(), music.getMusicName());
                        }
                    });
                }
            });
            list.setAdapter(musicAdapter);
            musicDialog.findViewById(R.id.tv_live_music_close).setOnClickListener(v -> musicDialog.dismiss());
            musicDialog.setOnDismissListener(d -> musicAdapter.onPlayerPause());
            musicPresenter = new VideoPresenter(this, VideoModel.class);
            musicPresenter.model.addObserver((o, arg) -> {
                if ("reqMusicVoice".equals(arg)) {
                    musicAdapter.setData(musicPresenter.model.getVideoAllBeanList());
                    musicAdapter.notifyDataSetChanged();
                }
            });
        }
        musicPresenter.reqMusicVoice(false);
        musicDialog.show();
    }

    /** Starts a clip, or ends the one being recorded and adds it to the recorded clips. */
    @Override
    public void onRecorder() {
        if (RecorderCore.isRecording()) {
            RecorderCore.stopRecord();
            return;
        }
        String path = PathUtils.getTempFileNameForSdcard("live_rec", "mp4");
        RecorderCore.startRecord(path, new RecorderCore.RecordListener() {
            @Override
            public void onRecordStart() {
                mViewModel.recorderStart();
            }

            @Override
            public void onRecording(int position, int fps) {
                mViewModel.recorderStatus(position, fps);
            }

            @Override
            public void onRecordEnd(int result, String path) {
                mViewModel.recorderEnd();
                if (result >= 0) {
                    mViewModel.addRecorder(path);
                }
            }
        });
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Ends a running clip, then writes the recorded clips one after another into one video under
     * DCIM/ve (where the live SDK's exports go) and clears them.
     */
    @Override
    public void onExport() {
        if (RecorderCore.isRecording()) {
            RecorderCore.stopRecord();
        }
        if (mViewModel.getRecorderList().isEmpty()) {
            return;
        }
        VirtualVideo video = new VirtualVideo();
        for (MediaObject clip : mViewModel.getRecorderList()) {
            Scene scene = VirtualVideo.createScene();
            scene.addMedia(clip);
            video.addScene(scene);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ve");
        String path = new File(dir, "live_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        video.export(this, path, false, 1440, (result, file) -> {
            if (result >= 0) {
                mViewModel.clearRecorder();
                mViewModel.getRecorderData().setValue(0);
                ToastUtil.show(this, getString(R.string.live_export_done, file));
            } else {
                ToastUtil.show(this, getString(R.string.live_export_failed));
            }
        });
    }
}
