/*
 * Collects behavior-log triggers from Intent extras into a static first-in-first-out queue and
 * forwards payment result maps to UtilBehaviorLog. insertToTrigger copies the function_module and
 * trigger_position extras into a JSONObject and enqueues it. getTrigger hands entries back oldest
 * first.
 */
package com.jx.jzjlptlearn.common.config;

import android.content.Intent;
import android.os.Bundle;

import com.jx.jzjlptlearn.common.retrofit.utils.UtilBehaviorLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

/**
 * 控制行为日志
 */
public class BeHaviorConfig {

    /*触发上报 入队*/
    private static final Queue<JSONObject> triggerQueue = new LinkedList<>();

    public static void insertToTrigger(Intent intent) {
        Bundle bundle = intent.getExtras();
        HashMap<String, Object> map = new HashMap<>();
        if(bundle != null) {
            for(String key : bundle.keySet()) {
                if (key.equals("finally_ac_name")) {
                    /*排除掉 finally_ac_name*/
                } else if (key.equals("function_module")) {

                    // Null-valued extras are skipped, so the JSON never holds a null for these
                    // keys.
                    if(bundle.get(key) != null) {
                        map.put(key, bundle.get(key));
                    }

                } else if (key.equals("trigger_position")) {

                    if(bundle.get(key) != null) {
                        map.put(key, bundle.get(key));
                    }

                }
            }
            // A non-null bundle always enqueues one entry, even an empty JSONObject when neither
            // key is present. For example, extras {function_module=vip, finally_ac_name=X,
            // other=1} enqueue {"function_module":"vip"}, while an Intent without extras enqueues
            // nothing.
            triggerQueue.add(new JSONObject(map));
        }
    }

    /**
     * FIFO: returns and removes the oldest trigger, or null when the queue is empty.
     */
    public static JSONObject getTrigger() {
        /*需要安排一个获取的方法 触发上报行为日志之后 需要更新当前触发位置*/
        if(triggerQueue.size() > 0) {
            return triggerQueue.poll();
        }   else {
            return null;
        }
    }

    /*一个支付成功行为日志记录*/
    public static void paySuccessBehavior(HashMap<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        UtilBehaviorLog.sendBehaviorLog(jsonObject);
    }

    public static void payErrorBehavior(HashMap<String, Object> map) {
        // Converts the map as-is and sends it the same way paySuccessBehavior does.
        JSONObject jsonObject = new JSONObject(map);
        UtilBehaviorLog.sendBehaviorLog(jsonObject);
    }
}
