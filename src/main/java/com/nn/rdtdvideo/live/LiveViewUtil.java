/*
 * Keeps the live room's layer beans in one ordered list and redraws them through the background,
 * people and collage helpers in that order. addLiveView replaces an existing bean of the same type
 * in place and always puts the background first. addLiveMusic keeps the music bean apart in
 * musicInfo. Snapshots of the list are stored and restored as clone() copies. changeRect and
 * refreshCollage keep a bean's rectangle in step with the CollageInfo that has the same view id.
 */
package com.nn.rdtdvideo.live;

import android.content.Context;
import android.graphics.RectF;

import com.example.test.andlang.util.BaseLangUtil;
import com.pelvovik.model.CollageInfo;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.myinterface.WorldloadI;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live room's layers in the order refreshView applies them, plus a cloned snapshot in
 * savedViewBeanList that can be restored later.
 */
public class LiveViewUtil {
    /**
     * refreshView walks this list from index 0 upward, so list order is the order in which layers
     * are applied.
     */
    private List<LiveViewBean> liveViewBeanList;
    /**
     * Filled with clone() copies by saveViewBeanList and read back as fresh clones by
     * resetViewBeanList.
     */
    private List<LiveViewBean> savedViewBeanList;//用于保存视图分层
    /**
     * Current music layer, or null when none was given or the given bean is hidden.
     */
    private LiveViewBean musicInfo;
    public static final int LIVE_VIEWTYPE_SCBJ = 0;//直播换背景
    public static final int LIVE_VIEWTYPE_PEOPLE = 1;//直播人物
    public static final int LIVE_VIEWTYPE_GUAJIAN = 2;//直播挂件
    public static final int LIVE_VIEWTYPE_TUOZHAN = 3;//直播拖展
    public static final int LIVE_VIEWTYPE_SCQJ = 4;//直播顶层
    public static final int LIVE_VIEWTYPE_YINYUE = 5;//直播音乐

    public LiveViewUtil() {
        liveViewBeanList = new ArrayList<>();
        savedViewBeanList = new ArrayList<>();
    }

    /**
     * Each bean is dispatched by its view type; music beans and unknown types match no case and
     * are skipped. The download callbacks passed here are empty, so nothing else happens when they
     * finish. The drag view is hidden only after every layer has been applied.
     */
    public void refreshView(LiveRoomBaseActivity liveRoomBaseActivity) {
        for (LiveViewBean liveViewBean : liveViewBeanList) {

            final int viewType = liveViewBean.getViewType();
            switch (viewType) {
                case LIVE_VIEWTYPE_SCBJ:
                    LiveBackgroudUtil.changeBackgroud(liveRoomBaseActivity, liveViewBean, new WorldloadI() {
                        @Override
                        public void downWorldSuccess() {

                        }
                    }, false);
                    break;
                case LIVE_VIEWTYPE_PEOPLE:
                    LivePeopleUtil.addPeopleView(liveRoomBaseActivity, liveViewBean);
                    break;
                case LIVE_VIEWTYPE_GUAJIAN:
                case LIVE_VIEWTYPE_TUOZHAN:
                // The three collage-style layer types share one drawing path.
                case LIVE_VIEWTYPE_SCQJ:
                    LiveCollageUtil.addCollageView(liveRoomBaseActivity, liveViewBean, new WorldloadI() {
                        @Override
                        public void downWorldSuccess() {

                        }
                    });
                    break;
            }
        }
        liveRoomBaseActivity.hideDragView();
    }

    public void addLiveMusic(LiveRoomBaseActivity liveRoomBaseActivity, LiveViewBean liveViewBean) {
        // A non-null bean of another type is ignored and leaves musicInfo as it was, while a null
        // bean clears the music.
        if (liveViewBean != null && liveViewBean.getViewType() != LIVE_VIEWTYPE_YINYUE) {
            return;
        }
        musicInfo = liveViewBean;
        // A hidden music bean counts as no music, so LiveMusicUtil receives null.
        if (musicInfo != null && musicInfo.isIfHidden()) {
            musicInfo = null;
        }

        LiveMusicUtil.addLiveMusic(liveRoomBaseActivity, musicInfo);
    }

    public LiveViewBean getMusicInfo() {
        return musicInfo;
    }

    /**
     * For every type except people, the first bean of the same type is removed and its view id
     * goes to the new bean, so views linked by id stay linked. For example, with [bg, people,
     * pendant(id 7), top], adding a pendant removes index 2, sets the new id to 7 and inserts it
     * at index 2. People beans are always appended.
     */
    public void addLiveView(LiveViewBean liveViewBean) {
        if (liveViewBean == null) {
            return;
        }
        int viewType = liveViewBean.getViewType();
        int addIndex = -1;
        if (viewType == LIVE_VIEWTYPE_GUAJIAN || viewType == LIVE_VIEWTYPE_TUOZHAN ||viewType == LIVE_VIEWTYPE_YINYUE ||viewType == LIVE_VIEWTYPE_SCQJ || viewType == LIVE_VIEWTYPE_SCBJ) {
            LiveViewBean oldViewInfo = null;
            for (int i = 0; i < liveViewBeanList.size(); i++) {
                LiveViewBean oldInfo = liveViewBeanList.get(i);
                if (oldInfo.getViewType() != viewType) {
                    continue;
                }
                oldViewInfo = oldInfo;
                addIndex = i;
                break;
            }
            if (oldViewInfo != null) {
                liveViewBean.setViewId(oldViewInfo.getViewId());
                liveViewBeanList.remove(oldViewInfo);
            }
        }
        // The background goes to index 0 wherever the old one was, so it is drawn before every
        // other layer.
        if (viewType==LIVE_VIEWTYPE_SCBJ) {
            //如果是背景则放在第一个位置
            liveViewBeanList.add(0,liveViewBean);
            return;
        }
        // After the removal the list is one shorter, so addIndex equals size when the replaced
        // bean was last; appending then puts it in the same place.
        if (addIndex > -1 && addIndex < liveViewBeanList.size()) {//替换的元素
            liveViewBeanList.add(addIndex, liveViewBean);
        } else {
            liveViewBeanList.add(liveViewBean);
        }
    }

    public void removeLiveView(int viewType) {
        // Only the first bean of the type is removed, and people beans cannot be removed this way.
        if (viewType == LIVE_VIEWTYPE_GUAJIAN || viewType == LIVE_VIEWTYPE_TUOZHAN ||viewType == LIVE_VIEWTYPE_YINYUE ||viewType == LIVE_VIEWTYPE_SCQJ ||viewType == LIVE_VIEWTYPE_SCBJ) {
            LiveViewBean oldViewInfo = null;
            for (int i = 0; i < liveViewBeanList.size(); i++) {
                LiveViewBean oldInfo = liveViewBeanList.get(i);
                if (oldInfo.getViewType() != viewType) {
                    continue;
                }
                oldViewInfo = oldInfo;
                break;
            }
            if (oldViewInfo != null) {
                liveViewBeanList.remove(oldViewInfo);
            }
        }
    }

    public void clearView() {
        liveViewBeanList.clear();
    }

    /**
     * Returns the live list itself, so edits by callers change what refreshView draws.
     */
    public List<LiveViewBean> getLiveViewBeanList() {
        return liveViewBeanList;
    }

    /**
     * 保存视图各层级
     */
    public void saveViewBeanList() {
        // Clearing first stops repeated saves from piling up.
        savedViewBeanList.clear();
        for (LiveViewBean liveViewBean : liveViewBeanList) {
            savedViewBeanList.add(liveViewBean.clone());
        }
    }

    /**
     * 重置之前保存的数据
     */
    public void resetViewBeanList() {
        // Cloning again on restore leaves the snapshot untouched, so it can be restored more than
        // once.
        liveViewBeanList.clear();
        for (LiveViewBean liveViewBean : savedViewBeanList) {
            liveViewBeanList.add(liveViewBean.clone());
        }
    }

    /**
     * 修改层级
     */
    public void changeLiveViewList(List<LiveViewBean> tempList) {
        // The caller's order is adopted, but clone() copies are stored instead of the caller's
        // beans.
        liveViewBeanList.clear();
        for (LiveViewBean liveViewBean : tempList) {
            liveViewBeanList.add(liveViewBean.clone());
        }
    }

    /**
     * 修改对应的坐标
     */
    public void refreshCollage(CollageInfo collageInfo) {
        // The media object's current show rectangle is copied into the first bean with the same
        // view id; if no bean matches, nothing changes.
        if (collageInfo == null) {
            return;
        }

        for (LiveViewBean liveViewBean : liveViewBeanList) {
            if (collageInfo.getViewId() == liveViewBean.getViewId()) {
                RectF showRectF = collageInfo.getMediaObject().getShowRectF();
                liveViewBean.setRectF(showRectF);
                break;
            }
        }
    }

    public LiveViewBean getLiveViewByViewId(int viewId) {
        // Zero means no id here, so it never matches, even against a bean that carries id 0.
        if (viewId == 0) {
            return null;
        }
        for (LiveViewBean liveViewBean : liveViewBeanList) {
            if (viewId == liveViewBean.getViewId()) {
                return liveViewBean;
            }
        }
        return null;
    }

    /**
     * Returns the first match in list order, or null.
     */
    public LiveViewBean getLiveViewByViewType(int viewType) {

        for (LiveViewBean liveViewBean : liveViewBeanList) {
            if (viewType == liveViewBean.getViewType()) {
                return liveViewBean;
            }
        }
        return null;
    }

    /**
     * Removes every non-people collage from the room data and deletes its picture-in-picture media
     * object; people collages stay.
     */
    public static void clearViewLevel(LiveRoomBaseActivity liveRoomBaseActivity) {
        List<CollageInfo> collageInfoList = liveRoomBaseActivity.getmViewModel().getLiveRoomData().getCollageInfoList();
        List<CollageInfo> tempList = new ArrayList<>();
        if (collageInfoList == null) {
            return;
        }
        for (CollageInfo collageInfo : collageInfoList) {
            if (collageInfo.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
                continue;
            }
            tempList.add(collageInfo);
            liveRoomBaseActivity.getVirtualVideo().deletePIPMediaObject(collageInfo.getMediaObject(), true);
        }
        // Removal is done in a second pass because removing from the list while iterating over it
        // with for-each typically throws ConcurrentModificationException.
        for (CollageInfo collageInfo : tempList) {
            collageInfoList.remove(collageInfo);
        }
    }


    /**
     * People beans are redrawn by LivePeopleUtil. Other beans need a matching collage with a media
     * object and must not be hidden. Their bottom edge is then recomputed so the rectangle keeps
     * the media's aspect ratio.
     */
    public void changeRect(LiveRoomBaseActivity liveRoomBaseActivity, LiveViewBean liveViewBean) {
        if (liveViewBean == null) {
            return;
        }
        if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
            LivePeopleUtil.addPeopleView(liveRoomBaseActivity, liveViewBean);
            return;
        }

        List<CollageInfo> collageInfoList = liveRoomBaseActivity.getmViewModel().getLiveRoomData().getCollageInfoList();
        if (collageInfoList == null) {
            return;
        }
        CollageInfo collageInfo = null;
        for (CollageInfo realInfo : collageInfoList) {
            if (realInfo.getViewId() == liveViewBean.getViewId()) {
                collageInfo = realInfo;
                break;
            }
        }
        if (collageInfo == null) {
            return;
        }
        MediaObject mediaObject = collageInfo.getMediaObject();
        if (mediaObject == null) {
            return;
        }
        if (liveViewBean.isIfHidden()) {
            return;
        }

        if (liveViewBean.getRectF() != null) {
            RectF rectF1=liveViewBean.getRectF();
            Context context=liveRoomBaseActivity;
            int displayWidth = BaseLangUtil.getDisplayWidth(context);
            int displayHeight =BaseLangUtil.getDisplayHeight(context);
            float left=rectF1.left;
            float top=rectF1.top;
            // Rect values are fractions of the display. Example: left 0.1, right 0.6, top 0.2 on a
            // 1080x1920 display gives width 540 px. A 1000x500 media gives realHeight 270 px and
            // bottom 0.2*1920+270 = 654 px, which becomes 654/1920 ≈ 0.34.
            float width=rectF1.right*displayWidth-left*displayWidth;
            //计算真实高度
            float realHeight=width*mediaObject.getHeight()/(mediaObject.getWidth());
            float bottom=top*displayHeight+realHeight;
            float realHeightRation=bottom/displayHeight;
            // This is the same RectF as rectF1; only its bottom is changed before it is handed to
            // the media object.
            RectF rectF = liveViewBean.getRectF();
            rectF.set(rectF.left, rectF.top, rectF.right, realHeightRation);
            mediaObject.setShowRectF(rectF);
            mediaObject.refresh(MediaRefreshType.POSITION);
            // Copies the media's updated show rectangle back into the bean with this view id.
            refreshCollage(collageInfo);
        }
    }
}
