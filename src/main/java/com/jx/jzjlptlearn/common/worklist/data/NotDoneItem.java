/*
 * Holds one failed row as an immutable name and type pair, set once by the constructor.
 */
package com.jx.jzjlptlearn.common.worklist.data;

/**
 * 描述：失败任务列表的条目
 */
public class NotDoneItem {
    private final String name;
    private final String type;

    public NotDoneItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
