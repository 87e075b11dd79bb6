/*
 * Holds the template-cover sort list in LiveData and fetches it through SortModel only when no
 * value is held yet. init must set the type url before loadSort runs.
 */
package com.pelvovik.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelvovik.model.ISortApi;
import com.pelvovik.mvp.model.SortModel;

import java.util.ArrayList;
import java.util.List;

public class CoverTemplateViewModel extends AndroidViewModel {

    public CoverTemplateViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<List<ISortApi>> mSortData = new MutableLiveData<>();


    private String mTypeUrl;

    public void init(String type) {
        mTypeUrl = type;
    }

    public MutableLiveData<List<ISortApi>> getSortData() {
        return mSortData;
    }


    public void loadSort() {

        // A value that is already held is posted again, so observers get it without a new request.
        if (mSortData.getValue() != null) {
            mSortData.postValue(mSortData.getValue());
            return;
        }

        // The category "templatecover" and the argument 146 are fixed for every request.
        new SortModel(getApplication(), mTypeUrl, "", "templatecover", new SortModel.SortCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> datas) {
                mSortData.postValue(datas);
            }

            @Override
            public void onFailed(String error) {
                // Posting null on failure means the next loadSort call makes a new request.
                mSortData.postValue(null);
            }
        }).getApiSort(146);
    }

}
