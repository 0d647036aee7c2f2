package com.jx.jzjlptlearn.common.threadqueue;

import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.data.DoingItem;

/**
 * 描述：队列中的一个任务，与进行中列表的条目一一对应
 */
public class LogTask {
    private final DoingItem doingItem;

    public LogTask(DoingItem doingItem) {
        this.doingItem = doingItem;
    }

    /**
     * Ends this task: it leaves the queue and its row leaves the in-progress list.
     */
    public void finishTask() {
        WorkListDataConfig.getInstance().removeDoingTask(this, doingItem);
    }
}
