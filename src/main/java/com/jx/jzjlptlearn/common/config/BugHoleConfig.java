/*
 * Process-wide singleton that starts, binds and stops BugHoleService. On first creation it also
 * registers the CHANNEL_ID notification channel on Android O and above. getInstance(Context) must
 * run once before the no-arg getInstance, which otherwise throws. initBugHoleService starts and
 * binds the service, and the ServiceConnection callback then stores the binder and sets
 * isBindService. endBugHoleService tells the binder to stop, unbinds, stops the service and clears
 * that state.
 */
package com.jx.jzjlptlearn.common.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.jx.jzjlptlearn.common.service.BugHoleService;
import com.jx.jzjlptlearn.common.utils.UtilLog;

/**
 * 描述：开启后台响应的全局配置类
 */
public class BugHoleConfig {

    /*通知渠道ID*/
    public static final String CHANNEL_ID = "日语自学君";
    private static final String TAG = "BugHoleConfig";
    public boolean isBindService = false;
    private static volatile BugHoleConfig instance;  // 单例实例，volatile保证可见性
    /**
     * The Context from the first getInstance(context) call is used for every start, bind, unbind
     * and stop; Context arguments to later calls are ignored.
     */
    private Context context;

    private static final Object lock = new Object();  // 同步锁对象

    // 私有构造函数确保外部无法直接实例化
    private BugHoleConfig(Context context) {
        this.context = context;
    }

    private BugHoleService.BugHoleBinder bugHoleBinder;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {  // 确保绑定成功
                UtilLog.debug(TAG, "onActivityResult: bind service ");
                // Assumes the service's onBind returns a BugHoleBinder; any other IBinder throws
                // ClassCastException here.
                bugHoleBinder = (BugHoleService.BugHoleBinder) service;
                isBindService = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields lets a later initBugHoleService start and bind the service
            // again.
            isBindService = false;
            bugHoleBinder = null;
        }
    };

    // 获取单例实例的方法
    public static BugHoleConfig getInstance(Context context) {
        // Double-checked locking relies on instance being volatile so other threads see a fully
        // constructed object.
        if (instance == null) {
            synchronized (lock) {  // 同步代码块
                if (instance == null) {  // 双重检查锁定
                    // 确保只有在显式提供Context的情况下才能初始化
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new BugHoleConfig(context);
                    // Runs once, inside the lock, only when the instance is first created.
                    createNotificationChannel(context);
                }
            }
        }
        return instance;
    }

    // 创建通知渠道（最佳实践）
    private static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "进度通知";
            String description = "用于展示音频文件处理的进度";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Notifications posted to this channel play no sound.
            channel.setSound(null, null);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /*在Manager中获得实例使用无需传入Context*/
    public static BugHoleConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BugHoleConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

    public void initBugHoleService() {

        // Between bindService and onServiceConnected both fields are still unset, so a second call
        // in that window starts and binds again.
        if (!isBindService && bugHoleBinder == null) {
            // Started before binding so the service keeps running after unbinding, until
            // stopService is called.
            BugHoleService.apiStartService(context);
            bindBugholeService();
        }
    }

    /*绑定后台服务*/
    private void bindBugholeService() {
        Intent startIntent = new Intent(context, BugHoleService.class);
        UtilLog.debug(TAG, "tryConnectNet: 尝试绑定服务");
        context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void endBugHoleService() {
        // Does nothing unless bound. The flag is cleared first, the binder is told to stop, and
        // then the service is unbound and stopped before the binder reference is dropped.
        if (isBindService) {
            isBindService = false;
            bugHoleBinder.stopBugHole();
            stopAppService();
            bugHoleBinder = null;
        }
    }

    /**
     * Context.unbindService throws IllegalArgumentException for a connection that is not
     * registered, so this should only run while the service is bound.
     */
    public void stopAppService() {
        /*解绑后台服务*/
        context.unbindService(serviceConnection);
        Intent intent = new Intent(context, BugHoleService.class);
        /*销毁后台服务*/
        context.stopService(intent);
    }
}
