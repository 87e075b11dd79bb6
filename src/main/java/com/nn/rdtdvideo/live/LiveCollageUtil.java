/*
 * Places and updates the live room's picture-in-picture layers on the shared playback timeline,
 * and drives their keyframe moves and transition animations. addCollageView turns a bean into a
 * local file through CommonUtil and builds a MediaObject with volume, on-screen rect and an
 * optional chroma key. It then either updates the view model's existing CollageInfo for that view
 * id or imports the media and adds a new one. Animations come from the static animationInfoList,
 * which loadAnimationData fills with a "不选" placeholder at index 0. doAnimation indexes into that
 * list; for entries not yet on disk it calls downAnimationData, whose finish handler looks the
 * entry up by the same index and re-runs doAnimation.
 */
package com.nn.rdtdvideo.live;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Environment;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.mvp.model.AnimationModel;
import com.pelvovik.mvp.model.ImportModel;
import com.pelvovik.utils.FileUtils;
import com.pelvovik.utils.PathUtils;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LivePositonBean;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.myinterface.WorldloadI;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;
import com.alvaza.models.VisualFilterConfig;
import com.nn.nnvideo.util.BBCUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间画中画工具
 */
public class LiveCollageUtil {

    /**
     * Process-wide cache shared by every call. List positions serve both as download ids and as
     * doAnimation's position argument, so entries must not be reordered once the list is filled.
     */
    public static ArrayList<AnimInfo> animationInfoList = new ArrayList<>();

    /**
     * 添加画中画
     */
    public static void addCollageView( LiveRoomBaseActivity activity, LiveViewBean liveViewBean, WorldloadI worldloadI) {
        if (liveViewBean == null) return;
        // All setup runs inside the callback that CommonUtil invokes with the resolved local file.
        CommonUtil.getFile(activity, liveViewBean, new ComUtilInterface() {
            @Override
            public void getFile(File file) {
                try {
                    MediaObject mediaObject = new MediaObject(file.getAbsolutePath());
                    mediaObject.setMixFactor( liveViewBean.getVolume() );
                    /**
                     * 设置画中画坐标
                     */
                    if (liveViewBean.getRectF() != null) {
                        // Only left, right and top are taken from the bean; bottom is recomputed
                        // so the box keeps the media's aspect ratio on screen. Example: on a
                        // 1080x1920 display, left 0.1, right 0.5 and top 0.2 with 1280x720 media
                        // give a width of 432 px and a bottom of 384 + 432*720/1280 = 627 px,
                        // stored as 627/1920 ≈ 0.327. The bean's own RectF is overwritten, but its
                        // bottom is never read, so repeated calls give the same result.
                        RectF rectF = liveViewBean.getRectF();
                        int width = BaseLangUtil.getDisplayWidth(activity);
                        int height = BaseLangUtil.getDisplayHeight(activity);
                        float right = width * rectF.right - width * rectF.left;
                        float bottom = height * rectF.top + right * mediaObject.getHeight() / mediaObject.getWidth();
                        rectF.set(rectF.left, rectF.top, rectF.right, bottom / height);
                        mediaObject.setShowRectF( rectF );
                    }

                    /**
                     * 隐藏视频,静音
                     */
                    if (liveViewBean.isIfHidden()) {
                        // A hidden view is muted and its rect is moved above 1, past the 0–1 range
                        // the visible rect uses, instead of being removed from the timeline.
                        mediaObject.setMixFactor(0);
                        mediaObject.setShowRectF(new RectF(1.1f, 1.1f, 1.2f, 1.2f));
                    }

                    // 默认抠像颜色(绿色)
                    int color = Color.GREEN;
                    // Mode 1 keys out pure green with both thresholds at 1. Mode 2 uses the bean's
                    // colour when BBCUtil accepts it and green otherwise, with an upper threshold
                    // of 0.5. Any other mode sets no chroma key.
                    if (liveViewBean.getmMode() == 1) {
                        VisualFilterConfig.ChromaKey key = new VisualFilterConfig.ChromaKey(color);
                        key.setMode(liveViewBean.getmMode());
                        key.setThresholdUpper(1);
                        key.setThresholdLower(1);
                        mediaObject.setChromaKey(key);
                    } else if (liveViewBean.getmMode() == 2) {
                        if( BBCUtil.isColor(liveViewBean.getChromeColor()) ){
                            color = Color.parseColor( liveViewBean.getChromeColor() );
                        }
                        VisualFilterConfig.ChromaKey key = new VisualFilterConfig.ChromaKey(color);
                        key.setMode(liveViewBean.getmMode());
                        key.setThresholdUpper(0.5f);
                        key.setThresholdLower(1);
                        mediaObject.setChromaKey(key);
                    }
                    //判断是否是已经存在的数据
                    CollageInfo collageInfo = activity.getmViewModel().getCollageInfoByViewId( liveViewBean.getViewId() );
                    // Reuse needs both the same view id and the same media path. In that case only
                    // volume and rect are copied onto the already placed object and refreshed, and
                    // worldloadI is not called on this path.
                    if (collageInfo != null && collageInfo.getMediaObject().getMediaPath().equals(mediaObject.getMediaPath())) {
                        //更新坐标
                        MediaObject tempMediaObject = collageInfo.getMediaObject();
                        tempMediaObject.setMixFactor(mediaObject.getMixFactor());
                        tempMediaObject.setShowRectF(mediaObject.getShowRectF());
                        tempMediaObject.refresh(MediaRefreshType.POSITION);
                    } else {

                        // A new view, or one whose file changed, goes through ImportModel. The
                        // listener is told of success only after the first imported item is
                        // wrapped in a CollageInfo and added to the view model; an import failure
                        // ends silently.
                        List<MediaObject> list = new ArrayList<>();
                        list.add( mediaObject );
                        new ImportModel(activity).onImport(list, new ImportModel.CallBack() {
                            @Override
                            public void onResult(List<MediaObject> items) {
                                if (items != null && items.size() > 0) {
                                    LiveRoomViewModel mLiveRoomViewModel = activity.getmViewModel();
                                    CollageInfo tempcollageInfo = new CollageInfo(items.get(0), liveViewBean.getViewName());
                                    tempcollageInfo.setViewId( liveViewBean.getViewId() );
                                    tempcollageInfo.setViewType(liveViewBean.getViewType());
                                    mLiveRoomViewModel.addCollageItem(activity.getVirtualVideo(), activity.getmVirtualVideoView(),tempcollageInfo);
                                    worldloadI.downWorldSuccess();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        }, false);
                    }


                } catch (Exception e) {
                    // Any exception while building the object is only logged, and the listener is
                    // not called.
                    LogUtil.e("0.0",e.toString());
                }
            }
        });


    }

    /**
     * 删除画中画
     */
    public static void deleteCollageView(LiveRoomBaseActivity activity, int viewType) {
        // Removal goes through the view model's delPip by view type, not by view id.
        activity.getmViewModel().delPip(activity.getVirtualVideo(),viewType);
    }


    public static void refreshViewLevel(  LiveRoomBaseActivity activity,List<LiveViewBean> liveViewBeanList){
        if (liveViewBeanList == null) return;
        // 刷新层级
        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();


        // top is called for each placed layer in list order, so the list decides the order of
        // these calls; beans with no placed layer are skipped.
        for( int i = 0;i<liveViewBeanList.size();i++){
            LiveViewBean liveViewBean = liveViewBeanList.get(i);

            CollageInfo collageInfo = null;

            // The people view is held as the room's single CollageInfo rather than under its view
            // id.
            if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
                collageInfo = liveRoomViewModel.getLiveRoomData().getCollageInfo();
            } else {
                collageInfo = liveRoomViewModel.getCollageInfoByViewId( liveViewBean.getViewId() ) ;
            }

            if( collageInfo != null ){
                liveRoomViewModel.top(activity.getVirtualVideo(),collageInfo);
            }
        }
    }




    /**
     * Grabs a frame with createVideoThumbnail, then scales and crops it to width x height.
     * OPTIONS_RECYCLE_INPUT recycles the intermediate frame, and null is returned when no frame
     * can be read.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);

        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }


    /**
     * 保存到文件Bitmap
     */
    private static void saveRgb2Bitmap(Bitmap bitmap) {
        String fileName = "mvtest.jpg";
        BufferedOutputStream bos = null;
        // A fixed path in the root of external storage, so every call targets the same file.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        File file = new File(savePath);
        // An existing file ends the call before writing, and in that case the bitmap is not
        // recycled.
        if( file.exists() ){
            return;
        }
        try {
            bos = new BufferedOutputStream(new FileOutputStream(savePath));
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            // The bitmap is recycled right after compressing, so the caller must not draw it
            // afterwards.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 做定制动画
     */
    public static void doDefineAnim(LiveRoomBaseActivity activity,LiveViewBean liveViewBean, VirtualVideoView mVirtualVideoView) {
        if (liveViewBean == null) return;
        if (mVirtualVideoView == null) return;
        List<LivePositonBean> livePositonList = liveViewBean.getLivePositonList();
        if (livePositonList == null) return;
        // A move needs at least two keyframes; with fewer, the media's current animation is left
        // as it is.
        if (livePositonList.size() <= 1) return;
        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
        CollageInfo collageInfo = liveRoomViewModel.getCollageInfoByViewId( liveViewBean.getViewId() );
        // The people view overrides the lookup by view id with the room's own CollageInfo.
        if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
            collageInfo = liveRoomViewModel.getLiveRoomData().getCollageInfo();
        }
        if (collageInfo == null) return;
        MediaObject mediaObject = collageInfo.getMediaObject();
        if (mediaObject == null) return;
        List<AnimationObject> animationObjectList = new ArrayList<>();
        // Keyframe times are relative to the media's timeline start, and each bean time is a delta
        // added to the previous one. Example: playback at 12.0 and media starting at 10.0 give a
        // base of 2.0, so deltas 0, 1.5 and 2 place keyframes at 2.0, 3.5 and 5.5.
        float count = mVirtualVideoView.getCurrentPosition()-mediaObject.getTimelineFrom();
        for (int i = 0; i < livePositonList.size(); i++) {
            LivePositonBean livePositonBean = livePositonList.get(i);
            AnimationObject animationObject = new AnimationObject();
            count += livePositonBean.time;
            animationObject.setAtTime(count);
            RectF rectF = new RectF(livePositonBean.rectLeft, livePositonBean.rectTop, livePositonBean.rectRight, livePositonBean.rectBottom);
            animationObject.setRectPosition(rectF);
            animationObjectList.add(animationObject);
        }
        // The whole list replaces the media's keyframes, and the POSITION refresh applies it.
        mediaObject.setAnimationList_2(animationObjectList);


        mediaObject.refresh(MediaRefreshType.POSITION);
    }

    /**
     * 做动画
     */
    public static void doAnimation( LiveRoomBaseActivity activity,LiveViewBean liveViewBean, VirtualVideoView mVirtualVideoView, float duration, int position, boolean isIn) {
        if (liveViewBean == null) return;
        if (mVirtualVideoView == null) return;
        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
        // The target is first found by view id. The people view switches to the room's
        // CollageInfo, and the SCBJ view falls back to the first scene, but any CollageInfo that
        // was found wins over that scene.
        CollageInfo collageInfo = liveRoomViewModel.getCollageInfoByViewId( liveViewBean.getViewId() );
        MediaObject mMediaObject = null;
         if(  liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE ){
            collageInfo = liveRoomViewModel.getLiveRoomData().getCollageInfo();
        }else if( liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ ){
             mMediaObject = liveRoomViewModel.getLiveRoomData().getSceneList().get(0);
         }
         if( collageInfo != null ){
             mMediaObject = collageInfo.getMediaObject();
         }

        if (mMediaObject == null) return;

        float currentPosition = 0;
        currentPosition = mVirtualVideoView.getCurrentPosition();
        float from = mMediaObject.getTimelineFrom();
        // Start time is the playback position relative to the media start. Example: playback at
        // 8.0 with media from 5.0 gives 3.0.
        currentPosition = currentPosition - from;
        // Nothing happens until loadAnimationData has filled the cache.
        if (animationInfoList.size() == 0) return;

        if (position < 0 || position >= animationInfoList.size()) return;
        AnimInfo animInfo = animationInfoList.get(position);
        if (position == 0) { // "不选": the placeholder has no file, so the animation is cleared
            mMediaObject.setAnimation_3(1, -1, 0, 0);
            mMediaObject.refresh(MediaRefreshType.FILTER);
        } else if (animInfo.isDownloaded()) {
            // An id of -1 marks an effect not yet registered with the engine; if registration
            // fails, the method stops without changing the media.
            if (animInfo.getAnimId() == -1) {
                AnimationModel animationModel = new AnimationModel(activity);
                boolean registered = animationModel.registered(animInfo);
                if (!registered) {
                    return;
                }
            }

            // Entrance animations start at the media's beginning instead of now. With duration
            // 1.5, the example above runs from 3.0 to 4.5, or from 0 to 1.5 when isIn is set.
            if( isIn ){
                currentPosition = 0;
            }
            mMediaObject.setAnimation_3(1, animInfo.getAnimId(), currentPosition, currentPosition + duration);


            mMediaObject.refresh(MediaRefreshType.FILTER);
        } else {
            // Downloads, then re-enters with the same arguments. Finished marks the entry
            // downloaded, so the second pass takes the branch above, and it reads the playback
            // position again at that later time.
            downAnimationData(activity,animInfo, position, new WorldloadI() {
                @Override
                public void downWorldSuccess() {
                    doAnimation(activity,liveViewBean, mVirtualVideoView, duration, position,isIn);
                }
            });
        }
    }

    /**
     * 加载动画库
     */
    public static void loadAnimationData(LiveRoomBaseActivity activity,TransitionAnimationI transitionAnimationI) {
        if (transitionAnimationI == null) return;
        // A filled cache is handed back at once, without fetching.
        if (animationInfoList.size() > 0) {
            transitionAnimationI.getAnimation(animationInfoList);
            return;
        }
        AnimationModel animationModel = new AnimationModel(activity);
        UIConfiguration uIConfig = SdkEntry.getSdkService().getUIConfig();
        // Without a UI configuration the listener is never called.
        if (uIConfig == null) return;
        // getAnim(1) is called only after initNewAnim has registered this callback.
        animationModel.initNewAnim(uIConfig.mResTypeUrl, uIConfig.getEffectUrl(), new AnimationModel.CallBackData() {
            @Override
            public void onData(ArrayList<AnimInfo> animationInfoList2, int currentIndex) {
                // Rechecked because another load may have filled the cache in the meantime, which
                // keeps the placeholder from being added twice.
                if (animationInfoList.size() > 0) {
                    transitionAnimationI.getAnimation(animationInfoList);
                    return;
                }
                // The placeholder goes first, so index 0 means no animation in doAnimation. If the
                // fetched list is empty, only the placeholder stays cached and the listener is not
                // called; later calls then return that one-entry list.
                animationInfoList.add(new AnimInfo("不选", null, Integer.toString(R.drawable.none_gray)));
                if (animationInfoList2 != null && animationInfoList2.size() > 0) {
                    animationInfoList.addAll(animationInfoList2);
                    transitionAnimationI.getAnimation(animationInfoList);
                }
            }

            // A failure is ignored, and the listener is not told.
            @Override
            public void onFailed(String errorMsg) {

            }
        });
        animationModel.getAnim(1);
    }

    /**
     * 下载动画资源并解压
     */
    public static void downAnimationData(LiveRoomBaseActivity activity,AnimInfo animInfo, int id, final WorldloadI worldloadI) {
        // The archive name is the MD5 of name plus resource id, so the same entry always maps to
        // one zip path.
        String zipPath = PathUtils.getDownloadZip(MD5.getMD5(animInfo.getName() + animInfo.getResourceId()));
        // id serves both as the download id and as the index looked up in animationInfoList on
        // finish, so callers must pass the entry's list position.
        DownLoadUtils downLoadUtils = new DownLoadUtils(activity, id, animInfo.getInternetFile(), zipPath);
        downLoadUtils.setConfig(0L, 50, 100);
        downLoadUtils.DownFile(new IDownListener() {
            @Override
            public void onProgress(long id, int rate) {

            }

            @Override
            public void onFailed(long id, int type) {

            }

            @Override
            public void Finished(long id, String path) {

                AnimInfo animInfo = animationInfoList.get((int) id);
                try {
                    // Unzips into the entry's local path, deletes the zip and marks the entry
                    // downloaded. An IOException is only printed.
                    FileUtils.unzip(path, animInfo.getLocalFilePath());
                    FileUtils.deleteAll(path);
                    animInfo.setDownloaded(true);
                    // Only an unzipped archive re-enters; failure and cancel never call it.
                    worldloadI.downWorldSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Canceled(long id) {

            }
        });
    }
}
