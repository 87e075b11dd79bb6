/*
 * Turns a list of VideoOptionBean entries into edits on a video editor. autoVideo first calls
 * clearVideo, then hands each entry, by its optionType, to the option utility for that type, which
 * reports back through the shared AutoVideoI callback, and finally reloads the editor.
 * getAutoOptionList and getVideoOptionList build such lists, while getOptionByType and
 * moveLastPostion search and reorder them. addVideoTitle and autoVideoCanvas reapply only the
 * canvas and text parts. createNewVideoScene rebuilds the activity's scene list from files through
 * an asynchronous import, and a static Timer guarded by the class lock sends a fail callback after
 * 30 seconds unless removeBtnListener or a newer addBtnListener runs first.
 */
package com.nn.rdtdvideo;

import android.content.Context;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.bean.TextStyleBean;
import com.nn.rdtdvideo.option.BackgroundUtil;
import com.nn.rdtdvideo.option.CropUtil;
import com.nn.rdtdvideo.option.EffectUtil;
import com.nn.rdtdvideo.option.FitlerUtil;
import com.nn.rdtdvideo.option.FlipUtil;
import com.nn.rdtdvideo.option.MVUtil;
import com.nn.rdtdvideo.option.MusicUtil;
import com.nn.rdtdvideo.option.PaintingUtil;
import com.nn.rdtdvideo.option.SpeedUtil;
import com.nn.rdtdvideo.option.StickerUtil;
import com.nn.rdtdvideo.option.VoiceUtil;
import com.nn.rdtdvideo.option.WorldUtil;
import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.listener.IEffectHandler;
import com.dalrivio.publik.mvp.model.ImportModel;
import com.dalrivio.publik.utils.IParamHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VideoActionUtil {
    private static String TAG = "ActionUtil";
    //--------------按钮类型----------------
    public static final int OPTION_TYPE_LVJING = 0;//滤镜
    /**
     * These values are stored in VideoOptionBean.optionType.
     */
    public static final int OPTION_TYPE_BIANSHENG = 1;//变声
    /**
     * getVideoOptionList uses its loop index directly as the type for indexes 0, 2, 4, 5 and 8
     * instead of these constants, so renumbering them changes which options that list produces.
     */
    public static final int OPTION_TYPE_YINXIAO = 2;//音效
    public static final int OPTION_TYPE_MV = 3;//mv
    public static final int OPTION_TYPE_TEXIAO = 4;//特效
    public static final int OPTION_TYPE_FENPING = 5;//分屏
    public static final int OPTION_TYPE_JIANSU = 6;//减速
    public static final int OPTION_TYPE_JIASU = 7;//加速
    public static final int OPTION_TYPE_ZHUANCHANG = 8;//转场
    public static final int OPTION_TYPE_TIEZHI = 9;//贴纸
    public static final int OPTION_TYPE_QUYUANSHENG = 10;//去原声
    public static final int OPTION_TYPE_ZUOYOUFANZHUAN = 11;//左右翻转
    public static final int OPTION_TYPE_HUABU = 12;//画布
    public static final int OPTION_TYPE_SHUIYIN = 13;//水印
    public static final int OPTION_TYPE_PAINTINT = 14;//蒙版特效
    public static final int OPTION_TYPE_SUOFANG = 15;//缩放

    /**
     * 自动给视频添加特效
     *
     * @param context
     * @param quickTag
     * @param name
     * @param textStyleBeans
     * @param ieh
     * @param iph
     * @param eh
     * @param avi
     */
    public static void autoVideo(Context context, List<VideoOptionBean> quickTag, String name, List<TextStyleBean> textStyleBeans, IVideoEditorHandler ieh, IParamHandler iph, IEffectHandler eh, AutoVideoI avi) {
        LogUtil.e(TAG, "剪辑开始---剪辑开始---剪辑开始---剪辑开始---剪辑开始---剪辑开始");
        // Any exception thrown while dispatching, including from option utilities called
        // synchronously here, is logged and reported through avi.fail.
        try {
            // A null list is reported as failure and an empty one as success, both with an empty
            // message, and both return before clearVideo, so the editor is left untouched.
            if (quickTag == null) {
                avi.fail("");
                return;
            }
            if (quickTag.size() == 0) {
                avi.success("");
                return;
            }
            //判断有无画布
            if (!BaseLangUtil.isEmpty(name)) {
                // When a name is given, a HUABU entry is appended to the caller's own list if none
                // exists, so the caller sees the addition and the loop below processes it as the
                // last entry.
                VideoOptionBean optionBean = getOptionByType(quickTag, OPTION_TYPE_HUABU);
                if (optionBean == null) {
                    quickTag.add(new VideoOptionBean(OPTION_TYPE_HUABU, "添加画布"));
                }
            }
            // Clearing runs before any option is applied, so each run starts after every option
            // utility's clear call and a reload.
            clearVideo(context, ieh, eh, iph);
            // Each utility gets avi, or a wrapper of it, and reports on its own, so avi may
            // receive several success or fail calls for one run.
            for (VideoOptionBean optionBean : quickTag) {
                // Every recognised case first overwrites optionTitle on the caller's entry, so the
                // caller's list carries these titles after the run and the log line below prints
                // them.
                switch (optionBean.getOptionType()) {
                    case OPTION_TYPE_LVJING://滤镜
                        optionBean.setOptionTitle("随机滤镜");
                        // The filter gets a wrapper callback so the canvas is applied only after
                        // the filter succeeds; the HUABU case below skips its own background call
                        // whenever a LVJING entry exists, so with both present the canvas is added
                        // once, from here.
                        FitlerUtil.addAutoFitler(context, -1, ieh, new AutoVideoI() {
                            @Override
                            public void success(String msg) {
                                if (avi != null) {
                                    avi.success(msg);
                                }
                                //滤镜完成后添加画布
                                VideoOptionBean optionBean1 = getOptionByType(quickTag, OPTION_TYPE_HUABU);
                                if (optionBean1 != null) {
                                    BackgroundUtil.addAutoBackground(context, ieh, avi, optionBean1.getSubType(), optionBean1.getSubStr(), null, !BaseLangUtil.isEmpty(name));
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                // A failed filter is forwarded, and in that case no canvas is
                                // added even if a HUABU entry exists.
                                if (avi != null) {
                                    avi.fail(msg);
                                }
                            }

                            @Override
                            public void downFile(int progress) {

                            }
                        }, optionBean.getFitlerStrong());
                        break;
                    case OPTION_TYPE_BIANSHENG://变声
                        optionBean.setOptionTitle("随机变声");
                        VoiceUtil.addAutoVoice(context, ieh, optionBean.getSubType(), iph, avi);
                        break;
                    case OPTION_TYPE_YINXIAO://音效
                        optionBean.setOptionTitle("添加音效");
                        MusicUtil.addAutoMusic(context, -1, ieh, avi, optionBean.getVolumn());
                        break;
                    case OPTION_TYPE_MV://MV
                        optionBean.setOptionTitle("随机MV");
                        MVUtil.addAutoMV(context, -1, ieh, iph, avi);
                        break;
                    case OPTION_TYPE_TEXIAO://特效
                        optionBean.setOptionTitle("添加特效");
                        // The third argument is all that separates OPTION_TYPE_TEXIAO (0),
                        // OPTION_TYPE_FENPING (1) and OPTION_TYPE_ZHUANCHANG (2) in these calls.
                        EffectUtil.addAutoEffec(context, -1, 0, ieh, eh, avi);
                        break;
                    case OPTION_TYPE_FENPING://分屏
                        optionBean.setOptionTitle("添加分屏特效");
                        EffectUtil.addAutoEffec(context, -1, 1, ieh, eh, avi);
                        break;
                    case OPTION_TYPE_JIANSU://减速
                        optionBean.setOptionTitle("变速减速");
                        // JIANSU and JIASU differ only in the second argument, -1 here and 1
                        // below; both pass the entry's voiceSpeed, which defaults to 1.02f.
                        SpeedUtil.addAutoSpeed(context, -1, ieh, avi, optionBean.getVoiceSpeed());
                        break;
                    case OPTION_TYPE_JIASU://加速
                        optionBean.setOptionTitle("变速加速");
                        SpeedUtil.addAutoSpeed(context, 1, ieh, avi, optionBean.getVoiceSpeed());
                        break;
                    case OPTION_TYPE_ZHUANCHANG://转场
                        optionBean.setOptionTitle("添加特效转场");
                        EffectUtil.addAutoEffec(context, -1, 2, ieh, eh, avi);
                        break;
                    case OPTION_TYPE_TIEZHI://贴纸
                        optionBean.setOptionTitle("贴纸");
                        StickerUtil.addAutoSticker(context, -1, ieh, avi);
                        break;
                    case OPTION_TYPE_QUYUANSHENG://去原声
                        optionBean.setOptionTitle("去视频原声");
                        VoiceUtil.removeVideoVoice(ieh, iph, avi);
                        break;
                    case OPTION_TYPE_ZUOYOUFANZHUAN://左右翻转
                        optionBean.setOptionTitle("左右翻转");
                        FlipUtil.addFlipAction(context, ieh, avi);
                        break;
                    case OPTION_TYPE_HUABU://画布
                        optionBean.setOptionTitle("画布");
                        //如果有滤镜就不添加
                        VideoOptionBean optionBean1 = getOptionByType(quickTag, OPTION_TYPE_LVJING);
                        // Skipped when a LVJING entry exists, because the filter callback above
                        // adds the canvas instead; otherwise the canvas is added here right away.
                        if (optionBean1 == null) {
                            BackgroundUtil.addAutoBackground(context, ieh, avi, optionBean.getSubType(), optionBean.getSubStr(), null, !BaseLangUtil.isEmpty(name));
                        }
                        break;
                    case OPTION_TYPE_SHUIYIN://水印
                        optionBean.setOptionTitle("添加水印");
                        // Watermark text comes from the entry's waterStr plus the caller's name
                        // and textStyleBeans; the six-argument overload passes an empty name and
                        // null textStyleBeans.
                        WorldUtil.addAutoWorld(context, -1, optionBean.getWaterStr(), name, textStyleBeans, ieh, avi);
                        break;
                    case OPTION_TYPE_PAINTINT://蒙版特效
                        optionBean.setOptionTitle("添加蒙版");
                        // Unlike the other cases, the whole entry is passed rather than single
                        // fields.
                        PaintingUtil.autoPainting(context, optionBean, ieh, avi, null);
                        break;
                    case OPTION_TYPE_SUOFANG://缩放
                        optionBean.setOptionTitle("裁剪缩放");
                        CropUtil.addAutoCrop(context, ieh, avi);
                        break;
                    default:
                        // An unknown type still counts as success, so unrecognised entries never
                        // stop the run.
                        avi.success("未找到效果");
                        break;
                }
                LogUtil.e(TAG, "剪辑---" + optionBean.getOptionTitle() + "---" + optionBean.getOptionType());
            }
            // A single reload follows the dispatch; callbacks that fire after this point, such as
            // the canvas added after the filter, are not followed by a reload here.
            ieh.reload(false);

        } catch (Exception e) {
            LogUtil.e("0.0", e.toString());
            avi.fail(e.toString());
        }
    }

    /**
     * Delegates to the full overload with an empty name and null textStyleBeans.
     */
    public static void autoVideo(Context context, List<VideoOptionBean> quickTag, IVideoEditorHandler ieh, IParamHandler iph, IEffectHandler eh, AutoVideoI avi) {
        autoVideo(context, quickTag, "", null, ieh, iph, eh, avi);
    }

    /**
     * 根据类型找到list中为该类型的对象
     *
     * @param list
     * @param type
     * @return
     */
    public static VideoOptionBean getOptionByType(List<VideoOptionBean> list, int type) {
        // Returns the first entry with a matching optionType, or null when the list is null or
        // holds no such entry.
        VideoOptionBean optionBean = null;
        if (list == null) {
            return null;
        }
        for (VideoOptionBean bean : list) {
            if (bean.getOptionType() == type) {
                optionBean = bean;
                break;
            }
        }

        return optionBean;
    }

    /**
     * 清除原有的特效
     * 每次开始都清除所有
     */
    public static void clearVideo(Context context, IVideoEditorHandler ieh, IEffectHandler eh, IParamHandler iph) {
        // autoVideo calls this before applying options: each of twelve option utilities gets its
        // clear call in turn, and a reload then applies the result.
        LogUtil.d(TAG, "清除滤镜");
        FitlerUtil.clearAutoFitler(ieh);
        LogUtil.d(TAG, "清除所有特效");
        EffectUtil.clearAutoEffec(ieh, eh);
        LogUtil.d(TAG, "清除音乐");
        MusicUtil.clearAutoMusic(context, ieh);
        LogUtil.d(TAG, "清除MV");
        MVUtil.clearAutoMV(ieh, iph);
        LogUtil.d(TAG, "速度恢复");
        SpeedUtil.clearAutoSpeed(context, ieh);
        LogUtil.d(TAG, "清除变声");
        VoiceUtil.clearAutoVoice(context, iph);
        LogUtil.d(TAG, "清除贴纸");
        StickerUtil.clearAutoSticker(context, ieh);
        LogUtil.d(TAG, "清除左右翻转");
        FlipUtil.clearFlip(context, ieh);
        LogUtil.d(TAG, "清除画布");
        BackgroundUtil.clearAutoBackground(context, ieh, eh);
        LogUtil.d(TAG, "清除文字水印");
        WorldUtil.clearWorld(context, ieh);
        PaintingUtil.clearPainting(context, ieh);
        CropUtil.clearAutoCrop(context, ieh);
        // This reload happens before autoVideo starts applying options and is separate from the
        // reload at its end.
        ieh.reload(false);
    }

    public static void loadResInfo(Context context) {
        // Loads data for eight option utilities; painting, crop, flip and speed have no loader
        // here, and only the MV, voice, music and text loaders take the context.
        MVUtil.loadMVData(context);
        FitlerUtil.loadFitlerData();
        VoiceUtil.loadVoiceData(context);
        MusicUtil.loadMusicData(context);
        EffectUtil.loadEffectData();
        StickerUtil.loadStickerData();
        BackgroundUtil.loadBackgroundData();
        WorldUtil.loadWorldResouse(context);
    }

    /**
     * 获取自动的选项集合
     * <p>
     * 自带：滤镜、画布、贴纸、加速、水印
     *
     * @return
     */
    public static List<VideoOptionBean> getAutoOptionList(List<VideoOptionBean> list, OptionBean optionBean) {
        // temp always starts with five fixed entries (LVJING, HUABU, TIEZHI, JIASU, SHUIYIN),
        // which is the whole result when list is null or empty; otherwise up to two more are drawn
        // at random from list plus a ZUOYOUFANZHUAN entry.
        List<VideoOptionBean> animlist = new ArrayList<>();
        List<VideoOptionBean> temp = new ArrayList<>();
        temp.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_LVJING, "添加滤镜"));
        temp.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_HUABU, "添加画布"));
        temp.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_TIEZHI, "添加贴纸"));
        temp.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_JIASU, "加速"));
        temp.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_SHUIYIN, "水印"));
        if (list != null && list.size() > 0) {
            animlist.addAll(list);
            // ZUOYOUFANZHUAN is not among temp's types, so it is always a candidate and a
            // non-empty list always yields at least six entries.
            animlist.add(new VideoOptionBean(VideoActionUtil.OPTION_TYPE_ZUOYOUFANZHUAN, "左右翻转"));
            //去除list中的mv
            VideoOptionBean mv = null;
            // If several MV entries exist, the last one found is removed; with none, mv stays null
            // and ArrayList.remove(null) removes nothing.
            for (VideoOptionBean vob : animlist) {
                if (vob.getOptionType() == VideoActionUtil.OPTION_TYPE_MV) {
                    mv = vob;
                }
            }
            animlist.remove(mv);
            //随机两个
            for (int i = 0; i < 2; ) {
                //没有可选的新类型时停止
                boolean hasCandidate = false;
                // Loop guard: when every type left in animlist is already in temp, the random draw
                // below could never succeed, so the loop stops here instead.
                for (VideoOptionBean vob : animlist) {
                    if (getOptionByType(temp, vob.getOptionType()) == null) {
                        hasCandidate = true;
                        break;
                    }
                }
                if (!hasCandidate) {
                    break;
                }
                // Draws may repeat, and a hit on a type already in temp only retries without
                // counting. Example: list [MV, TIEZHI, YINXIAO] gives animlist [TIEZHI, YINXIAO,
                // ZUOYOUFANZHUAN]; TIEZHI draws are retried until YINXIAO and ZUOYOUFANZHUAN are
                // both added, giving seven entries.
                int index = new Random().nextInt(animlist.size());
                VideoOptionBean option = animlist.get(index);
                //根据type判断重复
                boolean alreadyAdded = false;
                for (int j = 0; j < temp.size(); j++) {
                    if (temp.get(j).getOptionType() == option.getOptionType()) {
                        alreadyAdded = true;
                    }
                }
                // i grows only when a new type is added, so at most two entries are drawn.
                if (!alreadyAdded) {
                    temp.add(option);
                    i++;
                }

            }
        }

        // Drawn entries are the caller's own objects placed into temp by reference, so later title
        // changes made by autoVideo reach them.
        return temp;
    }

    /**
     * 添加自动添加的文字
     *
     * @param context
     * @param name
     * @param textStyleBeans
     * @param temp
     * @param ieh
     * @param avi
     */
    public static void addVideoTitle(Context context, String name, List<TextStyleBean> textStyleBeans, List<VideoOptionBean> temp, IVideoEditorHandler ieh, AutoVideoI avi) {
        //清除文字水印
        WorldUtil.clearWorld(context, ieh);

        // Missing SHUIYIN or HUABU entries are replaced by fresh two-argument beans, whose
        // waterStr and subStr are null and subType is 0, so canvas and text are always applied.
        // Only the text utility is cleared before both are applied, canvas first.
        VideoOptionBean shuiyinOption = getOptionByType(temp, OPTION_TYPE_SHUIYIN);
        if (shuiyinOption == null) {
            shuiyinOption = new VideoOptionBean(OPTION_TYPE_SHUIYIN, "添加水印");//创建默认情况
        }

        VideoOptionBean huabuOption = getOptionByType(temp, OPTION_TYPE_HUABU);
        if (huabuOption == null) {
            huabuOption = new VideoOptionBean(OPTION_TYPE_HUABU, "添加画布");
        }
        //画布
        BackgroundUtil.addAutoBackground(context, ieh, avi, huabuOption.getSubType(), huabuOption.getSubStr(), null, !BaseLangUtil.isEmpty(name));
        //水印
        WorldUtil.addAutoWorld(context, -1, shuiyinOption.getWaterStr(), name, textStyleBeans, ieh, avi);
        //重新加载
        ieh.reload(false);
    }

    /**
     * 获取数据源list
     *
     * @return
     */
    public static List<VideoOptionBean> getVideoOptionList() {
        // Builds nine entries whose type starts as the index i; indexes 1, 3, 6 and 7 are then
        // remapped to TIEZHI, SHUIYIN, ZUOYOUFANZHUAN and HUABU, giving types 0, 9, 2, 13, 4, 5,
        // 11, 12, 8 in that order.
        List<VideoOptionBean> temp = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            VideoOptionBean videoOptionBean = new VideoOptionBean();
            videoOptionBean.setOptionType(i);
            switch (i) {
                case 0://  滤镜
                    videoOptionBean.setOptionTitle("添加滤镜");
                    break;
                case 1:// 贴纸
                    videoOptionBean.setOptionType(OPTION_TYPE_TIEZHI);
                    videoOptionBean.setOptionTitle("贴纸");
                    break;
                case 2:// 音效
                    videoOptionBean.setOptionTitle("添加音效");
                    break;
                case 3:// 水印
                    videoOptionBean.setOptionType(OPTION_TYPE_SHUIYIN);
                    videoOptionBean.setOptionTitle("文字水印");
                    break;
                case 4:// 效果
                    videoOptionBean.setOptionTitle("添加特效");
                    break;
                case 5:// 分屏
                    videoOptionBean.setOptionTitle("添加分屏");
                    break;
                case 6:// 左右翻转
                    videoOptionBean.setOptionType(OPTION_TYPE_ZUOYOUFANZHUAN);
                    videoOptionBean.setOptionTitle("左右翻转");
                    break;
                case 7:// 画布
                    videoOptionBean.setOptionType(OPTION_TYPE_HUABU);
                    videoOptionBean.setOptionTitle("添加画布");
                    // Only the canvas entry gets subType -1; the others keep the default 0.
                    videoOptionBean.setSubType(-1);
                    break;
                case 8:// 添加转场
                    videoOptionBean.setOptionTitle("添加转场");
                    break;
            }
            temp.add(videoOptionBean);
        }

        return temp;
    }

    /**
     * 创建新的片段
     *
     * @param activity
     * @param ieh
     * @param list
     */
    public static void createNewVideoScene(final VideoQuickBaseActivity activity, final IVideoEditorHandler ieh, List<File> list) {
        try {
            // A null or empty file list does nothing, leaving the scene list as it was.
            if (null != list && list.size() > 0) {
                LogUtil.d("0.0", "回调downResult成功999999");
                List<MediaObject> srcList = new ArrayList<>();
                for (File f : list) {
                    String path = f.getAbsolutePath();
                    MediaObject obj = new MediaObject(activity, path);
                    srcList.add(obj);
                }
                //Scene集合，用于保存导入的视频
                List<Scene> sceneList = activity.getSceneList();
                // The activity's scenes are emptied now and refilled in onResult. If onFailed
                // is called, the previous scenes are put back.
                final List<Scene> oldScenes = new ArrayList<>(sceneList);
                sceneList.clear();
                ImportModel importModel = new ImportModel(activity);
                importModel.onImport(srcList, new ImportModel.CallBack() {
                    @Override
                    public void onResult(List<MediaObject> list) {
                        // Loops over srcList's size and reads the imported list by the same index,
                        // so the imported list must hold at least as many entries as srcList; each
                        // imported item goes into its own new Scene, in file order.
                        for (int i = 0; i < srcList.size(); i++) {
                            MediaObject fastItem = list.get(i);
                            Scene scene = VirtualVideo.createScene();
                            scene.addMedia(fastItem);
                            sceneList.add(scene);
                        }
                        ieh.reload(false);
                    }

                    @Override
                    public void onFailed() {
                        sceneList.addAll(oldScenes);
                        ieh.reload(false);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown before or during the import call are only logged, and the caller
            // gets no signal.
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 仅仅添加画布
     *
     * @param context
     * @param tag
     * @param name
     * @param ieh
     * @param iph
     * @param effectHandler
     * @param avi
     */
    public static void autoVideoCanvas(Context context, VideoOptionBean tag, String name, IVideoEditorHandler ieh, IParamHandler iph, IEffectHandler effectHandler, AutoVideoI avi) {
        // Does nothing for a null tag; unlike autoVideo, it neither clears nor reloads, and it
        // calls the canvas-specific background method.
        if (tag != null) {
            BackgroundUtil.addAutoCanvasBackground(context, ieh, avi, tag.getSubType(), tag.getSubStr(), null, !BaseLangUtil.isEmpty(name));
        }
    }

    /**
     * 将指定类型的选项移动到指定位置，位置无效时移动到最后面
     *
     * @param tags
     * @param optionType
     * @param position
     */
    public static void moveLastPostion(List<VideoOptionBean> tags, int optionType, int position) {
        if (tags == null) {
            return;
        }
        VideoOptionBean videoOptionBean = null;
        for (VideoOptionBean bean : tags) {
            if (bean.getOptionType() == optionType) {
                videoOptionBean = bean;
                break;
            }
        }
        // Only the first entry of that type moves, and the position is checked against the size
        // after removal. With five entries, moving index 0 to position 4 finds size 4, so the
        // entry is appended and ends at index 4; position 2 inserts it at index 2. A negative
        // position also appends, and no match leaves the list unchanged.
        if (videoOptionBean != null) {
            tags.remove(videoOptionBean);
            if (position < 0 || position >= tags.size()) {
                tags.add(videoOptionBean);
            } else {
                tags.add(position, videoOptionBean);
            }
        }
    }

    /**
     * Starts a 30000 ms one-shot timeout; any previous timer is cancelled first, so only the most
     * recent call can fire.
     */
    public static synchronized void addBtnListener(final BtnVidoI btnVidoI) {

        if (timer != null) {
            removeBtnListener();
        }
        final Timer ownTimer = new Timer();
        timer = ownTimer;
        ownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the thread that called
                // addBtnListener.
                if (btnVidoI != null) {
                    btnVidoI.fail("强制改变 一键成片按钮状态");
                }
                // The identity check under the class lock keeps an expired task from cancelling a
                // newer timer that addBtnListener installed in the meantime.
                synchronized (VideoActionUtil.class) {
                    if (timer == ownTimer) {
                        removeBtnListener();
                    }
                }
            }
        }, 30000);
    }

    /**
     * Cancels a pending timeout so its fail callback is not sent; does nothing when no timer is
     * pending.
     */
    public static synchronized void removeBtnListener() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shared by all callers and read or written only inside methods or blocks locked on
     * VideoActionUtil.class.
     */
    private static Timer timer;
}
