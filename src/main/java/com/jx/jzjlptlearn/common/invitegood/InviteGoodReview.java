/*
 * Decides when to ask a logged-in VIP user for a store review, and shows that prompt. Three
 * preference values drive it: open_times counts app opens through markOpenTimes, interval_Time
 * holds when the prompt was last answered (0 when no wait is running), and is_go_good records
 * whether the user agreed. checkAndShowEvaluateDialog shows the dialog once the count reaches 3
 * with no wait running, or clears the wait after it expires. The dialog's buttons write all three
 * values, and the agree button also opens the app market.
 */
package com.jx.jzjlptlearn.common.invitegood;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jx.jzjlptlearn.common.R;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.utils.HttpServerTime;
import com.jx.jzjlptlearn.common.utils.UtilsToast;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class InviteGoodReview {
    private static final String TAG = "InviteGoodReview";
    /**
     * Guard kept on the instance, so markOpenTimes adds to the count at most once while this
     * singleton lives.
     */
    private boolean isAddTimes = false;

    private InviteGoodReview() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static InviteGoodReview getInviter() {
        if (inviterInstance == null) {
            inviterInstance = new InviteGoodReview();
        }
        return inviterInstance;
    }

    private static volatile InviteGoodReview inviterInstance;

    /**
     * Only the first call on this instance increments open_times, and later calls return at once.
     * Example: a stored 2 becomes 3 on the first call and stays 3 afterwards.
     */
    public void markOpenTimes() {
        if (isAddTimes) {
            return;
        }
        isAddTimes = true;
        int openTimes = SharedPreferencesConfig.getInstance().getIntValue("open_times", 0);
        SharedPreferencesConfig.getInstance().putIntValue("open_times", openTimes + 1);
    }

    public static void checkAndShowEvaluateDialog(Activity activity) {
        // Users who are not logged in, or who are not VIP, get no prompt and no counter changes.
        if (BeanUserInfo.isSuccessLogin() && BeanUserInfo.isVip()) {
            int openTimes = SharedPreferencesConfig.getInstance().getIntValue("open_times", 0);
            long intervalTime = SharedPreferencesConfig.getInstance().getLongValue("interval_Time", 0);
            Log.d(TAG, "IsShowEvaluateDialog: 打开次数 = " + openTimes);
            // Zero means no answer wait is running, so only the open count decides: 3 or more
            // opens shows the dialog.
            if (intervalTime == 0) {
                if (openTimes >= 3) {
                    showInvitationDialog(activity);
                }
            } else {
                boolean isOpen = SharedPreferencesConfig.getInstance().getBooleanValue("is_go_good", false);
                // While a wait is running the dialog is never shown here. Once 90 days (agreed) or
                // 7 days (declined) have passed, open_times restarts at 1 and the wait is cleared,
                // so the count must climb to 3 again. Example: the user declines on day 0 and a
                // check on day 8 resets the count to 1; after two more counted opens, the next
                // check shows the dialog.
                if (isOVerDate(new Date(intervalTime), isOpen)) { //超过间隔期 归零
                    SharedPreferencesConfig.getInstance().putIntValue("open_times", 1);
                    SharedPreferencesConfig.getInstance().putLongValue("interval_Time", 0);
                }
            }
        }
    }

    /**
     * 判断是否已超过间隔期（已去好评为90天，否则为7天）
     */
    private static boolean isOVerDate(Date beforeDate, boolean isSure) {
        boolean isOver;
        Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        rightNow.setTime(beforeDate);
        // The wait is added to the stored time: 90 calendar days when isSure is true, otherwise 7
        // days, because adding 7 to DAY_OF_WEEK moves the date forward one full week.
        if (isSure) {
            rightNow.add(Calendar.DAY_OF_MONTH, 90);
        } else {
            rightNow.add(Calendar.DAY_OF_WEEK, 7);
        }

        Calendar rightNow1 = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        rightNow1.setTime(new Date());
        // before() compares absolute instants, so the result is true only when now is strictly
        // later than the stored time plus the wait. Example: with isSure false and a stored time
        // on day 0, the result turns true just after day 7.
        isOver = rightNow.before(rightNow1);
        return isOver;
    }


    /**
     * Builds a centred dialog from dialog_good that cannot be cancelled. Only its two buttons
     * close it, and each button writes the preference state that checkAndShowEvaluateDialog reads
     * later.
     */
    public static void showInvitationDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_good, null);
        // setContentView is called after show(), once AlertDialog has installed its own content,
        // so the custom view replaces that content.
        dialog.show();
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Width is the screen width divided by 1.28 (about 78%) and truncated. Example: a screen
        // 1080 px wide gives 843 px.
        lp.width = (int) (width / 1.28);
        window.setAttributes(lp);
        window.setDimAmount(0.1f);

        TextView okButton = view.findViewById(R.id.btn_please_ok);
        TextView cancelButton = view.findViewById(R.id.btn_please_cancel);
        // Declining stores is_go_good as false and the current device time, which starts the 7-day
        // wait, and sets the open count to zero.
        cancelButton.setOnClickListener(view1 -> {
            SharedPreferencesConfig.getInstance().putBooleanValue("is_go_good", false);
            SharedPreferencesConfig.getInstance().putLongValue("interval_Time", new Date().getTime());
            SharedPreferencesConfig.getInstance().putIntValue("open_times", 0);

            dialog.dismiss();
        });
        // Agreeing stores is_go_good as true and a timestamp from HttpServerTime as the start of
        // the 90-day wait, sets the count to zero, then opens the market listing.
        okButton.setOnClickListener(view12 -> {
            SharedPreferencesConfig.getInstance().putBooleanValue("is_go_good", true);
            HttpServerTime httpServerTime = new HttpServerTime(null, "http://quan.suning.com/getSysTime.do");
            long nowTime = httpServerTime.getServerTimestamp();
            SharedPreferencesConfig.getInstance().putLongValue("interval_Time", nowTime);
            SharedPreferencesConfig.getInstance().putIntValue("open_times", 0);

            dialog.dismiss();
            openAppShop(activity);
        });
        dialog.setCancelable(false);
    }

    public static void openAppShop(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            new UtilsToast(activity, "您的手机没有安装Android应用市场").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            e.printStackTrace();
        }
    }
}
