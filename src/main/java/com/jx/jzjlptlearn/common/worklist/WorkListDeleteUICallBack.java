/*
 * Called by the task-queue data holder after cancelled in-progress rows are removed.
 */
package com.jx.jzjlptlearn.common.worklist;

/**
 * 描述：进行中任务移除完成后的UI回调
 */
public interface WorkListDeleteUICallBack {
    void finishDelete();
}
