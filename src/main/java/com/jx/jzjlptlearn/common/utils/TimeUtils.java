package com.jx.jzjlptlearn.common.utils;

import java.util.Date;

public class TimeUtils {

    /** True when at least the given number of days has passed since the date. */
    public static boolean isOverThreeDays(Date since, long days) {
        return System.currentTimeMillis() - since.getTime() >= days * 24L * 60 * 60 * 1000;
    }
}
