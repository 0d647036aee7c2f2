/*
 * Holds one in-progress row: a name and type fixed at creation, a state string, and a progress int
 * that starts at 0 and is exposed only through a getter.
 */
package com.jx.jzjlptlearn.common.worklist.data;

/**
 * 描述：进行中列表的条目
 */
public class DoingItem {
    private final String name;
    private final String type;
    private String state;
    private int progress;

    public DoingItem(String name, String type, String state) {
        this.name = name;
        this.type = type;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
