/*
 * Loads particle categories and per-category particle lists through an AESortModel on pool threads
 * and publishes them as LiveData. Category results get a leading "none" entry with id "0", whose
 * icon fields hold drawable ids as strings. Each category's list is cached in mMap under its id,
 * so loadData posts a cached list when one exists and otherwise asks the model to fetch. The map
 * is guarded by synchronizing on itself, because pool threads and model callbacks both read and
 * write it.
 */
package com.dalrivio.camera.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dalrivio.camera.R;
import com.dalrivio.camera.api.SdkEntry;
import com.dalrivio.camera.api.manager.NetWorkConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预览 粒子
 */
public class ParticleFragmentViewModel extends AndroidViewModel {
    private AESortModel mSortModel;
    private MutableLiveData<List<ISortApi>> mSortData;
    private MutableLiveData<ArrayList<ParticleInfo>> mData;
    private HashMap<String, ArrayList<ParticleInfo>> mMap;

    public ParticleFragmentViewModel(Application application) {
        super(application);
        NetWorkConfiguration configuration = SdkEntry.getSdkService().getNetConfig();
        mSortModel = new AESortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {
                List<ISortApi> list = new ArrayList<>();
                // The "none" entry is inserted at index 0, ahead of the fetched categories.
                list.add(0, new ISortApi("0", Integer.toString(R.drawable.vecamera_none_p), Integer.toString(R.drawable.vecamera_none_n)));
                list.addAll(sorts);
                mSortData.postValue(list);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onData(List data, String id) {
                synchronized (mMap) {
                    // The received list is cached under its category id and posted straight away.
                    mMap.put(id, (ArrayList<ParticleInfo>) data);
                    mData.postValue(mMap.get(id));
                }
            }

            @Override
            public void onSuccess(List datas) {

            }
        }, configuration.mTypeUrl, configuration.mAppDataUrl, "shoot_particle");
        // The callbacks use mMap and both LiveData fields, which are assigned only here, after the
        // model is built.
        mMap = new HashMap<>();
        mSortData = new MutableLiveData<>();
        mData = new MutableLiveData<>();
    }

    public MutableLiveData<List<ISortApi>> getSortData() {
        return mSortData;
    }

    public MutableLiveData<ArrayList<ParticleInfo>> getData() {
        return mData;
    }

    public void loadSort() {
        // The fetch runs on the pool, and its result comes back through onSort.
        ThreadPoolUtils.execute(() -> mSortModel.getApiSort());
    }

    public void loadData(String sortId) {
        ThreadPoolUtils.execute(() -> {
            boolean cached;
            ArrayList<ParticleInfo> list;
            synchronized (mMap) {
                // containsKey is checked on its own, so an id cached with a null list still counts
                // as cached and posts null.
                cached = mMap.containsKey(sortId);
                list = mMap.get(sortId);
            }
            // On a cache miss the model fetches, and the result arrives through onData, which
            // caches and posts it.
            if (cached)
                mData.postValue(list);
            else
                mSortModel.getParticleData(sortId);
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        synchronized (mMap) {
            mMap.clear();
        }
    }
}
