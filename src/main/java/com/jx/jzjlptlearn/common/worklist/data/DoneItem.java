/*
 * Holds one finished row as three immutable strings (name, finish time and duration), set once by
 * the constructor and read through getters.
 */
package com.jx.jzjlptlearn.common.worklist.data;

/**
 * 描述：已完成列表的条目
 */
public class DoneItem {
    private final String name;
    private final String time;
    private final String duration;

    public DoneItem(String name, String time, String duration) {
        this.name = name;
        this.time = time;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }
}
