package com.jx.jzjlptlearn.common.utils;

import android.content.Context;
import android.content.Intent;

import com.jx.jzjlptlearn.common.data.IntentData;

public class IntentHelper {

    /** An Intent for the class; IntentData carries no extras yet. */
    public static Intent buildIntent(Context context, Class<?> clazz, IntentData intentData) {
        return new Intent(context, clazz);
    }
}
