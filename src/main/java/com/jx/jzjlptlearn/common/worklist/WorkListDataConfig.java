/*
 * Keeps one process-wide set of task-queue lists: in-progress rows with their matching queued
 * tasks, finished rows and failed rows, plus count LiveData and the adapters that show them. Task
 * runners fill the lists in place through the getters, and screens register adapters and a delete
 * callback. Each removal method here edits a list, notifies its adapter if one is set, then pushes
 * the new count. setPriorState(true) removes either the head row or, when setIsAllCancel(true)
 * came first, every row, and then resets that flag. Because LiveData.setValue is used throughout,
 * the count getters and every removal that proceeds must run on the main thread.
 */
package com.jx.jzjlptlearn.common.worklist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jx.jzjlptlearn.common.threadqueue.LogTask;
import com.jx.jzjlptlearn.common.worklist.adapter.DoingItemAdapter;
import com.jx.jzjlptlearn.common.worklist.adapter.DoneItemAdapter;
import com.jx.jzjlptlearn.common.worklist.adapter.NotDoneItemAdapter;
import com.jx.jzjlptlearn.common.worklist.data.DoingItem;
import com.jx.jzjlptlearn.common.worklist.data.DoneItem;
import com.jx.jzjlptlearn.common.worklist.data.NotDoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：任务队列的全局数据：进行中、已完成、失败三个列表，它们的数量、Adapter和移除状态
 */
public class WorkListDataConfig {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WorkListDataConfig instance = new WorkListDataConfig();

    /**
     * Plain ArrayLists with no locking, handed out by reference, so every caller sees and changes
     * the same objects.
     */
    private final List<DoingItem> doingItemList = new ArrayList<>();
    private final List<DoneItem> doneItemList = new ArrayList<>();
    private final List<NotDoneItem> notDoneItemList = new ArrayList<>();
    /**
     * Queued tasks, index for index with doingItemList; row 0 is the task being converted.
     */
    private final List<Object> logTaskList = new ArrayList<>();

    /**
     * Each count LiveData holds no value until its getter or a removal sets it.
     */
    private final MutableLiveData<Integer> liveDataDoing = new MutableLiveData<>();
    private final MutableLiveData<Integer> liveDataDone = new MutableLiveData<>();
    private final MutableLiveData<Integer> liveDataNotDone = new MutableLiveData<>();

    private DoingItemAdapter doingItemAdapter;
    private DoneItemAdapter doneItemAdapter;
    private NotDoneItemAdapter notDoneItemAdapter;
    private WorkListDeleteUICallBack deleteUICallBack;
    /**
     * Read only by setPriorState, which clears it; it stays set until that method runs with true.
     */
    private boolean isAllCancel = false;

    private WorkListDataConfig() {
    }

    public static WorkListDataConfig getInstance() {
        return instance;
    }

    /**
     * The lists are filled in place by whoever runs the tasks; each size LiveData takes the size of
     * its list when a screen asks for it, and every removal here updates it.
     */
    public List<DoingItem> getDoingItemList() {
        return doingItemList;
    }

    public List<DoneItem> getDoneItemList() {
        return doneItemList;
    }

    public List<NotDoneItem> getNotDoneItemList() {
        return notDoneItemList;
    }

    public List<Object> getLogTaskList() {
        return logTaskList;
    }

    public int getDoingListSize() {
        return doingItemList.size();
    }

    public int getDoneListSize() {
        return doneItemList.size();
    }

    public int getNotDoneListSize() {
        return notDoneItemList.size();
    }

    public LiveData<Integer> getLiveDataDoing() {
        liveDataDoing.setValue(doingItemList.size());
        return liveDataDoing;
    }

    public LiveData<Integer> getLiveDataDone() {
        liveDataDone.setValue(doneItemList.size());
        return liveDataDone;
    }

    public LiveData<Integer> getLiveDataNotDone() {
        liveDataNotDone.setValue(notDoneItemList.size());
        return liveDataNotDone;
    }

    public void setDoingItemAdapter(DoingItemAdapter doingItemAdapter) {
        this.doingItemAdapter = doingItemAdapter;
    }

    public DoneItemAdapter getDoneItemAdapter() {
        return doneItemAdapter;
    }

    public void setDoneItemAdapter(DoneItemAdapter doneItemAdapter) {
        this.doneItemAdapter = doneItemAdapter;
    }

    public NotDoneItemAdapter getNotDoneItemAdapter() {
        return notDoneItemAdapter;
    }

    public void setNotDoneItemAdapter(NotDoneItemAdapter notDoneItemAdapter) {
        this.notDoneItemAdapter = notDoneItemAdapter;
    }

    public void setDeleteUICallBack(WorkListDeleteUICallBack deleteUICallBack) {
        this.deleteUICallBack = deleteUICallBack;
    }

    public void setIsAllCancel(boolean isAllCancel) {
        this.isAllCancel = isAllCancel;
    }

    /**
     * With true, the task being converted is stopped (every task while the cancel-all flag is
     * set); the flags are then cleared and the delete callback hides the loading view.
     */
    public void setPriorState(boolean priorState) {
        if (!priorState) {
            return;
        }
        // With three rows queued this removes one row normally and three with the cancel-all flag
        // set; an empty list gives zero removals.
        int count = isAllCancel ? doingItemList.size() : Math.min(1, doingItemList.size());
        for (int i = 0; i < count; i++) {
            // Always takes the head row, so the loop works from the front; the task list loses its
            // head in step, and that step is skipped once the task list is empty.
            doingItemList.remove(0);
            if (!logTaskList.isEmpty()) {
                logTaskList.remove(0);
            }
        }
        isAllCancel = false;
        if (doingItemAdapter != null) {
            doingItemAdapter.notifyDataSetChanged();
        }
        liveDataDoing.setValue(doingItemList.size());
        if (deleteUICallBack != null) {
            deleteUICallBack.finishDelete();
        }
    }

    /**
     * Called by LogTask.finishTask for a waiting task.
     */
    public void removeDoingTask(LogTask logTask, DoingItem doingItem) {
        logTaskList.remove(logTask);
        // indexOf relies on equals, which DoingItem does not override, so only the very object
        // that was added matches; a row that is not found still leaves its task removed.
        int position = doingItemList.indexOf(doingItem);
        if (position >= 0) {
            doingItemList.remove(position);
            if (doingItemAdapter != null) {
                doingItemAdapter.notifyItemRemoved(position);
            }
        }
        liveDataDoing.setValue(doingItemList.size());
    }

    public void clearAllDoneItem() {
        doneItemList.clear();
        if (doneItemAdapter != null) {
            doneItemAdapter.notifyDataSetChanged();
        }
        liveDataDone.setValue(0);
    }

    public void clearAllNotDoneItem() {
        notDoneItemList.clear();
        if (notDoneItemAdapter != null) {
            notDoneItemAdapter.notifyDataSetChanged();
        }
        liveDataNotDone.setValue(0);
    }

    /**
     * position must be in range, or ArrayList throws IndexOutOfBoundsException before the adapter
     * is notified.
     */
    public void removeNotDonePosition(int position) {
        notDoneItemList.remove(position);
        if (notDoneItemAdapter != null) {
            notDoneItemAdapter.notifyItemRemoved(position);
        }
        liveDataNotDone.setValue(notDoneItemList.size());
    }
}
