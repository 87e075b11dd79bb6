/*
 * Drives the camera's filter picker: a row of group tabs above a row of filter items, a strength
 * slider and a hold-to-compare button, all reporting to the host through IFilterHandler. init asks
 * SortModel for the groups, then loads one group's filters per request, and each loaded or failed
 * group posts MSG_WEB_PREPARED so mListHandler flattens all groups into mAllFilters and refills
 * the item row. Tapping an item applies its local file through switchFliter, or downloads it first
 * and applies it when the download finishes. Slider moves reach the preview through mHandler
 * messages, while scrolling the item row and tapping a tab keep each other's selection in step.
 */
package com.dalrivio.camera.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.dalrivio.camera.R;
import com.dalrivio.camera.adapter.FilterLookupAdapter;
import com.dalrivio.camera.adapter.SortAdapter;
import com.dalrivio.camera.base.BaseFragment;
import com.dalrivio.camera.helper.IFilterHandler;
import com.dalrivio.camera.manager.WrapContentLinearLayoutManager;
import com.dalrivio.camera.model.ISortApi;
import com.dalrivio.camera.model.SortModel;
import com.dalrivio.camera.model.WebFilterInfo;
import com.dalrivio.camera.ui.ExtSeekBar2;
import com.dalrivio.camera.ui.ParallaxRecyclerView;
import com.dalrivio.camera.utils.PathUtils;
import com.dalrivio.camera.utils.RecyclerUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a host Context that implements IFilterHandler, and setUrl must be called before
 * onCreateView, because init hands mTypeUrl and mUrl to SortModel at that moment.
 */
public class FilterFragmentLookup extends BaseFragment {

    /**
     * Id of the leading none tab; tapping tab 0 clears the filter instead of scrolling to a group.
     */
    private static final String NONE_GROUP_ID = "0";
    /**
     * Filter groups in the order their data arrived; MSG_WEB_PREPARED concatenates them into the
     * flat list shown, so item positions run across group boundaries.
     */
    private ArrayList<IGroup> allLists = new ArrayList<>();
    private IFilterHandler mIFilterHandler;
    private ImageView mIVDiff;
    private RecyclerView mRecyclerView;
    private ExtSeekBar2 mStrengthBar;
    /**
     * Position last applied to the preview; onSelectedImp skips a click on this position, and -1
     * means no filter or the none filter is applied.
     */
    private int lastItemId = -1;
    private SortAdapter mSortAdapter;
    private int recoedId = -1;
    private ArrayList<ISortApi> mISortApis = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Checked item position, passed to the host with each change and used to restore the check and
     * scroll position when the item list is rebuilt.
     */
    private int mCheckPosition = -1;
    private FilterLookupAdapter mAdapter;
    private LinearLayoutManager manager;

    /**
     * Position sent with slider-driven re-applies in MSG_FILTER; switchFliter sets it to 0 when
     * the checked item is missing from the adapter.
     */
    private int tmpIndex = -1;
    private SortModel mFilterModel;
    /**
     * Flattened list that the firstItem callback indexes by the position the item row reports.
     */
    private ArrayList<WebFilterInfo> mAllFilters = new ArrayList<>();
    /**
     * Last filter config built; the compare button and the slider reapply it, and getLookup
     * exposes it.
     */
    private VisualFilterConfig tmpLookup = null;
    /**
     * Cleared while a tab tap scrolls the item row, so the items passing by do not pull the tab
     * highlight along; MSG_AUTO_SELECT_SORT sets it back 800 ms later.
     */
    private boolean enableAutoSelectSortAdapter = true;
    /**
     * Filter strength as a fraction, progress divided by the slider max of 100; progress 40 gives
     * 0.4.
     */
    private float mDefaultValue = 1.0f;
    /**
     * Handled by mHandler, not by mListHandler.
     */
    private final int MSG_FILTER = 601, MSG_SHARPEN = 602;
    private String mGroupId;

    public static FilterFragmentLookup newInstance() {
        FilterFragmentLookup fragment = new FilterFragmentLookup();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement IFilterHandler.
        mIFilterHandler = (IFilterHandler) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.vecamera_fragment_lookup_base_layout, container, false);
        // initHandler must run before init: the SortModel callbacks post refreshes to mListHandler
        // and skip them while it is still null.
        initView();
        initHandler();
        init();
        return mRoot;
    }

    public VisualFilterConfig getLookup() {
        return tmpLookup;
    }

    private RecyclerView mRvSortFilter;

    private void initView() {
        mRvSortFilter = (RecyclerView) $(R.id.filter_sort);

        mRecyclerView = (RecyclerView) $(R.id.recyclerViewFilter);
        mStrengthBar = (ExtSeekBar2) $(R.id.sbarStrength);
        seekbatText = (TextView) $(R.id.seekbatText);
        mIVDiff = (ImageView) $(R.id.diff);

        manager = new WrapContentLinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvSortFilter.setLayoutManager(manager);
        mSortAdapter = new SortAdapter(getContext(), Glide.with(this));
        mRvSortFilter.setAdapter(mSortAdapter);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FilterLookupAdapter(getContext(), Glide.with(this));
        mRecyclerView.setAdapter(mAdapter);
        // Repeat clicks reach the listener, but onSelectedImp ignores the position already
        // applied.
        mAdapter.setEnableRepeatClick(true);
        // Records the group and position first, because onSelectedImp and itemSlide read mGroupId.
        mAdapter.setOnItemClickListener((position, data) -> {
            mGroupId = data.getGroupId();
            mCheckPosition = position;
            recoedId = position;
            onSelectedImp(position);
            setFilterBarEnable(position >= 0);
            itemSlide(data.getGroupId());
        });
        ((ParallaxRecyclerView) mRecyclerView).setListener(new ParallaxRecyclerView.OnLoadListener() {
            @Override
            public void onPull() {

            }

            @Override
            public void onPush() {

            }

            @Override
            public void firstItem(int firstItem) {
                if (enableAutoSelectSortAdapter) {
                    WebFilterInfo item = mAllFilters.get(firstItem);
                    String groupId = item.getGroupId();
                    for (int i = 0; i < mSortAdapter.getmISortApis().size(); i++) {
                        ISortApi sortApi = mSortAdapter.getmISortApis().get(i);
                        if (TextUtils.equals(groupId, sortApi.getId())) {
                            mSortAdapter.selectSort(i);
                            if (manager != null) {
                                manager.scrollToPositionWithOffset(i, mRvSortFilter.getWidth() / 2 - (int) getResources().getDimension(R.dimen.dp_35));
                                return;
                            }
                        }
                    }
                }
            }
        });
        mISortApis.clear();
        // The tab row starts with only the none entry, whose two icons are drawable resource ids
        // passed as strings; onSort replaces it with the full list.
        mISortApis.add(0, new ISortApi(NONE_GROUP_ID, Integer.toString(R.drawable.vecamera_none_p), Integer.toString(R.drawable.vecamera_none_n)));
        mSortAdapter.addAll(mISortApis, -1);
        // Tab i above 0 scrolls the item row to the first item of that group, marked by
        // isStartItem; tab 0 clears the check, applies no filter and hides the slider row.
        mSortAdapter.setOnItemClickListener((i, id) -> {
            if (i != 0) {
                for (int j = 0; j < mAllFilters.size(); j++) {
                    WebFilterInfo filterInfo = mAllFilters.get(j);
                    if (filterInfo.getGroupId().equals(id) && filterInfo.isStartItem()) {
                        enableAutoSelectSortAdapter = false;
                        RecyclerUtil.smoothRv(j, linearLayoutManager, getContext());
                        // Restarts the 800 ms timer, so after rapid taps auto selection returns
                        // only once the last scroll has had time to settle.
                        mListHandler.removeMessages(MSG_AUTO_SELECT_SORT);
                        mListHandler.sendEmptyMessageDelayed(MSG_AUTO_SELECT_SORT, 800);
                        break;
                    }
                }
            } else {
                recoedId = -1;
                lastItemId = -1;
                mAdapter.onItemChecked(-1);
                mGroupId = "";
                switchFliter(-1);
                setFilterBarEnable(false);
            }
        });

        mStrengthBar.setMinValue(0);
        mStrengthBar.setMax(100);
        // tmpLookup is normally still null when the view is first built, so the slider starts at
        // full strength 100; a kept config with default 0.6 would give 60.
        float d = tmpLookup != null ? tmpLookup.getDefaultValue() : Float.NaN;
        int progress = Float.isNaN(d) ? mStrengthBar.getMax() : (int) (d * mStrengthBar.getMax());
        // Progress is set on the next frame and again 300 ms later through MSG_SHARPEN, whose obj
        // carries the Integer progress.
        mStrengthBar.post(() -> mStrengthBar.setProgress(progress));
        final Message message = new Message();
        message.what = MSG_SHARPEN;
        message.obj = progress;
        mHandler.sendMessageDelayed(message, 300);

        seekbatText.setText(String.format(Locale.getDefault(), "%d", progress));
        mStrengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress at the last immediate apply, the reference point for the jump test below.
            int nLast = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
                // Only user drags change the strength; the programmatic setProgress calls do not
                // reach the preview through here.
                if (fromUser) {
                    mDefaultValue = progress2 / (mStrengthBar.getMax() + 0.0f);
                    seekbatText.setText("" + progress2);
                    mHandler.removeMessages(MSG_FILTER);
                    // A jump of more than 8 from nLast applies at once, smaller steps wait for 100
                    // ms of quiet: from 20 to 30 applies now and sets nLast to 30, then 30 to 35
                    // is delayed.
                    if (Math.abs(nLast - progress2) > 8) {// 变化过大时
                        mHandler.sendEmptyMessage(MSG_FILTER);
                        nLast = progress2;
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_FILTER, 100);
                    }
                    // The recorder value follows every drag event, apart from the debounced config
                    // re-apply.
                    RecorderCore.setFilterValue(progress2 * 1.0f / mStrengthBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release always applies the final value at once, cancelling any pending delayed
                // apply.
                mHandler.removeMessages(MSG_FILTER);
                mHandler.sendEmptyMessage(MSG_FILTER);
            }
        });

        mIVDiff.setOnTouchListener((view, motionEvent) -> {
            // Holding the compare button shows the unfiltered preview; UP and CANCEL restore the
            // current filter.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Leaves tmpLookup untouched, so the release can restore it.
                onNoneFilter();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (tmpLookup != null) {
                    mIFilterHandler.changeFilterLookup(tmpLookup, mCheckPosition, mGroupId);
                }
            }
            // Consuming DOWN is what lets this listener receive the matching UP or CANCEL.
            return true;
        });
        // Nothing is checked at first build, so the slider row starts hidden and disabled.
        setFilterBarEnable(mCheckPosition >= 0 ? true : false);
    }


    /**
     * Applies the item at position if its file exists locally, otherwise downloads it and
     * re-enters from the download callback; a negative position clears the filter.
     */
    public void onSelectedImp(int position) {
        mSortAdapter.setCurrent(mGroupId);
        if (position >= 0) {
            WebFilterInfo item = mAdapter.getItem(position);
            if (lastItemId == position || item == null) {
                // 已选中或无数据，不处理
            } else if (FileUtils.isExist(item.getLocalPath())) {//本地存在
                switchFliter(position);
                lastItemId = position;
                mAdapter.onItemChecked(position);
            } else { //本地不存在

                // A result of 0 shows the please_open_wifi toast and puts the check back on the
                // last applied item without downloading.
                if (CoreUtils.checkNetworkInfo(mContext) == 0) {
                    mAdapter.onItemChecked(lastItemId);
                    onToast(getString(R.string.please_open_wifi));
                    return;
                }
                // Reset so that the download callback's call for this position is not skipped as
                // already applied.
                lastItemId = -1;
                down(position, item);
            }
        } else {
            lastItemId = position;
            switchFliter(lastItemId);
            mAdapter.onItemChecked(lastItemId);
        }
    }


    private TextView seekbatText;

    private void init() {
        SortModel.SortAndDataCallBack callBack = new SortModel.SortAndDataCallBack() {
            // startIndex is the next mISortApis index to request; iCurrLoadIndex is the index of
            // the request in flight, which onFailed removes.
            private int startIndex;
            private int iCurrLoadIndex;

            @Override
            public void onSort(ArrayList<ISortApi> iSortApis) {
                mISortApis.clear();
                if (iSortApis != null && iSortApis.size() > 0) {
                    mISortApis.add(0, new ISortApi(NONE_GROUP_ID, Integer.toString(R.drawable.vecamera_none_p), Integer.toString(R.drawable.vecamera_none_n)));
                    mISortApis.addAll(iSortApis);
                    ISortApi api = iSortApis.get(0);
                    mFilterModel.getFilterData(api.getId(), api.getName());
                    // Index 0 is the none tab and index 1 was just requested, so the chain
                    // continues from 2.
                    startIndex = 2;
                    iCurrLoadIndex = 1;
                    // Checks the tab of mGroupId, or tab 1, the first real group, when it is not
                    // found, since getGroupIndex then returns 0.
                    mSortAdapter.addAll(mISortApis, Math.max(1, getGroupIndex(mISortApis, mGroupId)));
                } else {
                    // With no groups from the server only the none tab remains.
                    mSortAdapter.addAll(mISortApis, 0);
                }
            }

            @Override
            public void onData(List list, String type) {
                if (list != null) {
                    addFilterGroup((ArrayList<WebFilterInfo>) list, type);
                }
                // Requests one group at a time: with none, A, B, C, A's data requests B at 2, B's
                // requests C at 3, and C's passes the end and stops the chain.
                if (startIndex < mISortApis.size()) {
                    ISortApi api = mISortApis.get(startIndex);
                    iCurrLoadIndex = startIndex;
                    mFilterModel.getFilterData(api.getId(), api.getName());
                }
                startIndex++;
            }

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onFailed() {
                // Drops the failed group from the adapter's list and from mISortApis, then retries
                // at the same index: with none, A, B and A failing, B moves to 1, is requested,
                // and startIndex ends at 2.
                if (mSortAdapter != null && mSortAdapter.getmISortApis().size() > iCurrLoadIndex && iCurrLoadIndex >= 0) {
                    mSortAdapter.getmISortApis().remove(iCurrLoadIndex);
                    mSortAdapter.notifyDataSetChanged();
                }
                if (mISortApis.size() > iCurrLoadIndex && iCurrLoadIndex >= 0) {
                    mISortApis.remove(iCurrLoadIndex);
                    // The group after the failed one has moved into its index.
                    startIndex = iCurrLoadIndex;
                }
                if (startIndex < mISortApis.size()) {
                    ISortApi api = mISortApis.get(startIndex);
                    iCurrLoadIndex = startIndex;
                    mFilterModel.getFilterData(api.getId(), api.getName());
                }
                startIndex++;

                // Refreshes the item row even though nothing was added, so groups loaded earlier
                // still show.
                if (isRunning && mListHandler != null) {
                    mListHandler.obtainMessage(MSG_WEB_PREPARED).sendToTarget();
                }
            }
        };
        // getApiSort starts the load; results come back through the callback above.
        mFilterModel = new SortModel(callBack, mTypeUrl, mUrl, "filter2");
        mFilterModel.getApiSort();
    }

    /**
     * Returns the index of the first api whose id equals id, or 0 when none matches, which is also
     * the none tab's index; a null id matches only an api with a null id.
     */
    private int getGroupIndex(List<ISortApi> apis, String id) {
        int index = 0;
        int size = apis.size();
        for (int i = 0; i < size; i++) {
            ISortApi api = apis.get(i);
            if (TextUtils.equals(id, api.getId())) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * ll_sbar becomes INVISIBLE rather than GONE, keeping its layout space.
     */
    private void setFilterBarEnable(boolean enable) {
        if (mStrengthBar != null) {
            mStrengthBar.setEnabled(enable);
        }
        if (mIVDiff != null) {
            mIVDiff.setEnabled(enable);
        }
        $(R.id.ll_sbar).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds the VisualFilterConfig for position, stores it in tmpLookup and sends it to the host
     * with the current strength; a negative position applies the none filter.
     */
    void switchFliter(int position) {
        mCheckPosition = position;
        tmpIndex = position;
        if (position >= 0) {
            WebFilterInfo info = mAdapter.getItem(position);
            if (info != null) {
                // A url containing zip is unpacked into a folder named by the MD5 of url plus name
                // and read through config.json, else through a file matched by .json; only the
                // MosaicPixel built-in becomes a config.
                if (info.getUrl().contains("zip")) {
                    String path = PathUtils.getFilterPath(MD5.getMD5(info.getUrl() + info.getName()));
                    try {
                        FileUtils.unzip(info.getLocalPath(), path);
                        String json = PathUtils.readFile(path, "config.json");
                        if (TextUtils.isEmpty(json)) {
                            json = PathUtils.readFile(path, ".json");
                            if (TextUtils.isEmpty(json)) {
                                // Without a config file the method returns here, leaving tmpLookup
                                // and the preview as they were although mCheckPosition and
                                // tmpIndex already point at the new item.
                                return;
                            }
                        }
                        JSONObject object = new JSONObject(json);
                        String builtIn = object.optString("builtIn");
                        if ("MosaicPixel".equals(builtIn)) {
                            boolean strip = object.optBoolean("strip");
                            tmpLookup = new VisualFilterConfig.Pixelate(strip);
                            tmpLookup.setFilterFilePath(path);
                        } else {
                            // Any other builtIn value also returns without changing tmpLookup or
                            // the preview.
                            return;
                        }
                    } catch (JSONException | IOException e) {
                        tmpLookup = new VisualFilterConfig(info.getLocalPath());
                    }
                } else {
                    tmpLookup = new VisualFilterConfig(info.getLocalPath());
                }
                // Each new filter starts at the strength currently on the slider, not at a value
                // of its own.
                tmpLookup.setDefaultValue(mDefaultValue);
                mIFilterHandler.changeFilterLookup(tmpLookup, position, mGroupId);
                RecorderCore.setFilterValue(mDefaultValue);
            } else {
                // An item missing from the adapter applies config 0 at index 0.
                tmpIndex = 0;
                tmpLookup = new VisualFilterConfig(0);
                mIFilterHandler.changeFilterLookup(tmpLookup, 0, mGroupId);
            }
        } else {
            tmpLookup = onNoneFilter();
        }
    }

    /**
     * Sends config 0 with position -1 and group 0 to the host and returns it; each caller decides
     * whether to keep it in tmpLookup.
     */
    private VisualFilterConfig onNoneFilter() {
        VisualFilterConfig builder = new VisualFilterConfig(0);
        mIFilterHandler.changeFilterLookup(builder, -1, "0");
        return builder;
    }

    /**
     * Calls selectSort for each tab whose id matches and records that id as the current group.
     */
    protected void itemSlide(String id) {
        if (mSortAdapter != null && mSortAdapter.getmISortApis() != null) {
            for (int i = 0; i < mSortAdapter.getmISortApis().size(); i++) {
                ISortApi iSortApi = mSortAdapter.getmISortApis().get(i);
                if (TextUtils.equals(id, iSortApi.getId())) {
                    mSortAdapter.selectSort(i);
                    mGroupId = id;
                }
            }
        }
    }

    private String mUrl;
    private String mTypeUrl;

    public void setUrl(String typeurl, String url) {
        mTypeUrl = typeurl;
        mUrl = url;
    }


    /**
     * Active downloads keyed by item position, which is also the download id the callbacks cast
     * back to int.
     */
    private SparseArray<DownLoadUtils> mDownloading = null;

    private void down(final int position, final WebFilterInfo filter) {
        if (mDownloading == null) {
            mDownloading = new SparseArray<>();
        }
        // Only one download runs at a time: a tap while any download is active just refreshes the
        // list.
        if (mDownloading.size() > 0 || mDownloading.get(position) != null) {
            mAdapter.notifyDataSetChanged();
            Log.e(TAG, "download " + filter.getUrl() + "  is mDownloading");
            return;
        }
        String path = getFilterFilePath(filter);
        final DownLoadUtils downLoadUtils = new DownLoadUtils(getContext(), position,
                filter.getUrl(), path);

        downLoadUtils.DownFile(new IDownFileListener() {

            @Override
            public void onProgress(long id, int numberProgress) {
                if (!isRunning)
                    return;
                if (mListHandler == null || mAdapter == null) {
                    return;
                }
                mAdapter.setdownProgress((int) id, numberProgress);
            }

            @Override
            public void Finished(long id, String Path) {
                // Removed before the isRunning check, so a finished download is dropped from the
                // map even after the fragment stops.
                if (mDownloading != null)
                    mDownloading.remove((int) id);
                if (!isRunning)
                    return;
                if (mListHandler == null) {
                    return;
                }
                // With the local path set, onSelectedImp finds the file and applies it.
                filter.setLocalPath(Path);
                if (mAdapter != null) {
                    mAdapter.setdownEnd((int) id);
                    mRecyclerView.smoothScrollToPosition((int) id);
                    onSelectedImp((int) id);

                }
            }

            @Override
            public void Canceled(long id) {
                Log.e(TAG, "Canceled: xxx" + id);
                if (mDownloading != null)
                    mDownloading.remove((int) id);
                if (!isRunning)
                    return;
                if (mListHandler == null) {
                    return;
                }
                if (mAdapter != null) {
                    mAdapter.setdownFailed((int) id);
                }
            }
        });

        // When the fragment is not running or has no list handler, the download is left out of
        // mDownloading and its start is not shown.
        if (!isRunning)
            return;
        if (mListHandler == null) {
            return;
        }
        mDownloading.put(position, downLoadUtils);
        if (mAdapter != null) {
            mAdapter.setdownStart(position);
        }
    }


    /**
     * Files are named by the MD5 of the url, so one url always maps to one file.
     */
    private String getFilterFilePath(WebFilterInfo filter) {
        return PathUtils.getFilterPath() + "/"
                + MD5.getMD5(filter.getUrl());
    }

    /**
     * 添加一组滤镜数据并通知刷新列表
     *
     * @param list  滤镜列表
     * @param label 标签
     */
    private void addFilterGroup(ArrayList<WebFilterInfo> list, String label) {
        // The group is stored even when the fragment is not running, so the next refresh includes
        // it.
        IGroup iGroup = new IGroup(list);
        allLists.add(iGroup);
        if (!isRunning)
            return;
        if (mListHandler == null) {
            return;
        }
        mListHandler.obtainMessage(MSG_WEB_PREPARED).sendToTarget();

    }

    /**
     * Holds one group's filter list by reference, exactly as the model returned it.
     */
    static class IGroup {
        ArrayList<WebFilterInfo> webFilterInfos;

        public IGroup(ArrayList<WebFilterInfo> parse) {
            webFilterInfos = parse;
        }
    }

    /**
     * Handled by mListHandler, apart from MSG_FILTER and MSG_SHARPEN on mHandler.
     */
    private final int MSG_WEB_PREPARED = 53;
    private final int MSG_AUTO_SELECT_SORT = 54;
    private Handler mListHandler = null;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Re-applies the current config with the slider's strength at the position held in
                // tmpIndex.
                case MSG_FILTER:
                    if (tmpLookup != null) {
                        tmpLookup.setDefaultValue(mDefaultValue);
                        mIFilterHandler.changeFilterLookup(tmpLookup, tmpIndex, mGroupId);
                    }
                    RecorderCore.setFilterValue(mDefaultValue);
                    break;
                case MSG_SHARPEN:
                    mStrengthBar.setProgress((int) message.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void initHandler() {
        mListHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_WEB_PREPARED:
                    // Concatenates every group in arrival order, so positions in mAllFilters match
                    // positions in the item adapter.
                    ArrayList<WebFilterInfo> allFilters = new ArrayList<>();
                    for (int i = 0; i < allLists.size(); i++) {
                        IGroup iGroup = allLists.get(i);
                        allFilters.addAll(iGroup.webFilterInfos);
                    }
                    mAllFilters = allFilters;
                    // Unless it is still downloading, the current check is treated as already
                    // applied, so rebuilding the list does not apply it again.
                    if (mDownloading == null || mDownloading.get(mCheckPosition) == null) {
                        lastItemId = mCheckPosition; //停止再次刷
                    }



                    // Tab 0 has no group, so at least tab 1 supplies the item label background;
                    // bgColor is hex without the leading hash, and Color.parseColor throws on any
                    // other form.
                    int checked = Math.max(1, mSortAdapter.getChecked());
                    ISortApi sortApi = mSortAdapter.get(checked);
                    if (sortApi != null) {
                        String bgColor = sortApi.getBgColor();
                        if (!TextUtils.isEmpty(bgColor)) {
                            mAdapter.setTvBackColor(Color.parseColor("#" + bgColor));
                        }
                    }
                    mAdapter.addAll(allFilters, mCheckPosition);
                    // A check past the fifth item scrolls to three items beyond it, e.g. check 7
                    // scrolls to 10; earlier checks scroll to the start.
                    if (mCheckPosition >= 5) {
                        int index = mCheckPosition + 3;
                        RecyclerUtil.smoothRv(index, linearLayoutManager, getContext(), false);
                    } else {
                        RecyclerUtil.smoothRv(0, linearLayoutManager, getContext(), false);
                    }
                    break;
                case MSG_AUTO_SELECT_SORT:
                    // Ends the pause started by a tab tap, letting first-visible changes pick the
                    // tab again.
                    enableAutoSelectSortAdapter = true;


                    break;
            }
            return false;
        });
    }

}
