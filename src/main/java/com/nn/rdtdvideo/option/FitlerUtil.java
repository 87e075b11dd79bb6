/*
 * Holds one static pool of lookup filters from one randomly chosen category and applies one of
 * them to the editor at a given intensity. loadFitlerData fetches the categories, drops one by
 * name, picks one at random into sortApi and loads its filters through setFilterList, which leaves
 * out a fixed set of names. addAutoFitler uses the filter's local file when it exists; otherwise
 * downFitler downloads it and calls addAutoFitler again with the same position. sortApi is read
 * when a filter is applied, so the category callback must have run first.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.util.Log;

import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.models.VisualFilterConfig;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.pro.api.VEAPI;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.R;
import com.dalrivio.publik.database.FilterData;
import com.dalrivio.publik.model.ISortApi;
import com.dalrivio.publik.model.WebFilterInfo;
import com.dalrivio.publik.mvp.model.SortModel;
import com.dalrivio.publik.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FitlerUtil {
    private static List<WebFilterInfo> fitlerList = new ArrayList<>();
    private static String TAG = "ActionUtil";
    private static ISortApi sortApi;
    private static SortModel mFilterModel;

    /**
     * A position of -1 picks a random filter; intensity becomes the filter's default strength. An
     * empty pool reports fail without touching the editor.
     */
    public static void addAutoFitler(Context context, int position, IVideoEditorHandler iVideoEditorHandler, AutoVideoI autoVideoI, float intensity){
        if (fitlerList.size() == 0) {
            if (autoVideoI != null) {
                autoVideoI.fail("随机滤镜");
            }
            return;
        }
        Random random = new Random();
        if (position == -1) {
            position = random.nextInt(fitlerList.size());
        }
        WebFilterInfo info = fitlerList.get(position);
        if (info != null) {
            // With a local file present the filter is applied immediately, using the list position
            // and the chosen category's id, and its URL is recorded in FilterData.
            if (FileUtils.isExist(info.getLocalPath())) {
                VisualFilterConfig visual = new VisualFilterConfig(info.getLocalPath());
                LogUtil.d("0.0", "滤镜名字" + info.getName());
                visual.setDefaultValue(intensity);
                iVideoEditorHandler.changeFilterLookup(visual, position, sortApi.getId());
                FilterData.getInstance().insert(info.getUrl());
                iVideoEditorHandler.reload(false);
                if (autoVideoI != null) {
                    autoVideoI.success("随机滤镜");
                }
            } else {
                // A network check result of 0 stops here with a toast and a failure, instead of
                // starting a download that can't succeed.
                if (CoreUtils.checkNetworkInfo(context) == 0) {
                    ToastUtil.show(context, R.string.please_open_wifi);
                    if (autoVideoI != null) {
                        autoVideoI.fail("随机滤镜");
                    }
                } else {
                    downFitler(context, position, info, iVideoEditorHandler, autoVideoI, intensity);
                }
            }
        }
    }

    /**
     * Resets the filter in two places, the short-video info in VEAPI and the editor handler, using
     * config 0, position -1 and an empty group id.
     */
    public static void clearAutoFitler(IVideoEditorHandler iVideoEditorHandler) {
        VisualFilterConfig visualFilterConfig = new VisualFilterConfig(0);
        VEAPI.getInstance().getShortVideoInfo().setFilterGroupId("");
        VEAPI.getInstance().getShortVideoInfo().setFilter(-1, visualFilterConfig);
        iVideoEditorHandler.changeFilterLookup(visualFilterConfig, -1, "");
        LogUtil.d(TAG, "清除滤镜");
    }

    private static void downFitler(final Context context, final int position, final WebFilterInfo info, final IVideoEditorHandler iVideoEditorHandler, final AutoVideoI autoVideoI, final float intensity) {
        // The download id is the list position, and the destination is the filter directory plus
        // the MD5 of the filter's URL.
        DownLoadUtils downLoadUtils = new DownLoadUtils(context, position, info.getUrl(), getFilterFilePath(info));
        downLoadUtils.DownFile(new IDownFileListener() {
            @Override
            public void Finished(long id, String path) {
                LogUtil.e(TAG, "downFitler Finished");
                // Storing the path and saving it through FilterData lets the retry in
                // addAutoFitler find the local file and take the apply branch.
                info.setLocalPath(path);
                FilterData.getInstance().replace(info);
                addAutoFitler(context, position, iVideoEditorHandler, autoVideoI, intensity);

            }

            @Override
            public void onProgress(long id, int progress) {

            }

            // Cancellation reports failure to autoVideoI, unlike the effect download, which only
            // logs.
            @Override
            public void Canceled(long id) {
                Log.e(TAG, "Canceled: xxx" + id);
                if (autoVideoI != null) {
                    autoVideoI.fail("随机滤镜");
                }
            }
        });
    }

    public static void loadFitlerData() {
        final UIConfiguration configuration = SdkEntry.getSdkService().getUIConfig();
        mFilterModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {
                // Every category except the one excluded by name remains a candidate; a null list
                // leaves no candidates.
                ArrayList<ISortApi> arrayList = new ArrayList<>();
                if (sorts != null) {
                    for (ISortApi sortApi : sorts) {
                        if (!"黑白".equals(sortApi.getName())) {
                            arrayList.add(sortApi);
                        }
                    }
                }
                // With no candidates, sortApi and the pool keep their previous values and no
                // filter data is requested.
                if (arrayList.size() > 0) {
                    int index = new Random().nextInt(arrayList.size());
                    sortApi = arrayList.get(index);
                    mFilterModel.getFilterData(sortApi.getId(), sortApi.getName());
                }
            }

            @Override
            public void onData(List data, String url) {
                if (data != null) {
                    setFilterList(((ArrayList<WebFilterInfo>) data), url);
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List data) {

            }
        }, configuration.mResTypeUrl, configuration.filterUrl, "filter2");
        mFilterModel.getApiSort();
    }

    /**
     * Keeps every filter whose name is not in the fixed exclusion list, then replaces the pool
     * with the result, so only the most recently loaded category is held.
     */
    private static void setFilterList( ArrayList<WebFilterInfo> result, String url) {

        List<WebFilterInfo> list = new ArrayList<>();

        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                WebFilterInfo webFilterInfo = result.get(i);
                String name = webFilterInfo.getName();
                if ("青橙".equals(name) || "绿妍".equals(name) || "气色".equals(name) || "暮色".equals(name) || "暗夜".equals(name)
                        || "电影1".equals(name) || "电影4".equals(name) || "风景3".equals(name) || "风景6".equals(name) || "风景8".equals(name)
                        || "美食1".equals(name) || "美食2".equals(name) || "胶片1".equals(name) || "胶片3".equals(name) || "胶片9".equals(name) || "胶片10".equals(name)
                        || "更多4".equals(name) || "更多11".equals(name) || "更多38".equals(name) || "更多77".equals(name) || "更多97".equals(name)) {
                    //去掉这些滤镜
                    continue;
                }
                list.add(webFilterInfo);
            }
        }
        // The pool is cleared only after the new list is built, so it is never left partly filled.
        fitlerList.clear();
        fitlerList.addAll(list);
    }

    private static String getFilterFilePath(WebFilterInfo filterInfo) {
        return PathUtils.getFilterPath() + "/" + MD5.getMD5(filterInfo.getUrl());
    }
}
