/*
 * Exposes how many in-progress items exist as LiveData for an observing screen. The count is read
 * from the WorkListDataConfig singleton only when refreshListSize runs, so observers get no value
 * before the first refresh.
 */
package com.jx.jzjlptlearn.common.worklist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jx.jzjlptlearn.common.base.viewmodel.BaseViewModel;
import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.data.DoingItem;

import java.util.List;

public class DoingFragmentViewModel extends BaseViewModel {

    private final MutableLiveData<Integer> listSize = new MutableLiveData<>();

    public LiveData<Integer> getListSize() {
        return listSize;
    }

    public void refreshListSize() {
        List<DoingItem> data = WorkListDataConfig.getInstance().getDoingItemList();
        // A null list reports 0; setValue must be called on the main thread.
        listSize.setValue(data != null ? data.size() : 0);
    }
}
