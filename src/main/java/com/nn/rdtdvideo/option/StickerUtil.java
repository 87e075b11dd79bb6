/*
 * Adds one randomly chosen sticker to the video being edited and can remove it again.
 * loadStickerData has to run first: it asks a SortModel for the sticker categories, drops the
 * Frame and Cool ones, picks one at random and stores that category's styles in the shared
 * styleInfoList. addAutoSticker then picks a style from that list. If the style is already
 * downloaded, it builds an on-screen view, exports the sticker into the VirtualVideo and reloads.
 * Otherwise it downloads and unzips the style's zip, reads its config on a pool thread and calls
 * addAutoSticker again with the same index. mSprCurView holds the one sticker view on screen, so
 * each new add and clearAutoSticker detach the previous one.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.VirtualVideo;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.utils.Log;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.database.StickerData;
import com.dalrivio.publik.export.StickerExportHandler;
import com.dalrivio.publik.model.ISortApi;
import com.dalrivio.publik.model.StickerInfo;
import com.dalrivio.publik.model.StyleInfo;
import com.dalrivio.publik.mvp.model.SortModel;
import com.dalrivio.publik.net.StickerUtils;
import com.dalrivio.publik.ui.SinglePointRotate;
import com.dalrivio.publik.undo.handler.EditUndoHandler;
import com.dalrivio.publik.utils.CommonStyleUtils;
import com.dalrivio.publik.utils.FileUtils;
import com.dalrivio.publik.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StickerUtil {
    /**
     * Log tag, used when initItemView cannot find the style.
     */
    private static String TAG = "ActionUtil";
    /**
     * Kept static so the onSort callback can ask this same model for the chosen category's items.
     */
    private static SortModel mStickerModel;
    /**
     * The single auto sticker view currently attached to the words layout; it is replaced on each
     * add and detached on clear.
     */
    private static SinglePointRotate mSprCurView;
    /**
     * Styles of the randomly picked category, filled by onData; while it is empty, addAutoSticker
     * reports failure at once.
     */
    private static ArrayList<StyleInfo> styleInfoList = new ArrayList<>();
    private static boolean ifBigStick = false;//中间大贴纸

    /**
     * Every path calls fail or success on mAutoVideoI once, when it is non-null, except the
     * download path, which reports only after the download finishes.
     */
    public static void addAutoSticker(Context mContext, int position, IVideoEditorHandler editorHandler, AutoVideoI mAutoVideoI) {
        if (styleInfoList.size() == 0) {
            if (mAutoVideoI != null) {
                mAutoVideoI.fail("随机贴纸");
            }
            return;
        }
        Random random = new Random();
        int randomp;
        // A position of -1 means draw at random; e.g. with 5 styles, nextInt(5) gives 0 to 4.
        if (position == -1) {
            randomp = random.nextInt(styleInfoList.size());
        } else {
            randomp = position;
        }
        // Replaces an index past the end, e.g. position 7 with 5 styles; nextInt always returns
        // below size, so the first redraw already ends the loop.
        while (randomp >= styleInfoList.size()) {
            randomp = random.nextInt(styleInfoList.size());
        }
        StyleInfo styleInfo = styleInfoList.get(randomp);
        // A style not yet on disk takes the download path, which calls back into this method with
        // the same index once unpacked.
        if (styleInfo.isdownloaded) {
            // mContext must be a VideoQuickBaseActivity, or the cast throws; its words layout is
            // the parent that the sticker is sized and positioned against.
            FrameLayout mLinearWords = ((VideoQuickBaseActivity) mContext).getMLinearWords();
            if (mLinearWords == null) {
                if (mAutoVideoI != null) {
                    mAutoVideoI.fail("随机贴纸");
                }
                return;
            }
            // The size is read at call time, so the layout needs to have been laid out already for
            // these to be non-zero.
            final int mSprW = mLinearWords.getWidth();
            final int mSprH = mLinearWords.getHeight();
            StickerInfo stickerInfo = new StickerInfo();
            stickerInfo.setStyleId(styleInfo.pid);
            stickerInfo.setCategory(styleInfo.category, styleInfo.icon);
            long mDuration = editorHandler.getDuration();
            // The sticker spans the whole video, from 0 to the editor's current duration.
            stickerInfo.setTimelineRange(0, mDuration);
            // The default anchor is the sticker's relative center scaled to the parent, e.g.
            // centerxy (0.5, 0.5) in a 720x1280 layout gives (360, 640).
            int left = (int) (mSprW * stickerInfo.getCenterxy()[0]);
            int top = (int) (mSprH * stickerInfo.getCenterxy()[1]);
            // While ifBigStick is false, the scale is halved and the anchor moves near the
            // top-right corner, e.g. (670, 50) for a 720-wide layout; setDisf runs before the view
            // below reads getDisf.
            if (!ifBigStick) {
                stickerInfo.setDisf(0.5f);
                left = mSprW - 50;
                top = 50;
            }
            // This view is built only to read its original rect. An empty frameArray gives no
            // picture, as in initItemView.
            stickerInfo.setRectOriginal(new SinglePointRotate(mContext, stickerInfo.getRotateAngle(),
                    TextUtils.isEmpty(stickerInfo.getText()) ? styleInfo.getHint() : stickerInfo.getText(),
                    stickerInfo.getTextColor() == -1 ? styleInfo.getTextDefaultColor() : stickerInfo.getTextColor(),
                    stickerInfo.getTtfLocalPath(),
                    stickerInfo.getDisf(), new Point(mSprW, mSprH), new Point(left, top),
                    stickerInfo.getTextSize(), stickerInfo.getShadowColor(), styleInfo,
                    styleInfo.frameArray.size() > 0 ? styleInfo.frameArray.valueAt(0).pic : null).getOriginalRect());
            stickerInfo.setPreviewAsp((float) mSprW / (float) mSprH);// 记录母亲view比例
            stickerInfo.setParent(mSprW, mSprH);
            // 移除旧的view
            if (mSprCurView != null && mSprCurView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mSprCurView.getParent()).removeView(mSprCurView);
            }
            // initItemView returns null when StickerUtils does not know the style id; then nothing
            // is exported and failure is reported.
            mSprCurView = initItemView(mContext, stickerInfo, mSprW, mSprH, left, top);
            if (mSprCurView == null) {
                if (mAutoVideoI != null) {
                    mAutoVideoI.fail("随机贴纸");
                }
                return;
            }
            // 添加贴纸的view
            if (mLinearWords != null) {
                mLinearWords.addView(mSprCurView);
            }
            VirtualVideo mVirtualVideo = editorHandler.getEditorVideo();
            stickerInfo.removeListLiteObject(mVirtualVideo);
            StickerExportHandler mStickerExportHandler = new StickerExportHandler(mContext, stickerInfo, mSprW, mSprH);
            mStickerExportHandler.export(mVirtualVideo);
            List<StickerInfo> mStickerInfoList = new ArrayList<>();
            mStickerInfoList.add(stickerInfo);
            // TempVideoParams keeps only this one sticker as its special list, replacing what was
            // there; clearAutoSticker sets it back to empty.
            TempVideoParams.getInstance().setSpecial(mStickerInfoList);
            //刷新视频，以生效
            editorHandler.reload(false);
            if (mAutoVideoI != null) {
                mAutoVideoI.success("随机贴纸");
            }
        } else {
            onDownSticker(mContext, randomp, styleInfo, editorHandler, mAutoVideoI);
        }
    }

    /**
     * Undoes addAutoSticker by detaching the view and emptying both the TempVideoParams list and
     * the undo handler's sticker list; no editor reload is issued here.
     */
    public static void clearAutoSticker(Context mContext, IVideoEditorHandler editorHandler) {
        if (mSprCurView != null && mSprCurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSprCurView.getParent()).removeView(mSprCurView);
        }

        ArrayList<StickerInfo> emptyStickers = new ArrayList<>();
        TempVideoParams.getInstance().setSpecial(emptyStickers);
        EditUndoHandler.getInstance(mContext).setStickerList(emptyStickers);

    }

    /**
     * Builds the sticker view from the registered style, falling back to the style's hint when the
     * sticker text is empty and to its default color when the sticker color is -1; the first
     * frame's picture is used only if frames exist.
     */
    private static SinglePointRotate initItemView(Context mContext, StickerInfo sticker, int parentW, int parentH, int left, int top) {

        StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(sticker.getStyleId());
        if (styleInfo == null) {
            Log.e(TAG, "initItemWord: styleInfo is null");
            return null;
        }

        String text = TextUtils.isEmpty(sticker.getText()) ? styleInfo.getHint() : sticker.getText();
        int mTextColor = sticker.getTextColor() == -1 ? styleInfo.getTextDefaultColor() : sticker.getTextColor();
        String picture = null;
        if (styleInfo.frameArray.size() > 0) {
            picture = styleInfo.frameArray.valueAt(0).pic;
        }

        SinglePointRotate mSprView = new SinglePointRotate(mContext,
                sticker.getRotateAngle(), text, mTextColor, sticker.getTtfLocalPath(),
                sticker.getDisf(), new Point(parentW, parentH), new Point(left, top)
                , sticker.getTextSize(),
                sticker.getShadowColor(), styleInfo, picture);
        Paint tempPaint = new Paint();
        tempPaint.setColor(Color.TRANSPARENT);
        tempPaint.setAntiAlias(true);
        mSprView.setLayerType(View.LAYER_TYPE_HARDWARE, tempPaint);
        // The position is the sticker's relative left and top times the parent size, e.g. 0.25 of
        // 720 gives x 180; the view keeps its current width and height.
        Double x = parentW * sticker.getLeft();
        Double y = parentH * sticker.getTop();
        int x1 = x.intValue();
        int y1 = y.intValue();
        mSprView.setId(sticker.getId());
        mSprView.layout(x1, y1, x1 + mSprView.getWidth(), y1
                + mSprView.getHeight());
        return mSprView;
    }

    /**
     * 加载贴纸
     */
    public static void loadStickerData() {
        // The load runs in two async stages: getApiSort leads to onSort with the categories, and
        // onSort requests one category's items, which arrive in onData.
        UIConfiguration uiConfig = SdkEntry.getSdkService().getUIConfig();
        mStickerModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> list) {
                if (list == null) {
                    return;
                }

                // Frame and Cool entries are collected first and removed after the loop, because
                // removing inside a for-each over the same list would throw
                // ConcurrentModificationException.
                List<ISortApi> temp = new ArrayList<>();
                for (ISortApi sortz : list) {
                    if ("Frame".equals(sortz.getName())) {
                        temp.add(sortz);
                    }
                    if ("Cool".equals(sortz.getName())) {
                        temp.add(sortz);
                    }
                }
                for (ISortApi sortz : temp) {
                    list.remove(sortz);
                }
                // If only excluded categories came back, nothing is requested and styleInfoList
                // keeps its earlier contents.
                if (list.isEmpty()) {
                    return;
                }

                Random random = new Random();
                ISortApi iSortApi = list.get(random.nextInt(list.size()));
                LogUtil.e("0.0", "随机贴纸类别name:" + iSortApi.getName());
                mStickerModel.getStickerData(iSortApi.getId());
            }

            @Override
            public void onData(List list, String id) {
                // The new items replace the old list wholesale; the raw list is added unchecked,
                // so each element is expected to be a StyleInfo.
                styleInfoList.clear();
                styleInfoList.addAll(list);

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List list) {

            }
        }, uiConfig.soundTypeUrl, uiConfig.stickerUrl, "stickers");
        mStickerModel.getApiSort();
    }

    /**
     * Downloads the zip to a temp file named from the MD5 of the caption; only Finished continues
     * the flow, and progress and cancel do nothing.
     */
    private static void onDownSticker(Context mContext, final int position, final StyleInfo styleInfo, IVideoEditorHandler editorHandler, AutoVideoI mAutoVideoI) {
        String path = PathUtils.getTempFileNameForSdcard("temp_" + MD5.getMD5(styleInfo.caption), "zip");
        DownLoadUtils mDownLoad = new DownLoadUtils(
                mContext, styleInfo.pid,
                styleInfo.caption, path);
        mDownLoad.setMethod(false);
        mDownLoad.DownFile(new IDownFileListener() {

            @Override
            public void onProgress(long nid, int progress) {

            }

            @Override
            public void Finished(long nid, String filename) {
                onItemDownloaded(mContext, styleInfo, position, nid, filename, editorHandler, mAutoVideoI);
            }

            @Override
            public void Canceled(long nid) {
            }
        });
    }

    /**
     * The zip is unpacked into a folder named by the hash of the file name. If the zip is missing
     * or unzip returns an empty path, the callback is told that it failed.
     */
    private static void onItemDownloaded(final Context mContext, final StyleInfo styleInfo, final int position, long nid, final String filename, IVideoEditorHandler editorHandler, AutoVideoI mAutoVideoI) {
        final File zip = new File(filename);
        if (FileUtils.isExist(zip)) {
            try {
                // 配置文件解压后的路径
                String extractPath = new File(PathUtils.getSpecialPath(),
                        String.valueOf(filename.hashCode())).getAbsolutePath();

                final String dirpath = FileUtils.unzip(
                        zip.getAbsolutePath(), extractPath);// zip:当前文件的路径
                if (TextUtils.isEmpty(dirpath)) {
                    if (mAutoVideoI != null) {
                        mAutoVideoI.fail("随机贴纸");
                    }
                    return;
                }
                // Unzipping runs on the calling thread; only parsing config.json moves to the
                // pool, and onEnd finishes the work afterwards.
                ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
                    // Set in onBackground and read in onEnd; volatile makes the background write
                    // visible to the thread running onEnd.
                    private volatile boolean mConfigFailed = false;

                    public void onEnd() {
                        super.onEnd();
                        if (mConfigFailed) {
                            if (mAutoVideoI != null) {
                                mAutoVideoI.fail("随机贴纸");
                            }
                            return;
                        }
                        // The style is marked downloaded and registered with StickerUtils before
                        // addAutoSticker runs again, so the re-entry takes the add path and
                        // initItemView can look the style up by id.
                        styleInfo.isdownloaded = true;
                        //删除文件
                        zip.delete();
                        // A local broadcast tells any registered receiver which item finished and
                        // its position.
                        Intent showMsg = new Intent("Sticker_download_success");
                        StickerUtils.getInstance().replaceOAdd(styleInfo);
                        StickerData.getInstance().replace(styleInfo);
                        showMsg.putExtra("_group_item", styleInfo);
                        showMsg.putExtra("downloaded_item_position", position);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(showMsg);
                        // With the same position, the same style is picked again, now downloaded,
                        // as long as styleInfoList was not reloaded in the meantime.
                        addAutoSticker(mContext, position, editorHandler, mAutoVideoI);
                    }

                    public void onBackground() {
                        // The style's local path is the unzip folder holding config.json; it is
                        // set before parsing.
                        File inPutfile = new File(dirpath, "config.json");
                        styleInfo.mlocalpath = inPutfile.getParent();
                        try {
                            CommonStyleUtils.getConfig(inPutfile, styleInfo);
                        } catch (final Exception e) {
                            // If the config cannot be read, onEnd reports failure instead of using the style.
                            mConfigFailed = true;
                        }
                    }
                });
            } catch (IOException e1) {
                // An IOException while unzipping reports failure, and the zip is left on disk.
                e1.printStackTrace();
                if (mAutoVideoI != null) {
                    mAutoVideoI.fail("随机贴纸");
                }
            }
        } else if (mAutoVideoI != null) {
            mAutoVideoI.fail("随机贴纸");
        }
    }
}
