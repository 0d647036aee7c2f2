/*
 * Adds or removes one dynamic launcher shortcut, id "uninstall_pay", that opens the launch
 * activity by class name with the is_need_top_ac_jump extra. Users with a forever VIP membership
 * never get it, and it is removed whenever isOpen is false. Below Android 7.1, where
 * ShortcutManager first exists, nothing happens.
 */
package com.jx.jzjlptlearn.common.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.jx.jzjlptlearn.common.data.BeanUserInfo;

import java.util.Collections;

/**
 * Puts the membership deal on the app's launcher shortcuts, or takes it off. The shortcut starts
 * the launch screen with "is_need_top_ac_jump", which then opens the sale page.
 */
public class JudgeShortCutUtils {

    private static final String SHORTCUT_ID = "uninstall_pay";
    /**
     * The activity is named only as a string, so renaming or moving that class has to be mirrored
     * here by hand.
     */
    private static final String FIRST_START = "com.jx.jzjlptlearn.module_main.ui.FirstStartActivity";

    public static void judgeShortcut(boolean isOpen, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }
        if (isOpen && !BeanUserInfo.isForeverVip()) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setClassName(context.getPackageName(), FIRST_START)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("is_need_top_ac_jump", true);
            ShortcutInfo info = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                    .setShortLabel("会员限时优惠")
                    .setLongLabel("先别走，会员限时优惠")
                    .setIntent(intent)
                    .build();
            // setDynamicShortcuts replaces the app's whole dynamic set, leaving this shortcut as
            // the only one.
            manager.setDynamicShortcuts(Collections.singletonList(info));
        } else {
            // Also runs for forever VIP users, so a shortcut added before the membership was
            // bought is taken away.
            manager.removeDynamicShortcuts(Collections.singletonList(SHORTCUT_ID));
        }
    }
}
