/*
 * Picks an MV theme from a static list that loadMVData fills in the background, and applies it to
 * the editor by setting the theme head and tail times, the MV id and a zero original-sound mix.
 * addAutoMV works only after loadMVData has filled mvList; with an empty list it just reports
 * failure. An item whose package is not registered yet goes through downMV, whose Finished
 * callback registers the package, saves it through MVData and calls addAutoMV again with the same
 * index, so the apply branch runs. clearAutoMV undoes the same settings, and each outcome is
 * reported through AutoVideoI success or fail.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.test.andlang.util.ToastUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.alvaza.AlvaZa;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.models.MVInfo;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.R;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.database.MVData;
import com.dalrivio.publik.model.MVWebInfo;
import com.dalrivio.publik.mvp.model.ICallBack;
import com.dalrivio.publik.mvp.model.MVFragmentModel;
import com.dalrivio.publik.utils.IParamHandler;
import com.dalrivio.publik.utils.PathUtils;
import com.dalrivio.publik.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class MVUtil {
    private static String TAG = "ActionUtil";

    /**
     * Shared by every call in this class and filled only by loadMVData's callback. Nothing in this
     * class removes entries, so the list loads once per process.
     */
    private static List<MVWebInfo> mvList = new ArrayList<>();

    /**
     * 添加mv
     *
     * @param context
     * @param position     -1 表示随机
     * @param mHandler
     * @param paramHandler
     * @param autoVideoI
     */
    public static void addAutoMV(final Context context, int position, final IVideoEditorHandler mHandler, final IParamHandler paramHandler, final AutoVideoI autoVideoI) {
        if (mvList.size() == 0) {
            if (autoVideoI != null) {
                autoVideoI.fail("随机mv");
            }
            return;
        }
        // Position -1 picks a random index in 0..size-1; for example, with 5 items it is 0 to 4.
        // Any other position is used directly, and a value outside the list makes get throw
        // IndexOutOfBoundsException.
        Random random = new Random();
        int index = position;
        if (position == -1) {
            index = random.nextInt(mvList.size());
        }

        final MVWebInfo info = mvList.get(index);
        // An id other than -1 means the package is already registered with AlvaZa (set in downMV's
        // Finished), so it is applied without a download.
        if (info.getId() != -1) {//存在
            // The original sound is muted in both the saved parameters and the live editor so that
            // only the MV music is heard; clearAutoMV sets both back to 100.
            paramHandler.getParamData().setFactor(0);//原声设为0
            mHandler.getEditorVideo().setOriginalMixFactor(0);//原声设为0
            // Head and tail durations are the millisecond values that downMV stored after
            // converting them with s2ms.
            TempVideoParams.getInstance().setThemeHeader(info.getHeadDuration());
            TempVideoParams.getInstance().setThemeLast(info.getLastDuration());
            paramHandler.getParamData().setMVId(info.getId(), info.getAsp());
            mHandler.getEditorVideo().setMV(info.getId());
            mHandler.removeMvMusic(false);
            TempVideoParams.getInstance().recycleMusicObject();
            // Reload runs last so the editor picks up every setting above in one pass.
            mHandler.reload(false);

            if (autoVideoI != null) {
                autoVideoI.success("随机mv");
            }
            return;
        }

        // A network check result of 0 is treated as offline: a toast is shown and failure is
        // reported without starting a download.
        if (CoreUtils.checkNetworkInfo(context) == 0) {
            ToastUtil.show(context, R.string.please_open_wifi);

            if (autoVideoI != null) {
                autoVideoI.fail("随机mv");
            }
            return;
        }
        //下载
        downMV(context, index, info, mHandler, paramHandler,autoVideoI);
    }


    /***
     * 清除mv
     *
     * @param mHandler
     * @param paramHandler
     */
    public static void clearAutoMV(final IVideoEditorHandler mHandler, final IParamHandler paramHandler) {
        // Id -1 with ratio 0 matches the "not registered" value that addAutoMV tests for, and the
        // mix factor of 100 restores the original sound.
        TempVideoParams.getInstance().setThemeHeader(0);
        TempVideoParams.getInstance().setThemeLast(0);
        paramHandler.getParamData().setMVId(-1, 0.0f);
        mHandler.getEditorVideo().setMV(-1);
        mHandler.removeMvMusic(true);
        TempVideoParams.getInstance().recycleMusicObject();
        paramHandler.getParamData().setFactor(100);
        mHandler.getEditorVideo().setOriginalMixFactor(100);
    }

    private static void downMV(final Context context, final int position, final MVWebInfo info, final IVideoEditorHandler mHandler, final IParamHandler paramHandler, final AutoVideoI autoVideoI) {
        String url = info.getUrl();
        // The list position doubles as the download task id, and the target file is named from the
        // URL hash, so the same URL always downloads to the same zip.
        DownLoadUtils downLoadUtils = new DownLoadUtils(context, position, url, getMVFilePath(info));
        downLoadUtils.DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long taskId, int percent) {

            }

            @Override
            public void Finished(long taskId, String result) {
                LogUtil.i(TAG, "downMV Finished : " + result);
                try {
                    // 注册mv
                    MVInfo mvinfo = AlvaZa.registerMV(result);
                    if (mvinfo != null) {
                        info.setId(mvinfo.getId(), mvinfo.getAspectRatio());
                        info.setHeadDuration(Utils.s2ms(mvinfo.getHeadDuration()));
                        info.setLastDuration(Utils.s2ms(mvinfo.getLastDuration()));
                    }
                    // The local path is saved to MVData even when registration returned null, but
                    // in that case only a failure is reported.
                    info.setLocalPath(result);
                    // MVData is initialized with the context before each replace.
                    MVData.getInstance().initilize(context);
                    MVData.getInstance().replace(info);


                    if (mvinfo != null) {
                        // The item now has a registered id, so this second call takes the apply
                        // branch rather than downloading again.
                        addAutoMV(context, position, mHandler, paramHandler,autoVideoI);
                    } else if (autoVideoI != null) {
                        autoVideoI.fail("随机mv");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (autoVideoI != null) {
                        autoVideoI.fail("随机mv");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (autoVideoI != null) {
                        autoVideoI.fail("随机mv");
                    }
                }
            }

            @Override
            public void Canceled(long taskId) {
                Log.e(TAG, "downMV Canceled: " + taskId);

                if (autoVideoI != null) {
                    autoVideoI.fail("随机mv");
                }
            }
        });
    }

    public static void loadMVData(final Context context) {
        // The list already has items, so no second request is made.
        if (mvList.size() != 0) {
            return;
        }

        MVFragmentModel model = new MVFragmentModel(context, new ICallBack<MVWebInfo>() {
            @Override
            public void onSuccess(List<MVWebInfo> models) {
                if (models != null) {
                    for (MVWebInfo info : models) {
                        String str = info.getName();
                        // Two names are excluded by exact match. Items with a null name are kept,
                        // because equals is called on the literal.
                        if (!"春节祝福".equals(str) && !"恭贺新春".equals(str)) {
                            mvList.add(info);
                        }
                    }
                }
                com.example.test.andlang.util.LogUtil.e(TAG, "loadMVData onSuccess");
            }

            @Override
            public void onFailed() {
                com.example.test.andlang.util.LogUtil.e(TAG, "loadMVData onFailed");
            }
        });

        UIConfiguration uiConfig = SdkEntry.getSdkService().getUIConfig();

        // 优先使用newMvUrl
        boolean bUpdate = !TextUtils.isEmpty(uiConfig.newMvUrl);
        String url = bUpdate ? uiConfig.newMvUrl : uiConfig.mvUrl;

        model.getWebMV(url, bUpdate);

    }

    private static String getMVFilePath(MVWebInfo info) {
        // The file name is the MD5 of the download URL plus ".zip", inside the MV directory given
        // by PathUtils.
        return PathUtils.getMVPath() + "/" + MD5.getMD5(info.getUrl()) + ".zip";
    }

}
