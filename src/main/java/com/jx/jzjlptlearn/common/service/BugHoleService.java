/*
 * Runs as a foreground service whose binder starts two background polling threads against the
 * bugHoleBase server. For users who are not VIP, BugHoleHandler polls the member-status endpoint
 * every 3 s for the first 10 hours and every 10 s until 24 hours; when the server answers
 * is_update "1", the loop ends and user data is reloaded. OnlineCheck first obtains an ol_token
 * and then asks every minute whether this device is still online. When the answer is is_online
 * "0", it shows a toast on the main thread and resets the user. Shared volatile flags let the
 * binder and onDestroy start and stop both loops.
 */
package com.jx.jzjlptlearn.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.jx.jzjlptlearn.common.R;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.IStatusCallback;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.common.viewmodel.PersonalViewModel;
import com.jx.jzjlptlearn.common.viewmodel.ViewModelHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BugHoleService extends Service {
    private static final String TAG = "BugHoleService";
    private static final String CHANNEL_ID = "日语自学君";
    private static final int NOTIFICATION_ID = 1;

    private static final String ACTION_START_BUG_HOLE = "start_bug_hole";
    /**
     * On API 26+ startForegroundService requires the service to call startForeground soon after
     * starting, which onCreate does.
     */
    public static void apiStartService(Context context){
        Intent intent = new Intent(context, BugHoleService.class);
        intent.setAction(ACTION_START_BUG_HOLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        }else {
            context.startService(intent);
        }
    }

    /**
     * Keeps BugHoleHandler's loop alive. It is cleared by stopBugHole, by onDestroy, or by an
     * is_update response.
     */
    private volatile boolean flag = false;
    /**
     * True while a BugHoleHandler's run is executing, so startBugHole does nothing while one is
     * active.
     */
    private volatile boolean isBugHoleRunning = false;
    @Override
    public void onCreate() {
        super.onCreate();
        holeBinder = new BugHoleBinder();
        Notification notification = createNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the three-argument overload is used, with a foreground service type
            // of 0.
            startForeground(NOTIFICATION_ID,notification,0);
        }else {
            startForeground(NOTIFICATION_ID, notification);
        }

    }

    BugHoleBinder holeBinder;
    @Override
    public IBinder onBind(Intent intent) {
        if (holeBinder == null){
            holeBinder = new BugHoleBinder();
        }
        // Every call to onBind reads the "needRefreshOnlineTag" extra (default false) and passes
        // it on to the online check.
        holeBinder.startOnlineCheck(intent.getBooleanExtra("needRefreshOnlineTag",false));
        return holeBinder;
    }

    private OnlineCheck onlineCheckThread;
    public class BugHoleBinder extends Binder {
        public void startOnlineCheck(boolean needRefreshOnlineTag){
            // isOnlineStart is set by the running OnlineCheck itself, so a new check thread is
            // created only when none is looping.
            if (!isOnlineStart){
                onlineCheckThread = new OnlineCheck(needRefreshOnlineTag);
                onlineCheckThread.start();
            }
            if (BeanUserInfo.isVip()){//如果是VIP则不需要ip检测，挂起搜索
                stopBugHole();
            }else {//如果不是vip，则需要唤醒并且调用startBugHole()方法
                startBugHole();
            }

        }
        public void startBugHole(){
            if (isBugHoleRunning)return;
            flag = true;
            bugHoleHandler = new BugHoleHandler();
            bugHoleHandler.start();
        }

        /**
         * Resetting both window flags returns the next BugHoleHandler to the 3 s interval. The
         * interrupt wakes a sleeping thread; the inner catch absorbs the exception, and the loop
         * then exits because flag is false.
         */
        public void stopBugHole(){
            flag = false;
            isOver24 = false;
            isOver10 = false;
            if (bugHoleHandler!=null){
                bugHoleHandler.interrupt();
                bugHoleHandler = null;
            }
        }

    }

    /**
     * Set only by an is_update response. It tells run to refresh user data once the loop has
     * ended.
     */
    private boolean isBreakWhile = false;
    private BugHoleHandler bugHoleHandler;
    /**
     * Becomes true once 10 hours have passed since the loop started, switching polling from 3 s to
     * 10 s.
     */
    private boolean isOver10 = false;
    /**
     * Becomes true once 24 hours have passed, which ends the polling loop.
     */
    private boolean isOver24 = false;
    public class BugHoleHandler extends Thread{
        @Override
        public void run() {
            try {
                isBugHoleRunning = true;
                Log.d(TAG, "run: BugHoleHandler 开始运行");
                String u_id = BeanUserInfo.getInstance().getU_id();
                String version_information = BeanServerInfo.getInstance().getVersion_information();
                String key = "YOUR_SIGN_KEY";
                String UrlKey = "u_id="+u_id+"&version_information="+version_information+"&key="+key;
                // The sign is the MD5 of the parameter string plus the key. Only the sign is put
                // in the URL, never the key.
                String md5 = UtilsUrlParam.stringToMD5(UrlKey);
                String testPath = APPInfo.AppID.bugHoleBase+"/loadAppMemberStatus?u_id="+u_id+"&version_information="+version_information+"&sign="+md5;
                Log.d(TAG, "BugHoleHandler testIp: path = " + testPath);
                // Start instant from which the 10- and 24-hour windows are measured.
                Date currentDate = new Date();
                while (flag && !isOver24){//当检测到服务器需要更新时，停止死循环，通知数据刷新
                    try {
                        isOVerDate(currentDate);
                        if (!isOver10){
                            Thread.sleep(3000);
                        }else {
                            Thread.sleep(10000);
                        }
                        // The response is handled in a callback, so the flags it clears take
                        // effect at a later check of the while condition.
                        OkHttpUtils.get().url(testPath).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                Log.d(TAG, "BugHoleHandler onResponse: response = " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String is_update = jsonObject.getString("is_update");
                                    // The flag check ignores responses that arrive after the loop
                                    // was stopped, so no refresh is triggered for them.
                                    if (is_update.trim().equals("1") && flag){//服务器已经更新
                                        flag = false;
                                        isBreakWhile = true;
                                        isOver24 = false;
                                        isOver10 = false;

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                //如果数据更新了，有一个标记变成了false.那么需要刷新数据
                Log.d(TAG, "BugHoleHandler testIp: flag = " + flag);
                Log.d(TAG, "BugHoleHandler testIp: isOver24 = " + isOver24);

                // Cleared before the refresh, so a later startBugHole can launch a new thread.
                isBugHoleRunning = false;
                if (isBreakWhile){
                    isBreakWhile = false;
                    refreshUserData(u_id);
                }
            }catch (Exception e){
                Log.d(TAG, "run: 产生了异常");
                e.printStackTrace();
            }
        }

        /**
         * Adds 10 hours to the start, or 24 once isOver10 is set, and compares the result with
         * now. Example: with a start at 08:00, the first check after 18:00 sets isOver10. The
         * first check after 08:00 the next day sets isOver24. Both calendars share one zone, so
         * the comparison is between instants.
         */
        private void isOVerDate(Date dateIn) {//判断时间是否超过10小时或24小时
            TimeZone timeZone = TimeZone.getTimeZone("GMT + 8");
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(dateIn);
            if (isOver10){
                calendar.add(Calendar.HOUR_OF_DAY,24);
            }else {
                calendar.add(Calendar.HOUR_OF_DAY,10);
            }
            Calendar newCalendar = Calendar.getInstance(timeZone);
            newCalendar.setTime(new Date());
            if (calendar.before(newCalendar)) {
                if (!isOver10){//十小时以内
                    isOver10 = true;
                }else {
                    isOver24 = true;
                }

            }
        }

        /**
         * When the refresh succeeds and permissions equal "1", PersonalViewModel is marked as
         * logged in. Errors are ignored.
         */
        private void refreshUserData(String u_id) {
            Log.d(TAG, "BugHoleHandler refreshUserData: 刷新用户数据");
            RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(u_id), new IStatusCallback() {
                @Override
                public void success() {
                    if (BeanUserInfo.getInstance().getPermissions().equals("1")){
                        ViewModelHolder.get(PersonalViewModel.class).setLogin(true);
                    }
                }

                @Override
                public void error(String s) {
                }
            });
        }
    }



    /**
     * Set true when an OnlineCheck starts running. It is cleared when that thread's loop ends, or
     * by onDestroy, which stops the loop at its next check.
     */
    private volatile boolean isOnlineStart = false;
    private class OnlineCheck extends Thread{
        /**
         * Becomes false only when the server reports is_online "0".
         */
        boolean isOnline = true;
        String ol_token = null;
        final boolean needRefreshOnlineTag;
        private OnlineCheck(boolean needRefreshOnlineTag) {
            super();
            this.needRefreshOnlineTag = needRefreshOnlineTag;
        }

        @Override
        public void run() {
           isOnlineStart = true;
            // A freshly created OnlineCheck has a null ol_token, so a token is always requested on
            // its first run.
            if (needRefreshOnlineTag||ol_token==null) {
                // A TreeMap keeps the keys in alphabetical order for both mapToMD5 and
                // mapToString.
                TreeMap<String, String> getTagParam = new TreeMap<>();
                getTagParam.put("u_id", BeanUserInfo.getInstance().getU_id());
                getTagParam.put("version_information", BeanServerInfo.getInstance().getVersion_information());
                getTagParam.put("m_id", BeanUserInfo.getInstance().getM_id());
                String key = "YOUR_SIGN_KEY";
                String sign = UtilsUrlParam.mapToMD5(getTagParam, key);
                // The sign is added only after it has been computed, so it is not part of its own
                // input.
                getTagParam.put("sign", sign);
                String queryString = UtilsUrlParam.mapToString(getTagParam);
                String getTagPath = APPInfo.AppID.bugHoleBase + "/onlineTag?" + queryString;
                Log.d(TAG, "run: getTagPath = " + getTagPath);
                // Retries with no delay until a response contains ol_token. Exceptions are
                // swallowed and the loop tries again.
                while (ol_token == null) {
                    try {
                        // Synchronous execute, which runs on this worker thread.
                        Response getTagResponse = OkHttpUtils.get().url(getTagPath).build().execute();
                        if (getTagResponse != null) {
                            JSONObject jsonObj = new JSONObject(getTagResponse.body().string());
                            Log.d(TAG, "run: OnlineCheck getTagResponse jsonObject.has(ol_token) = " + jsonObj.has("ol_token"));
                            if (jsonObj.has("ol_token")) {
                                ol_token = jsonObj.getString("ol_token");
                                Log.d(TAG, "run: ol_token = " + ol_token);
                                break;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            Log.d(TAG, "run: 获得ol_token = "+ol_token);
            // The explicit comparator gives the same ordering as String's natural order.
            TreeMap<String, String> checkParam = new TreeMap<>((String o1, String o2) -> o1.compareTo(o2));
            checkParam.put("u_id", BeanUserInfo.getInstance().getU_id());
            checkParam.put("version_information", BeanServerInfo.getInstance().getVersion_information());
            checkParam.put("ol_token", ol_token);
            checkParam.put("m_id", BeanUserInfo.getInstance().getM_id());
            String confirmKey = "YOUR_SIGN_KEY";
            String confirmSign = UtilsUrlParam.mapToMD5(checkParam, confirmKey);
            checkParam.put("sign", confirmSign);
            String ql = UtilsUrlParam.mapToString(checkParam);
            String path = APPInfo.AppID.bugHoleBase + "/onlineCheck?" + ql;
            Log.d(TAG, "run: OnlineCheck path = " + path);
            // The sleep comes before each request, so the first online check happens about 60 s
            // after the token is obtained.
            while (isOnlineStart&&isOnline){
                try{
                    Log.d(TAG, "run:OnlineCheck 一分钟轮询一次=================");
                    Thread.sleep(1000*60);
                    Response response = OkHttpUtils.get().url(path).build().execute();
                    if (response!=null){
                        JSONObject jsonObj = new JSONObject(response.body().string());
                        Log.d(TAG, "run: OnlineCheck response = "+jsonObj);
                        // A missing is_online field or any other value keeps the polling going.
                        if (jsonObj.has("is_online")&& "0".equals(jsonObj.getString("is_online"))){//校验不通过，不再在线
                            Log.d(TAG, "run: OnlineCheck isOnline = false");
                            isOnline = false;
                            break;
                        }
                    }
                }catch (Exception ex){
                    Log.d(TAG, "run: 出现了异常");
                }
            }
            isOnlineStart = false;
            if (!isOnline){
               Log.d(TAG, "run: OnlineCheck 校验不通过导致的循环跳出，对用户做提示");
               // The toast and the user reset are posted to the main looper because this code runs
               // on a worker thread.
               new Handler(Looper.getMainLooper()).post(()->{
                   new UtilsToast(BugHoleService.this.getApplicationContext(),"当前账号已达到最大的同时登录设备数").show(Toast.LENGTH_LONG, Gravity.CENTER);
                   BeanUserInfo.getInstance().resetUser();
               });
            }
        }
    }


    /**
     * Builds the persistent notification that startForeground requires. On API 26+ it first
     * registers a high-importance channel under CHANNEL_ID.
     */
    private Notification createNotification() {
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel One", NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setShowBadge(true);//这个必须要为true.设置为false是不显示红点
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(channel);
            // On API 26+ the notification must name the registered channel.
            builder = new NotificationCompat.Builder(this).setChannelId(CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContentTitle("日语自学君");
        builder.setContentText("智能提取，给你想要的音乐");
        builder.setSmallIcon(R.mipmap.ic_launcher_study_monochrome);
        notification = builder.build();
        return notification;
    }

    /**
     * Clearing the flags ends both loops at their next check. The interrupt wakes OnlineCheck from
     * its one-minute sleep, while BugHoleHandler finishes its current sleep first.
     * stopForeground(true) also removes the notification.
     */
    @Override
    public void onDestroy() {
        flag = false;
        isOnlineStart = false;
        if (onlineCheckThread != null){
            onlineCheckThread.interrupt();
        }
        stopForeground(true);
        super.onDestroy();
    }




}
