/*
 * Keeps three static pools of effect descriptors (general, split-screen and transition) and adds
 * one of them to the editor's effect list on request. loadEffectData fills the pools in the
 * background. Its category callback sends two named categories to the split-screen and transition
 * models and drops those plus three others. It then loads one remaining category at random into
 * the general pool. addAutoEffec reads only the pools, so it reports failure until the data
 * callbacks have run. When the chosen effect has no local file, downEffect fetches and unzips it,
 * registers it with EffectManager and calls addAutoEffec again with the same position.
 */
package com.nn.rdtdvideo.option;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.models.EffectInfo;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.R;
import com.dalrivio.publik.database.EffectData;
import com.dalrivio.publik.listener.IEffectHandler;
import com.dalrivio.publik.model.DownLoadInfo;
import com.dalrivio.publik.model.EffectFilterInfo;
import com.dalrivio.publik.model.ISortApi;
import com.dalrivio.publik.mvp.model.SortModel;
import com.dalrivio.publik.utils.EffectManager;
import com.dalrivio.publik.utils.FileUtils;
import com.dalrivio.publik.utils.PathUtils;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EffectUtil {
    private static String TAG = "ActionUtil";
    /**
     * General pool, rebuilt by sortModel's onData from one random category, minus every name that
     * ifFitler rejects.
     */
    private static ArrayList<EffectFilterInfo> effectList = new ArrayList<>();
    /**
     * Split-screen pool, rebuilt by fpModel's onData with only the entries whose name matches one
     * of three fixed strings.
     */
    public static ArrayList<EffectFilterInfo> fpEffectList = new ArrayList<>();
    private static ArrayList<EffectFilterInfo> zcEffectList = new ArrayList<>();
    /**
     * Index of the category that sortModel's onSort picked from the trimmed list; downEffect
     * passes it into DownLoadInfo.
     */
    private static int currentSortIndex;
    /**
     * fpModel and zcModel are used inside sortModel's onSort, so loadEffectData assigns all three
     * before it calls getApiSort.
     */
    private static SortModel sortModel;
    private static SortModel fpModel;
    private static SortModel zcModel;

    /**
     * Picks one effect from the pool chosen by effectType and appends it to the editor's existing
     * effects. A position of -1 means a random index. An empty pool or an index past the end
     * reports fail with the type's title. If the effect is not yet on disk, it is downloaded and
     * this method runs again from the download callback.
     */
    public static void addAutoEffec(Context context, int position, int effectType, IVideoEditorHandler iVideoEditorHandler, IEffectHandler iEffectHandler, AutoVideoI autoVideoI) {
        List arrayList = new ArrayList();
        String title = "添加特效";
        // 0: general effects, 1: split-screen effects, 2: transition effects
        switch (effectType) {
            case 0: {
                arrayList.addAll(effectList);
                break;
            }
            case 1: {
                arrayList.addAll(fpEffectList);
                title = "添加分屏特效";
                break;
            }
            case 2: {
                arrayList.addAll(zcEffectList);
                title = "添加转场特效";
                break;
            }
        }
        if (arrayList.size() == 0) {
            if (autoVideoI != null) {
                autoVideoI.fail(title);
            }
            return;
        }
        // With position -1 the effect is drawn uniformly from the pool; any other position is used
        // as a direct index, so it must be zero or more.
        Random random = new Random();
        if (position == -1) {
            position = random.nextInt(arrayList.size());
        }
        if (position >= arrayList.size()) {
            if (autoVideoI != null) {
                autoVideoI.fail(title);
            }
            return;
        }
        EffectFilterInfo effectFilterInfo = (EffectFilterInfo) arrayList.get(position);
        // The effect's id comes from EffectManager's registration of its file, which
        // registerFilter creates after a download, so only effects with a local file reach this
        // branch.
        if (FileUtils.isExist(effectFilterInfo.getLocalPath())) {
            int effectId = EffectManager.getInstance().getRegistered(effectFilterInfo.getFile());
            // Timeline values are in seconds. For example, a 10000 ms video gives ms2s = 10. A
            // transition (type 2) then starts at 5, and with an effect duration of 0 it ends at 5
            // + 3 = 8. A general effect of duration 4 spans 0 to 4. A split-screen effect always
            // ends at 10.
            float ms2s = Utils.ms2s(iVideoEditorHandler.getDuration());
            float specialTimelineStart = 0;
            if (effectType == 2) {
                specialTimelineStart = ms2s / 2;
            }
            float specialTimelineEnd = effectFilterInfo.getDuration() + specialTimelineStart;
            // An effect with no positive duration of its own gets a 3 second span from its start.
            if (effectFilterInfo.getDuration() <= 0) {
                specialTimelineEnd += 3.0f;
            }
            // Clamps the end to the video length so that a long effect or a late transition start
            // never runs past the clip.
            if (specialTimelineEnd > ms2s) {
                specialTimelineEnd = ms2s;
            }
            // Split-screen effects cover everything from their start to the end of the video,
            // whatever their own duration.
            if (effectType == 1) {
                specialTimelineEnd = ms2s;
            }
            // The current list is extended rather than replaced, so earlier effects stay; a null
            // list is treated as empty.
            ArrayList<EffectInfo> arrayList2 = iEffectHandler.getEffectInfos();
            if (arrayList2 == null)
                arrayList2 = new ArrayList<>();
            EffectInfo effectInfo = new EffectInfo(effectId);
            effectInfo.setTimelineRange(specialTimelineStart, specialTimelineEnd);
            arrayList2.add(effectInfo);
            iEffectHandler.updateEffects(arrayList2);
            // Reload makes the player pick up the updated effect list before success is reported.
            iVideoEditorHandler.reload(false);
            if (autoVideoI != null) {
                autoVideoI.success(title);
            }
        } else {
            // Position and effectType are passed along so that, once the file is ready, the same
            // entry is chosen again instead of a new random one.
            downEffect(context, position, effectType, title, effectFilterInfo, iVideoEditorHandler, iEffectHandler, autoVideoI);
        }
    }

    /**
     * Removes every effect by clearing the handler's list and passing it back; unlike addAutoEffec
     * it does not reload the player.
     */
    public static void clearAutoEffec(IVideoEditorHandler iVideoEditorHandler, IEffectHandler iEffectHandler) {
        ArrayList<EffectInfo> list2 = iEffectHandler.getEffectInfos();
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        list2.clear();
        iEffectHandler.updateEffects(list2);
        LogUtil.d(TAG, "清除所有特效");

    }

    /**
     * Starts the asynchronous loading chain: getApiSort fetches the effect categories, sortModel's
     * onSort routes them to the three models, and each model's onData refills its pool. Nothing
     * here blocks.
     */
    public static void loadEffectData() {
        UIConfiguration configuration = SdkEntry.getSdkService().getUIConfig();
        fpModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {

            }

            @Override
            public void onData(List data, String url) {
                if (data == null)
                    return;
                fpEffectList.clear();
                List<EffectFilterInfo> arrayList = new ArrayList<>();
                for (EffectFilterInfo fpInfo : (List<EffectFilterInfo>) data) {
                    // Only the three names listed here enter the split-screen pool; every other
                    // entry of that category is dropped.
                    if ("左右两屏".equals(fpInfo.getName()) || "两屏".equals(fpInfo.getName()) || "三屏".equals(fpInfo.getName())) {
                        arrayList.add(fpInfo);
                    }
                }
                fpEffectList.addAll(arrayList);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List data) {

            }
        }, configuration.mResTypeUrl, configuration.getEffectUrl(), "specialeffects");
        zcModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {

            }

            @Override
            public void onData(List data, String url) {
                if (data == null)
                    return;
                zcEffectList.clear();
                // The transition pool takes the category's data as it is, with no name filtering.
                zcEffectList.addAll(data);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List data) {

            }
        }, configuration.mResTypeUrl, configuration.getEffectUrl(), "specialeffects");
        sortModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {
                if (sorts != null && sorts.size() > 0) {
                    ISortApi fp = null;
                    ISortApi zc = null;
                    ISortApi jx = null;
                    ISortApi mh = null;
                    ISortApi zy = null;
                    // If several categories share a name, the last one in the list wins.
                    for (int i = 0; i < sorts.size(); i++) {
                        ISortApi iSortApi = sorts.get(i);
                        if ("分屏".equals(iSortApi.getName())) {
                            fp = iSortApi;
                        } else if ("转场".equals(iSortApi.getName())) {
                            zc = iSortApi;
                        } else if ("定格".equals(iSortApi.getName())) {
                            jx = iSortApi;
                        } else if ("漫画".equals(iSortApi.getName())) {
                            mh = iSortApi;
                        } else if ("综艺".equals(iSortApi.getName())) {
                            zy = iSortApi;
                        }
                    }
                    // The split-screen and transition categories are each fetched through their
                    // own model, then removed so the random pick below can't land on them.
                    if (fp != null) {
                        fpModel.getEffectsData(fp.getId(), fp.getName());
                        sorts.remove(fp);
                    }
                    if (zc != null) {
                        zcModel.getEffectsData(zc.getId(), zc.getName());
                        sorts.remove(zc);
                    }
                    // These three categories are dropped without being loaded, so their effects
                    // never reach any pool.
                    if (jx != null) {
                        sorts.remove(jx);
                    }
                    if (mh != null) {
                        sorts.remove(mh);
                    }
                    if (zy != null) {
                        sorts.remove(zy);
                    }
                    // The general pool comes from a single category chosen at random among those
                    // left after the removals.
                    int index = new Random().nextInt(sorts.size());
                    currentSortIndex = index;
                    final ISortApi sortApi = sorts.get(currentSortIndex);
                    sortModel.getEffectsData(sortApi.getId(), sortApi.getName());
                }
            }

            @Override
            public void onData(List data, String url) {
                // The general pool is cleared before the null check, so a null response leaves it
                // empty.
                effectList.clear();
                if (data != null) {
                    for (EffectFilterInfo fitle : (List<EffectFilterInfo>) data) {
                        String name = fitle.getName();
                        boolean ifFilte = ifFitler(name);
                        if (!ifFilte) {
                            effectList.add(fitle);
                        }
                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List data) {

            }

        }, configuration.mResTypeUrl, configuration.getEffectUrl(), "specialeffects");
        sortModel.getApiSort();
    }

    /**
     * Returns true when the name exactly equals one of the fixed strings, which means the effect
     * is left out of the general pool. A null name matches nothing and is kept.
     */
    private static boolean ifFitler(String name) {
        String mfitler[] = new String[]{"心跳", "闪屏", "刀光剑影", "卷动", "70s", "圆形1", "圆形0", "水中倒影", "黑白漫画", "漫画", "闪白", "变色",
                "镜像", "哈哈镜", "马赛克", "幻觉", "TV", "聚光灯", "老电影", "望远镜", "抖音弹窗", "复古弹窗", "加载甜蜜", "彩虹爱心",
                "爱心光波", "放映机卡帧", "雾气2"};
        for (int i = 0; i < mfitler.length; i++) {
            if (mfitler[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void downEffect(Context context, final int position, final int effectType, final String title, final EffectFilterInfo info, final IVideoEditorHandler iVideoEditorHandler, final IEffectHandler iEffectHandler, final AutoVideoI autoVideoI) {
        // The download id is a hash of the effect's URL, while the destination file is named by
        // the MD5 of its file value through getDstPath.
        int id = Utils.getHash(info.getUrl());

        DownLoadUtils downLoadUtils = new DownLoadUtils(context, id, info.getFile(), getDstPath(info.getFile()));
        DownLoadInfo downLoadInfo = new DownLoadInfo(currentSortIndex, position, downLoadUtils);
        downLoadUtils.DownFile(new IDownListener() {
            @Override
            public void onFailed(long id, int errorCode) {
                // Only error code -1 shows the network toast, but fail is reported for every
                // error.
                if (errorCode == -1) {
                    Utils.autoToastNomal(context, R.string.please_check_network);
                }
                if (autoVideoI != null) {
                    autoVideoI.fail(title);
                }
            }

            @Override
            public void Finished(long id, String filePath) {
                // Requires context to be an Activity. If it has already been destroyed, the
                // archive is neither unzipped nor applied, and autoVideoI receives no callback.
                if (!((Activity) context).isDestroyed()) {
                    try {
                        // Each archive is unzipped into a folder named after the hash code of its
                        // downloaded path, under the filter directory.
                        File unzipDir = new File(PathUtils.getFilterPath(), String.valueOf(filePath.hashCode()));
                        String path = FileUtils.unzip(filePath, unzipDir.getAbsolutePath());
                        info.setLocalPath(path);
                        // Registration has to come before the retry, because addAutoEffec looks up
                        // the effect id through EffectManager and checks the local path set just
                        // above.
                        registerFilter(context, info, id, null, true);
                        addAutoEffec(context, position, effectType, iVideoEditorHandler, iEffectHandler, autoVideoI);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (autoVideoI != null) {
                            autoVideoI.fail(title);
                        }
                    }
                }
            }

            @Override
            public void onProgress(long id, int progress) {

            }

            // A canceled download is only logged; autoVideoI is not told.
            @Override
            public void Canceled(long id) {
                Log.e(TAG, "Canceled: xxx" + id);
            }
        });
    }

    /**
     * Builds the destination as the filter directory plus the MD5 of the argument, so effect
     * archives share that directory with filter downloads.
     */
    private static String getDstPath(String url) {
        return PathUtils.getFilterPath() + "/" + MD5.getMD5(url);
    }


    /**
     * isSave decides whether the info is also written to EffectData.
     */
    private static void registerFilter(Context context, EffectFilterInfo effectInfo, long id, String freezePath, boolean isSave) {
        // Order matters: add maps the file to its core filter id, which addAutoEffec later reads
        // back through getRegistered.
        EffectManager.getInstance().init(context, effectInfo);
        EffectManager.getInstance().add(effectInfo.getFile(), effectInfo.getCoreFilterId());
        effectInfo.setFreeZePath(freezePath);
        if (isSave)
            EffectData.getInstance().replace(effectInfo);
        EffectManager.getInstance().addEffectFilter(effectInfo);
    }
}
