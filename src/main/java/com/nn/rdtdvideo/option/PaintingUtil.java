/*
 * Adds a picture-in-picture overlay taken from the URL in VideoOptionBean.getSubStr to the current
 * video. When no file is given, autoPainting calls downPainting, whose success callback calls
 * autoPainting again with the saved file. That file is imported through ImportModel, and
 * onMixItemAdd turns the result into a CollageInfo and writes the collage list to CollageManager,
 * the activity, its database, TempVideoParams and VEAPI before reloading. The context must be a
 * VideoQuickBaseActivity, because both onMixItemAdd and clearPainting cast it. clearPainting
 * empties the same lists.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.graphics.RectF;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoOptionBean;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.nn.rdtdvideo.myinterface.DownloadI;
import com.nn.rdtdvideo.util.DownUtil;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.dalrivio.pro.api.VEAPI;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.model.CollageInfo;
import com.dalrivio.publik.mvp.model.CollageFragmentModel;
import com.dalrivio.publik.mvp.model.ImportModel;
import com.dalrivio.publik.ui.SubInfo;
import com.dalrivio.publik.undo.handler.EditUndoHandler;
import com.dalrivio.publik.utils.CollageManager;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PaintingUtil {

    /**
     * 自动画中画 mHandler.pause();
     *
     * @param context      上下文
     * @param videoBean
     * @param mHandler
     * @param autoVideoI
     * @param file         为空时先下载
     */
    public static void autoPainting(final Context context, final VideoOptionBean videoBean, final IVideoEditorHandler mHandler, final AutoVideoI autoVideoI, File file) {
        // A missing bean, or an empty resource URL, fails at once.
        if (videoBean == null || BaseLangUtil.isEmpty(videoBean.getSubStr())) {
            if (autoVideoI != null) {
                autoVideoI.fail("画中画");
            }
            return;
        }
        if (file == null) {
            downPainting(videoBean.getSubStr(), context, videoBean, mHandler, autoVideoI);
        } else {
            // Playback is paused before the overlay is imported and the timeline is changed.
            mHandler.pause();
            try {
                List<MediaObject> imageList = new ArrayList<>();
                imageList.add(new MediaObject(file.getAbsolutePath()));
                ImportModel importModel = new ImportModel(context);
                importModel.onImport(imageList, new ImportModel.CallBack() {
                    @Override
                    public void onResult(List<MediaObject> mediaObjects) {
                        try {
                            // 添加到视频编辑界面
                            onMixItemAdd(mediaObjects.get(0), videoBean, mHandler, context, autoVideoI);
                        } catch (Exception e) {
                            if (autoVideoI != null) {
                                autoVideoI.fail("画中画");
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (autoVideoI != null) {
                            autoVideoI.fail("画中画");
                        }
                    }
                });
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                if (autoVideoI != null) {
                    autoVideoI.fail("画中画");
                }
            }
        }
    }

    private static void onMixItemAdd(MediaObject object, VideoOptionBean videoBean, IVideoEditorHandler mHandler, Context context, AutoVideoI autoVideoI) {
       
        // The model starts from the undo handler's collage list, so the new overlay joins any
        // overlays already present.
        CollageFragmentModel model = new CollageFragmentModel(EditUndoHandler.getInstance(context).getCollageList());

        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) context;
        if (activity.getMLinearWords() == null) {
            if (autoVideoI != null) {
                autoVideoI.fail("画中画");
            }
            return;
        }
        // The overlay covers the rectangle from (0,0) to (1,1) with blending on.
        object.setShowRectF(new RectF(0, 0, 1, 1));
        object.setBlendEnabled(true);
        // Times are converted from milliseconds to seconds. With a 20000 ms video, a 30 s clip and
        // the playhead at 5000 ms, the source range is 0..20 and the timeline range is 5..20.
        float duration = Utils.ms2s(mHandler.getDuration());
        object.setTimeRange(0, Math.min(object.getIntrinsicDuration(), duration));
        object.setTimelineRange(Utils.ms2s(mHandler.getCurrentPosition()), duration);
        // The strength is a percentage, so 60 gives an alpha of 0.6.
        object.setAlpha(videoBean.getTranStrong()/100.0f);//透明度

        // The SubInfo stores the timeline range back in milliseconds, with the object's hashCode
        // as its id.
        CollageInfo info = new CollageInfo(object, null,
                new SubInfo(Utils.s2ms(object.getTimelineFrom()), Utils.s2ms(object.getTimelineTo()), object.hashCode()));
        CollageManager.udpate(info);
        model.updata(info);

        // The activity's list is replaced by the model's list, and the database sync is given a
        // separate copy.
        activity.getCollageInfos().clear();
        activity.getCollageInfos().addAll(model.getList());

        activity.getmVideoEditModel().syncCollogeDB(context, new ArrayList<>(model.getList()));

        TempVideoParams.getInstance().setCollageList(model.getList());
        // VEAPI gets TempVideoParams' duration-checked list rather than the raw list.
        VEAPI.getInstance().getShortVideoInfo()
                .setCollageInfos(TempVideoParams.getInstance().getCollageDurationChecked());

        mHandler.reload(false);
        if (autoVideoI != null) {
            autoVideoI.success("画中画");
        }
    }

    private static void downPainting(String url, final Context context, final VideoOptionBean videoBean, final IVideoEditorHandler mHandler, final AutoVideoI autoVideoI) {
        DownUtil.downloadFile(context, url, true, new DownloadI() {
            @Override
            public void downloadSuccess(File file) {
                LogUtil.d("0.0", "回调保存成功：" + file.getAbsolutePath());
                // Calling autoPainting again with the saved file runs the import branch.
                autoPainting(context, videoBean, mHandler, autoVideoI, file);
            }

            @Override
            public void downloadFail() {
                ToastUtil.show(context, "资源下载失败");
                if (autoVideoI != null) {
                    autoVideoI.fail("画中画");
                }
            }
        });
    }

    /**
     * Removes every overlay in the activity, not only ones added here, and reloads.
     */
    public static void clearPainting(Context context, IVideoEditorHandler mHandler) {
        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) context;
        activity.getCollageInfos().clear();
        activity.getmVideoEditModel().syncCollogeDB(context, new ArrayList<>());
        TempVideoParams.getInstance().setCollageList(new ArrayList<>());
        VEAPI.getInstance().getShortVideoInfo().setCollageInfos(TempVideoParams.getInstance().getCollageDurationChecked());
        mHandler.reload(false);
    }
}
