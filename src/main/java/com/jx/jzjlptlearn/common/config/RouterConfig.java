/*
 * Process-wide router singleton with two routing schemes. Named destinations go to the
 * RouterCallBacK set by initLoginToPayCallBack: each goTo method calls the matching startTo
 * method, and each getIntent method returns the matching getTo Intent. With no callback
 * registered, both kinds show a toast instead and getIntent returns null. Separately,
 * registerRouterName fills a static name-to-class map and class set, which judgeJumpName and
 * judgeJumpClass use to build an Intent through IntentHelper and start it. Three class-name
 * strings are also stored through plain getters and setters.
 */
package com.jx.jzjlptlearn.common.config;

import android.content.Context;
import android.content.Intent;
import android.util.ArraySet;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.common.behavior.RouterCallBacK;
import com.jx.jzjlptlearn.common.data.IntentData;
import com.jx.jzjlptlearn.common.utils.IntentHelper;
import com.jx.jzjlptlearn.common.utils.UtilsToast;

import java.util.HashMap;

public class RouterConfig {

    private static volatile RouterConfig instance;  // 单例实例，volatile保证可见性
    private Context context;
    private static final Object lock = new Object();  // 同步锁对象

    /**
     * Static, so registrations work before getInstance is ever called. A repeated name replaces
     * the earlier class in the map, but the earlier class stays in jumpTargetSet.
     */
    private static HashMap<String, Class<?>> jumpTargetMap = new HashMap<>();
    public static ArraySet<Class<?>> jumpTargetSet = new ArraySet<>();

    /*动态方案 因为类是分模块的 所以把类名记录下来*/
    private String loginClassName;
    private String payClassName;
    private String exChangeClassName;

    // 私有构造函数确保外部无法直接实例化
    private RouterConfig(Context context) {
        this.context = context;
    }

    /**
     * Null until initLoginToPayCallBack runs; a later call replaces the earlier callback, and
     * passing null sends every route back to the toast path.
     */
    private RouterCallBacK loginToPayCallBack;
    public void initLoginToPayCallBack(RouterCallBacK routerCallBacK) {
        loginToPayCallBack = routerCallBacK;
    }

    /**
     * Same double-checked locking as the other singletons; the Context is required only on the
     * first call and ignored afterwards.
     */
    public static RouterConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {  // 同步代码块
                if (instance == null) {  // 双重检查锁定
                    // 确保只有在显式提供Context的情况下才能初始化
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new RouterConfig(context);
                }
            }
        }
        return instance;
    }

    /*在Manager中获得实例使用无需传入Context*/
    public static RouterConfig getInstance() {
        // Throws until getInstance(context) has created the instance at least once.
        if (instance == null) {
            throw new IllegalStateException("RouterConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

    public void goToAboutUs(Context context, IntentData intentData) {
        // Every goTo method follows this pattern: with no callback registered it shows a
        // UtilsToast via show(1000, Gravity.CENTER) using the caller's Context, and no navigation
        // happens.
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToAboutUs(context,intentData);
        }
    }

    public void goToDeleteAccount(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToDeleteAccount(context,intentData);
        }
    }

    public void goToHelpCenter(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToHelpCenter(context,intentData);
        }
    }

    public void goToSetting(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToSetting(context,intentData);
        }
    }

    /**
     * Method names here do not match the callback names one to one: this calls startToPay,
     * goToFirstStartActivity calls startToFirst, and goToSaleActivity calls startToSale.
     */
    public void goToPayActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToPay(context,intentData);
        }
    }

    public void goToLoginActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToLogin(context,intentData);
        }
    }

    public void goToMainActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToMain(context,intentData);
        }
    }

    public void goToExChangeActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToExChange(context,intentData);
        }
    }

    public void goToFirstStartActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToFirst(context,intentData);
        }
    }

    public void goToSaleActivity(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
        } else {
            loginToPayCallBack.startToSale(context,intentData);
        }
    }

    public Intent getIntentAboutUs(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            // Every getIntent method returns null after the toast when nothing is registered, so
            // callers must check the result before starting it.
            return null;
        } else {
           return loginToPayCallBack.getToAboutUs(context,intentData);
        }
    }

    public Intent getIntentDeleteAccount(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToDeleteAccount(context,intentData);
        }
    }

    public Intent getIntentHelpCenter(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToHelpCenter(context,intentData);
        }
    }

    public Intent getIntentSetting(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToSetting(context,intentData);
        }
    }

    /**
     * Maps to getToFirst; getIntentExchange below maps to getToExChange.
     */
    public Intent getIntentFirst(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToFirst(context,intentData);
        }
    }

    public Intent getIntentLogin(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToLogin(context,intentData);
        }
    }

    public Intent getIntentPay(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToPay(context,intentData);
        }
    }

    public Intent getIntentMain(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToMain(context,intentData);
        }
    }

    public Intent getIntentExchange(Context context, IntentData intentData) {
        if(loginToPayCallBack == null) {
            new UtilsToast(context,"你尚未注册RouterConfig").show(1000,Gravity.CENTER);
            return null;
        } else {
            return loginToPayCallBack.getToExChange(context,intentData);
        }
    }

    /**
     * Writes both collections; neither is synchronized, so registration is expected to happen on
     * one thread.
     */
    public static void registerRouterName(String name, Class<?> aClass) {
        jumpTargetMap.put(name,aClass);
        jumpTargetSet.add(aClass);
    }

    public void judgeJumpName(String name, @NonNull Context context) {
        // An unregistered name makes jumpTargetMap.get return null, which is passed to
        // IntentHelper.buildIntent as the class; the Intent is built with a newly constructed
        // IntentData.
        context.startActivity(IntentHelper.buildIntent(context,jumpTargetMap.get(name),new IntentData()));
    }

    public void judgeJumpClass(Class<?> clazz, @NonNull Context context) {
        // Finds a registered class whose name equals clazz.getName(), so matching is by name
        // rather than identity. With no match, null is passed on as in judgeJumpName. A null clazz
        // throws inside the filter only when the set is non-empty, because with an empty set the
        // lambda never runs.
        context.startActivity(IntentHelper.buildIntent(context,
                jumpTargetSet.stream().filter(
                                (clazz1) -> clazz1.getName()
                                        .equals(clazz.getName())
                                )
                        .findFirst()
                        .orElse(null),
                new IntentData()));
    }

    public String getLoginClassName() {
        return loginClassName;
    }

    public void setLoginClassName(String loginClassName) {
        this.loginClassName = loginClassName;
    }

    public String getPayClassName() {
        return payClassName;
    }

    public void setPayClassName(String payClassName) {
        this.payClassName = payClassName;
    }

    public String getExChangeClassName() {
        return exChangeClassName;
    }

    public void setExChangeClassName(String exChangeClassName) {
        this.exChangeClassName = exChangeClassName;
    }
}
