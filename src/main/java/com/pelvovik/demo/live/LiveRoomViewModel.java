/*
 * Holds the state of a live-room screen and turns it into layers on a VirtualVideo: background
 * scenes, music, stickers with their captions, subtitle templates and picture-in-picture collage
 * layers such as the camera/person layer. UI code changes state through the setters and observes
 * the LiveData fields. Scene, music and rebuild changes post a STATUE_* string on statueLiveData,
 * and the observer is then expected to call addDataSource for a full build or updateBg/updateMusic
 * for a partial one. It also tracks recorded segments: their total length, the live progress of
 * the current segment and the recording state codes. Collage layers are kept in liveRoomData's
 * collage list in the same bottom-to-top order used by the top/bottom moves.
 */
package com.pelvovik.demo.live;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvovik.demo.live.bean.LiveRoomData;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.WordInfoExt;
import com.pelvovik.utils.FileUtils;
import com.pelvovik.utils.Utils;
import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.listener.ExtraDrawFrameListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomViewModel extends ViewModel {
    public final static String STATUE_SCENE = "scene"; // 切换背景
    public final static String STATUE_MUSIC = "music"; // 切换音乐

    public final static String STATUE_BUILD_ALL = "_build_all"; // 重新构建
    public final static String TAG = "LiveRoomViewModel";
    /**
     * Timeline length in seconds (24 hours). Every layer is given this range so it stays on screen
     * for the whole open-ended live preview.
     */
    private final float DURATION = 3600 * 24;
    private VirtualVideo mVirtualVideo;
    /**
     * Scenes handed to the VirtualVideo by the last addDataSource/updateBg call. updateBg uses it
     * to delete scenes that have since left the scene list.
     */
    private List<MediaObject> nAddedMediaList = new ArrayList<>();

    /**
     * Carries the number of recorded segments after each add or delete.
     */
    private final MutableLiveData<Integer> recorderLiveData = new MutableLiveData<>();
    /**
     * Recording state codes: 0 when started, 1 when ended, 2 on each progress update from
     * recorderStatus.
     */
    private final MutableLiveData<Integer> recorderStatuesLiveData = new MutableLiveData<>();
    /**
     * Carries one of the STATUE_* strings to tell the observer what to rebuild.
     */
    private final MutableLiveData<String> statueLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> segmentationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cameraLiveData = new MutableLiveData<>(); // 是否关闭摄像头

    private final MutableLiveData<StickerInfo> currentStickerLiveData = new MutableLiveData<>();
    private final MutableLiveData<WordInfoExt> currentWordLiveData = new MutableLiveData<>();

    /**
     * Completed segments in recording order. deleteRecorder always removes the last one.
     */
    private final ArrayList<MediaObject> recorderList = new ArrayList<>();
    /**
     * Elapsed milliseconds of the segment being recorded. It is added on top of recorderDuration
     * and reset to 0 whenever the segment list changes.
     */
    private int position;
    private int fps;
    /**
     * Total length of the completed segments, in seconds, because getRecorderDuration passes it
     * through s2ms.
     */
    private float recorderDuration;
    private final LiveRoomData liveRoomData = new LiveRoomData();
    /**
     * Preview width divided by height, used by every show-rect calculation. The default 1 means a
     * square preview until initMediaPath or setPreviewAsp sets it.
     */
    private float previewAsp = 1f;

    private int flagFullScreen = 1; //  0 是全屏，1 缩小 置于右下角
    private boolean mIsGreenScreen = false; // 绿幕

    public MutableLiveData<Integer> getRecorderData() {
        return recorderLiveData;
    }

    public MutableLiveData<Integer> getRecorderStatueData() {
        return recorderStatuesLiveData;
    }

    public MutableLiveData<String> getStatueLiveData() {
        return statueLiveData;
    }

    public MutableLiveData<Boolean> getSegmentLiveData() {
        return segmentationLiveData;
    }

    public MutableLiveData<Boolean> getCameraLiveData() {
        return cameraLiveData;
    }

    /** Whether the room is pushing its stream live (the menu refuses recording meanwhile). */
    private boolean live;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public MutableLiveData<StickerInfo> getStickerLiveData() {
        return currentStickerLiveData;
    }

    public MutableLiveData<WordInfoExt> getWordLiveData() {
        return currentWordLiveData;
    }

    public LiveRoomData getLiveRoomData() {
        return liveRoomData;
    }

    /**
     * 添加录制视频
     *
     * @param videoPath
     */
    public void addRecorder(String videoPath) {
        try {
            // The finished segment's length now counts in recorderDuration, so the running
            // position restarts at 0 to avoid counting that time twice.
            position = 0;
            // If the MediaObject constructor throws InvalidArgumentException, nothing is added and
            // no count is posted.
            MediaObject mediaObject = new MediaObject(videoPath);
            recorderList.add(mediaObject);
            recorderDuration += mediaObject.getDuration();
            recorderLiveData.setValue(recorderList.size());
        } catch (InvalidArgumentException e) {
        }
    }

    /**
     * 删除 录制片段
     */
    public void deleteRecorder() {
        // Undoes the most recent segment: its duration is subtracted, the new count is posted and
        // its file is deleted from disk.
        position = 0;
        if (recorderList.size() > 0) {
            MediaObject object = recorderList.remove(recorderList.size() - 1);
            recorderDuration -= object.getDuration();
            recorderLiveData.setValue(recorderList.size());
            FileUtils.deleteAll(object.getMediaPath());
        }
    }

    /**
     * 清空录制片段
     */
    public void clearRecorder() {
        // Deletes every segment file and resets all counters. Unlike add and delete, it posts no
        // new count on recorderLiveData.
        if (recorderList.size() > 0) {
            for (MediaObject mediaObject : recorderList) {
                FileUtils.deleteAll(mediaObject.getMediaPath());
            }
        }
        recorderList.clear();
        recorderDuration = 0;
        position = 0;
        fps = 0;
    }

    public ArrayList<MediaObject> getRecorderList() {
        return recorderList;
    }

    // 录制时间
    public String getRecorderDuration() {
        // Shown time is the completed total in ms plus the live position. For example, 12.5 s
        // recorded plus position 3000 gives 15500 ms. The trailing number is the index of the
        // segment in progress: with 2 segments saved it shows 3.
        return Utils.stringForTime(Utils.s2ms(recorderDuration) + position, false, true) + "  " + (recorderList.size() + 1);
    }

    // fps
    public String getFps() {
        return "fps:" + fps;
    }

    /**
     * 录制状态
     *
     * @param position
     * @param fps
     */
    public void recorderStatus(int position, int fps) {
        // Called with progress updates. postValue lets this run off the main thread, and observers
        // read the new numbers through getRecorderDuration and getFps.
        this.position = position;
        this.fps = fps;
        recorderStatuesLiveData.postValue(2);
    }

    public void recorderStart() {
        recorderStatuesLiveData.postValue(0);
    }

    public void recorderEnd() {
        recorderStatuesLiveData.postValue(1);
    }

    public void initMediaPath(String mediaPath, float previewAsp) {
        this.previewAsp = previewAsp;
        // The first call installs a placeholder camera image as the collage layer and places it
        // with cameraShow. Later calls keep the existing collage.
        try {
            // 封面默认 摄像头主界面
            if (liveRoomData.getCollageInfo() == null) {
                MediaObject mediaObject = new MediaObject("asset:///camera.png");
                mediaObject.setClearImageDefaultAnimation(true);
                liveRoomData.setCollageInfo(new CollageInfo(mediaObject, null, null));
                cameraShow(previewAsp);
            }

            // init=true makes addMedia post STATUE_BUILD_ALL, so the observer builds the whole
            // video instead of swapping the scene.
            addMedia(new MediaObject(mediaPath), true);
        } catch (InvalidArgumentException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void addMedia(MediaObject mediaObject, boolean init) {
        // Width/height ratio of the media. showArea turns it into a rect that covers the preview.
        // This assumes a non-zero height.
        float mediaAsp = mediaObject.getWidth() * 1f / mediaObject.getHeight();
        RectF showRect = new RectF();
        showArea(previewAsp, mediaAsp, showRect);
        mediaObject.setShowRectF(showRect);
        mediaObject.setClearImageDefaultAnimation(true);
        liveRoomData.addMedia(mediaObject);

        onRefresh(init ? STATUE_BUILD_ALL : STATUE_SCENE);
    }

    /**
     * An empty list is ignored, so the current scenes stay and no refresh is posted.
     */
    public void setMediaList(List<MediaObject> mediaObjects) {
        if (mediaObjects.size() > 0) {
            liveRoomData.setMediaList(mediaObjects);
            onRefresh(STATUE_SCENE);
        }
    }

    /**
     * 将 MediaObject SoundInfo StickerInfo CollageInfo 添加到 virtualVideo
     *
     * @param virtualVideo
     */
    public void addDataSource(VirtualVideo virtualVideo, float previewAsp, ExtraDrawFrameListener extraDrawFrameListener) {
        // Builds the video from scratch. It returns early with no scenes, so mVirtualVideo stays
        // unset and the layer lists stay untouched.
        List<MediaObject> mediaObjects = liveRoomData.getSceneList();
        if (mediaObjects.size() <= 0) {
            return;
        }
        mVirtualVideo = virtualVideo;

        // Only the first scene becomes a layer, running from 0 to DURATION. The others are only
        // recorded in nAddedMediaList.
        if (mediaObjects.size() >= 1) {
            MediaObject mediaObject = mediaObjects.get(0);
            initMedia(mediaObject, previewAsp);
            mediaObject.setTimelineRange(0, DURATION);
            virtualVideo.addPIPMediaObject(mediaObject);
        }

        // 重置
        nAddedMediaList.clear();

        for (MediaObject mediaObject : mediaObjects) {
            nAddedMediaList.add(mediaObject);
        }

        // Stickers, music and subtitles take milliseconds. DURATION 86400 s gives 86,400,000 ms
        // here.
        int dur = Utils.s2ms(DURATION);

        SoundInfo soundInfo = liveRoomData.getMusic();
        if (soundInfo != null) {
            soundInfo.setLineTime(0, dur);
            try {
                virtualVideo.addMusic(soundInfo.getMusic());
            } catch (InvalidArgumentException e) {
                Log.e(TAG, e.toString());
            }
        }

        if (liveRoomData.getStickerList().size() > 0) {
            for (StickerInfo stickerInfo : liveRoomData.getStickerList()) {
                stickerInfo.setTimelineRange(0, dur);
                // 显示的字幕
                ArrayList<CaptionLiteObject> captionLiteObjects = stickerInfo.getList();
                if (captionLiteObjects != null && captionLiteObjects.size() > 0) {
                    for (CaptionLiteObject liteObject : captionLiteObjects) {
                        // Captions take seconds, so the sticker's ms start and end are converted
                        // back. This keeps each caption aligned with its sticker's range.
                        liteObject.setTimelineRange(Utils.ms2s(stickerInfo.getStart()), Utils.ms2s(stickerInfo.getEnd()));
                        virtualVideo.addSubtitle(liteObject);
                    }
                }
            }
        }

        if (liveRoomData.getSubtitlesList().size() > 0) {
            for (WordInfoExt infoExt : liveRoomData.getSubtitlesList()) {
                infoExt.setTimeline(0, dur);
                virtualVideo.addSubTemplate(infoExt.getCaption());
            }
        }

        // With the camera closed, the collage layer is left out entirely. Otherwise it gets the
        // caller's extra-draw listener and is added last, after the scene.
        if (!isCloseCamera()) {
            CollageInfo collageInfo = liveRoomData.getCollageInfo();
            if (collageInfo != null) {
                // dur is converted back to seconds, giving the collage the same 0–86400 s span as
                // the scene.
                collageInfo.updateLineTime(0, Utils.ms2s(dur));
                collageInfo.getMediaObject().setExtraDrawListener(extraDrawFrameListener);
                MediaObject mediaObject = collageInfo.getMediaObject();
                mediaObject.enableChildGroup(true);
                virtualVideo.addPIPMediaObject(mediaObject);
            }
        }

    }

    private void initMedia(MediaObject mediaObject, float previewAsp) {
        mediaObject.enableChildGroup(true);
        RectF rectF = new RectF();
        float mediaAsp = mediaObject.getWidth() * 1f / mediaObject.getHeight();

        // Fits the media into a 1080-wide canvas whose height follows the preview ratio. With
        // previewAsp 0.5625 the canvas is 1080×1920, and the rect is expanded to cover it.
        MiscUtils.fixShowRectFByExpanding(mediaAsp, 1080, (int) (1080f / previewAsp), rectF);
        mediaObject.setShowRectF(rectF);
    }

    public void updateBg(VirtualVideo virtualVideo, VirtualVideoView videoView, float previewAsp) {
        // Swaps the background without a full rebuild. The new first scene starts at the current
        // playback position and is inserted below the bottom collage layer.
        List<MediaObject> mediaObjects = liveRoomData.getSceneList();
        if (mediaObjects.size() <= 0) {
            return;
        }
        mVirtualVideo = virtualVideo;

        float position = videoView.getCurrentPosition();
        if (mediaObjects.size() >= 1) {
            MediaObject mediaObject = mediaObjects.get(0);
            initMedia(mediaObject, previewAsp);

            mediaObject.setTimelineRange(position, DURATION);
            virtualVideo.addPIPMediaObject(mediaObject, getBgInsertAt());
        }

        // Removes from the video every previously added scene that is no longer in the scene list.
        // It then records the current list for the next swap.
        for (MediaObject object : nAddedMediaList) {
            if (!mediaObjects.contains(object)){
                virtualVideo.deletePIPMediaObject(object, true);
            }
        }
        nAddedMediaList.clear();

        for (MediaObject mediaObject : mediaObjects) {
            nAddedMediaList.add(mediaObject);
        }
    }

    private MediaObject getBgInsertAt() {
        // Finds the layer the background is inserted at: the first (bottom) entry of the collage
        // list, or the main collage when that list is null or empty.
        List<CollageInfo> collageInfoList = liveRoomData.getCollageInfoList();
        MediaObject mediaObject = null;

        if (collageInfoList != null && collageInfoList.size() > 0) {
            CollageInfo collageInfo = collageInfoList.get(0);
            mediaObject = collageInfo.getMediaObject();
        } else {
            CollageInfo collageInfo = liveRoomData.getCollageInfo();
            mediaObject = collageInfo.getMediaObject();
        }

        if (mediaObject != null) {
            Log.e("0.0", "getBgInsertAt mediaObject hascode:" + mediaObject.hashCode());
        }

        return mediaObject;
    }

    public void onRefresh(String statue) {
        statueLiveData.postValue(statue);
    }

    public void switchCameraSize() {
        // Does nothing while the camera is closed. Otherwise it flips flagFullScreen between 0 and
        // 1, e.g. 1→2→0 and 0→1.
        if (isCloseCamera()) {
            return;
        }

        flagFullScreen++;
        flagFullScreen = flagFullScreen % 2;
        cameraShow(previewAsp);

        CollageInfo collageInfo = liveRoomData.getCollageInfo();
        if (collageInfo != null && mVirtualVideo != null) {
            MediaObject mediaObject = collageInfo.getMediaObject();

            // After the show rect changes, the camera layer is deleted and then updated on the
            // VirtualVideo so the new position takes effect.
            mVirtualVideo.deletePIPMediaObject(mediaObject);
            mVirtualVideo.updatePIPMediaObject(mediaObject);
        }
        // Clears both the sticker and the word selection, because setCurrentWord(null) posts null
        // to each.
        setCurrentWord(null);
    }

    public void addSticker(StickerInfo stickerInfo) {
        // At most one sticker per id: a sticker whose getId() equals an existing one by == is
        // ignored.
        ArrayList<StickerInfo> stickerInfos = liveRoomData.getStickerList();
        if (stickerInfos.size() > 0) {
            for (StickerInfo info : stickerInfos) {
                // 仅限一个
                if (stickerInfo.getId() == info.getId()) {
                    return;
                }
            }
        }
        stickerInfos.add(stickerInfo);
    }

    public void deleteSticker(StickerInfo stickerInfo) {
        ArrayList<StickerInfo> stickerInfos = liveRoomData.getStickerList();
        if (stickerInfos.size() > 0) {
            stickerInfos.remove(stickerInfo);
        }
    }

    public void addSubtitle(WordInfoExt infoExt) {
        // Same rule as addSticker: subtitles are unique by getId(), and a repeat add does nothing.
        ArrayList<WordInfoExt> infoExtList = liveRoomData.getSubtitlesList();
        if (infoExtList.size() > 0) {
            for (WordInfoExt info : infoExtList) {
                if (infoExt.getId() == info.getId()) {
                    return;
                }
            }
        }
        infoExtList.add(infoExt);
    }

    public void deleteSubtitle(WordInfoExt infoExt) {
        ArrayList<WordInfoExt> infoExtList = liveRoomData.getSubtitlesList();
        if (infoExtList.size() > 0) {
            infoExtList.remove(infoExt);
        }
    }

    public void setCurrentSticker(StickerInfo info) {
        // Sticker and word selection exclude each other. Picking one posts null to the other.
        currentWordLiveData.postValue(null);
        currentStickerLiveData.postValue(info);
    }

    public void setCurrentWord(WordInfoExt info) {
        currentStickerLiveData.postValue(null);
        currentWordLiveData.postValue(info);
    }

    public StickerInfo getCurrentSticker() {
        // Reads the last value dispatched by LiveData. A postValue that has not yet reached the
        // main thread is not visible here.
        return currentStickerLiveData.getValue();
    }

    public WordInfoExt getCurrentWord() {
        return currentWordLiveData.getValue();
    }

    public void setGreenScreen(boolean greenScreen) {
        // Re-applies the current segmentation value, or true when none is set, so liveRoomData's
        // green-screen flag matches the new mode.
        mIsGreenScreen = greenScreen;
        if (segmentationLiveData.getValue() == null) {
            setSegment(true);
        } else {
            setSegment(segmentationLiveData.getValue());
        }
    }

    public boolean isGreenScreen() {
        return mIsGreenScreen;
    }

    public boolean isFullScreen() {
        return flagFullScreen == 0;
    }

    public boolean isCloseCamera() {
        // No value posted yet counts as camera open.
        return cameraLiveData.getValue() != null && cameraLiveData.getValue();
    }

    public void setCamera(boolean closed) {
        // Posts only on a real change, which avoids waking observers with a repeated value.
        if (closed != isCloseCamera()) {
            cameraLiveData.postValue(closed);
        }
    }

    public boolean isSegment() {
        // In green-screen mode the answer comes from liveRoomData's flag. Otherwise it is the
        // posted segmentation value, with true when none is set.
        if (mIsGreenScreen) {
            return liveRoomData.isGreenScreen();
        } else {
            if (segmentationLiveData.getValue() == null) {
                return true;
            } else {
                return segmentationLiveData.getValue();
            }
        }
    }

    public void setSegment(boolean segment) {
        // Green-screen keying in liveRoomData is on only when green-screen mode and segmentation
        // are both true.
        segmentationLiveData.postValue(segment);
        // 则是绿幕抠图
        liveRoomData.setGreenScreen(isGreenScreen() && segment);
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMusicInfo(Music music) {
        // null removes the music. Either way STATUE_MUSIC tells the observer to call updateMusic.
        if (music == null) {
            liveRoomData.setMusic(null);
        } else {
            SoundInfo soundInfo = new SoundInfo();
            soundInfo.setPath(music.getMusicPath());
            soundInfo.setMusic(music);
            liveRoomData.setMusic(soundInfo);
        }
        onRefresh(STATUE_MUSIC);
    }

    private void showArea(float previewAsp, float mediaAsp, RectF showRect) {
        // 外框大
        if (mediaAsp > previewAsp) {
            float scale = mediaAsp / previewAsp;
            float d = 0.5f * (scale - 1);
            showRect.set(-d, 0, 1 + d, 1);
        } else {
            float scale = previewAsp / mediaAsp;
            float d = 0.5f * (scale - 1);
            showRect.set(0, -d, 1, d + 1);
        }
    }

    private void cameraShow(float previewAsp) {
        // Does nothing without a collage. It starts from the same covering rect as showArea.
        CollageInfo collageInfo = liveRoomData.getCollageInfo();
        if (collageInfo == null) {
            return;
        }

        MediaObject mediaObject = collageInfo.getMediaObject();
        float mediaAsp = mediaObject.getWidth() * 1f / mediaObject.getHeight();
        RectF showRect = new RectF();

        // 外框大
        if (mediaAsp > previewAsp) {
            float scale = mediaAsp / previewAsp;
            float d = 0.5f * (scale - 1);
            showRect.set(-d, 0, 1 + d, 1);
        } else {
            float scale = previewAsp / mediaAsp;
            float d = 0.5f * (scale - 1);
            showRect.set(0, -d, 1, d + 1);
        }

        // Any flag other than 0 shrinks the layer into the lower-right corner.
        if (flagFullScreen != 0) {
            // Multiplying x by previewAsp gives both axes the same unit, so the 0.4 scale keeps
            // the layer's shape.
            RectF rectF = new RectF(showRect.left * previewAsp, showRect.top, showRect.right * previewAsp, showRect.bottom);
            Matrix matrix = new Matrix();
            // Shrinks to 40% around the center. With previewAsp 0.5625 and a rect of (0, 0,
            // 0.5625, 1), the result is (0.16875, 0.3, 0.39375, 0.7).
            matrix.postScale(.4f, .4f, rectF.centerX(), rectF.centerY());
            matrix.mapRect(rectF, rectF);
            // Moves the right and bottom edges onto the preview edges. The example becomes
            // (0.3375, 0.6, 0.5625, 1), which is (0.6, 0.6, 1, 1) after dividing x by previewAsp
            // again.
            rectF.offset(previewAsp - rectF.right, 1 - rectF.bottom);

            showRect.set(rectF.left / previewAsp, rectF.top, rectF.right / previewAsp, rectF.bottom);
        }

        mediaObject.setShowRectF(showRect);
        mediaObject.setShowAngle(0);
    }

    public void setPreviewAsp(float previewAsp) {
        this.previewAsp = previewAsp;
    }

    public void setFlagFullScreen(int flagFullScreen) {
        this.flagFullScreen = flagFullScreen;
    }

    public void updateMusic(VirtualVideo virtualVideo, VirtualVideoView videoView) {
        // Music is cleared first, so a null SoundInfo leaves the video silent after the update.
        virtualVideo.clearMusic();
        SoundInfo soundInfo = liveRoomData.getMusic();
        float position = videoView.getCurrentPosition();
        if (soundInfo != null) {
            // The new music starts at the current playback position, converted from seconds to ms,
            // and runs to DURATION.
            soundInfo.setLineTime(Utils.s2ms(position), Utils.s2ms(DURATION));
            try {
                virtualVideo.addMusic(soundInfo.getMusic());
            } catch (InvalidArgumentException e) {
                Log.e(TAG, e.toString());
            }
        }

        virtualVideo.updateMusic(videoView);
    }

    // 自定义抠像Persion && 自定义合成画中画

    /**
     * 添加人像主界面画中画
     *
     * @param mediaObject
     */
    public void addPeopleCamera(MediaObject mediaObject, int viewId, int viewType) {
        // Creates the collage list if needed, then creates the main person collage or puts the new
        // media into the existing one.
        if (liveRoomData.getCollageInfoList() == null) {
            liveRoomData.setCollageInfoList(new ArrayList<>());
        }

        try {
            if (liveRoomData.getCollageInfo() == null) {
                mediaObject.setClearImageDefaultAnimation(true);
                CollageInfo collageInfo = new CollageInfo(mediaObject, "人像层");
                collageInfo.setIfPeopleCollage(true);
                collageInfo.setViewId(viewId);
                collageInfo.setViewType(viewType);
                liveRoomData.setCollageInfo(collageInfo);
            } else {
                mediaObject.setClearImageDefaultAnimation(true);
                liveRoomData.getCollageInfo().setMedia(mediaObject, "");
            }
            // Removing before adding keeps the main collage in the list only once and moves it to
            // the end, the top layer.
            if (liveRoomData.getCollageInfoList().contains(liveRoomData.getCollageInfo())) {
                liveRoomData.getCollageInfoList().remove(liveRoomData.getCollageInfo());
            }
            Log.e("0.0", "addPeopleCamera mediaObject hascode:" + mediaObject.hashCode());
            liveRoomData.getCollageInfoList().add(liveRoomData.getCollageInfo());
        } catch (Exception e) {
        }
    }

    public void addPip(VirtualVideo virtualVideo, VirtualVideoView videoView, CollageInfo collageInfo, MediaObject insertAt) {
        try {
            // The layer starts 0.5 s after the current position and ends at the view's duration.
            // It is inserted at insertAt, where null is the position top() also uses.
            MediaObject collageMedia = collageInfo.getMediaObject();
            collageMedia.enableChildGroup(true);
            collageMedia.setTimelineRange(videoView.getCurrentPosition() + 0.5f, videoView.getDuration());
            virtualVideo.addPIPMediaObject(collageMedia, insertAt);
            Log.e("0.0", "添加自定义画中画名称：" + collageInfo.getCollageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delPip(VirtualVideo virtualVideo, int viewType) {
        // Removes only the first collage whose viewType matches, from both the video and the list.
        // A null list or no match does nothing.
        try {
            List<CollageInfo> collageInfoList = liveRoomData.getCollageInfoList();
            if (collageInfoList == null) {
                return;
            }

            CollageInfo temp = null;
            for (CollageInfo tempCollageInfo : collageInfoList) {
                if (viewType == tempCollageInfo.getViewType()) {
                    temp = tempCollageInfo;
                    break;
                }
            }

            if (temp != null) {
                virtualVideo.deletePIPMediaObject(temp.getMediaObject(), true);
                liveRoomData.getCollageInfoList().remove(temp);

                Log.e("0.0", "删除自定义画中画名称：" + temp.getCollageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int delPip(VirtualVideo virtualVideo, CollageInfo info) {
        // Return values: -1 when there is no list, no match or an error. -2 when the matching
        // collage has the same media path, so nothing changes. Otherwise the removed index if
        // another entry now sits there, or -1 if the removed entry was last.
        if (info == null) {
            return -1;
        }

        try {
            List<CollageInfo> collageInfoList = liveRoomData.getCollageInfoList();
            if (collageInfoList == null) {
                return -1;
            }

            CollageInfo temp = null;
            int position = -1;
            for (int i = 0; i < collageInfoList.size(); i++) {
                CollageInfo tempCollageInfo = collageInfoList.get(i);
                if (info.getViewType() == tempCollageInfo.getViewType()) {
                    temp = tempCollageInfo;
                    position = i;
                    break;
                }
            }

            if (temp != null) {
                if (info.getMediaObject().getMediaPath().equals(temp.getMediaObject().getMediaPath())) {
                    return -2; // 与原有一致，不需要修改
                } else {
                    virtualVideo.deletePIPMediaObject(temp.getMediaObject(), true);
                    liveRoomData.getCollageInfoList().remove(temp);

                    Log.e("0.0", "删除自定义画中画名称：" + temp.getCollageName());

                    // Example: list [A, B, C] where B matches. Removing B returns 1, and C now
                    // sits at index 1. If C matched, the size drops to 2 and -1 is returned.
                    if (position < liveRoomData.getCollageInfoList().size()) {
                        return position;
                    } else {
                        return -1;
                    }
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void addCollageItem(VirtualVideo virtualVideo, VirtualVideoView videoView, CollageInfo collageInfo) {
        if (liveRoomData.getCollageInfoList() == null) {
            liveRoomData.setCollageInfoList(new ArrayList<>());
        }

        // Replaces the collage of the same viewType. -2 means the same media, so nothing is added.
        int position = delPip(virtualVideo, collageInfo);
        if (position > -2) { // 不相同
            MediaObject insterMediaObject = null;
            List<CollageInfo> collageInfoList = liveRoomData.getCollageInfoList();
            // A returned index puts the new collage where the old one was and inserts its layer at
            // the entry now at that index. -1 appends it to the end, with a null insertAt.
            if (position >= 0 && position < collageInfoList.size()) {
                CollageInfo temp = collageInfoList.get(position);
                insterMediaObject = temp.getMediaObject();
                liveRoomData.getCollageInfoList().add(position, collageInfo);
            } else {
                liveRoomData.getCollageInfoList().add(collageInfo);
            }

            addPip(virtualVideo, videoView, collageInfo, insterMediaObject);
        }
    }

    public void clearCollageList() {
        if (liveRoomData.getCollageInfoList() == null) {
            liveRoomData.setCollageInfoList(new ArrayList<>());
        }
        liveRoomData.getCollageInfoList().clear();
    }

    public void setAspMediaList(List<MediaObject> mediaObjectList) {
        // An empty list does nothing.
        if (mediaObjectList.size() == 0) {
            return;
        }

        boolean hasScene = liveRoomData.getSceneList() != null
                && liveRoomData.getSceneList().size() > 0;
        if (hasScene) {
            String mediaPath = mediaObjectList.get(0).getMediaPath();
            // If the first path matches the current scene, only the mix factor is copied and a
            // position refresh is triggered. No rebuild is posted.
            if (mediaPath.equals(liveRoomData.getSceneList().get(0).getMediaPath())) { // 不需要重置，仅需要更新 mixFactor
                liveRoomData.getSceneList().get(0).setMixFactor(mediaObjectList.get(0).getMixFactor());
                liveRoomData.getSceneList().get(0).refresh(MediaRefreshType.POSITION);
                return;
            }
        }
        if (mediaObjectList.size() > 0) {
            ArrayList<MediaObject> mediaObjects = new ArrayList<>();
            for (MediaObject mediaObject : mediaObjectList) {
                float mediaAsp = mediaObject.getWidth() * 1f / mediaObject.getHeight();
                RectF showRectF = new RectF();
                showArea(previewAsp, mediaAsp, showRectF);
                mediaObject.setShowRectF(showRectF);

                mediaObjects.add(mediaObject);
            }
            liveRoomData.setMediaList(mediaObjects);
        }
        // A swap when a scene already existed, otherwise a full build.
        onRefresh(hasScene ? STATUE_SCENE : STATUE_BUILD_ALL);
    }

    public void addBgCollageItem(CollageInfo bgCollageInfo) {
        liveRoomData.setBgCollageInfo(bgCollageInfo);
        onRefresh(STATUE_SCENE);
    }

    public void top(VirtualVideo virtualVideo, CollageInfo info) {
        // Needs at least two layers. The list moves the collage to the end only if the
        // VirtualVideo reports the move to the top succeeded.
        if (liveRoomData.getCollageInfoList().size() > 1) {
            if (liveRoomData.getCollageInfoList().contains(info)) {
                if (virtualVideo.updatePIPMediaInsertAt(info.getMediaObject(), null, true)) {
                    liveRoomData.getCollageInfoList().remove(info);
                    liveRoomData.getCollageInfoList().add(info);
                } else {
                    Log.e(TAG, "top: failed");
                }
            }
        }
    }

    public void bottom(VirtualVideo virtualVideo, CollageInfo info) {
        // Moves the collage to the bottom at the layer of the current first entry. The list puts
        // it at index 0 only when the VirtualVideo move succeeds.
        if (liveRoomData.getCollageInfoList().size() > 1) {
            if (liveRoomData.getCollageInfoList().contains(info)) {
                if (virtualVideo.updatePIPMediaInsertAt(info.getMediaObject(),
                        liveRoomData.getCollageInfoList().get(0).getMediaObject(), true)) {
                    liveRoomData.getCollageInfoList().remove(info);
                    liveRoomData.getCollageInfoList().add(0, info);
                } else {
                    Log.e(TAG, "bottom: failed");
                }
            }
        }
    }

    public CollageInfo getCollageInfoByViewId(int viewId) {
        // Returns the first collage whose viewId matches, or null when the list is null or nothing
        // matches.
        try {
            List<CollageInfo> collageInfoList = liveRoomData.getCollageInfoList();
            if (collageInfoList == null) {
                return null;
            }

            CollageInfo temp = null;
            for (CollageInfo tempCollageInfo : collageInfoList) {
                if (viewId == tempCollageInfo.getViewId()) {
                    temp = tempCollageInfo;
                    break;
                }
            }
            if (temp != null) {
                return temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
