/*
 * Connects an activity's lifecycle to the Dorrevik SDK. onCreate stores the activity, resets the
 * shared initComplete flag and posts a DelayedInitTask on this stub to run after 1000 ms.
 * initDorrevik builds the SDK instance from the DorrevikConfig values, shows its icon after login
 * and attaches a logout listener. The resume, pause and destroy callbacks reach the SDK only while
 * that instance exists. onStop and onResume track whether the app is still in the foreground.
 */
package com.belsanex.cn.ganga.dorrevik.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dorrevik.Dorrevik;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.dorrevik.config.DorrevikConfig;

import java.util.Iterator;
import java.util.List;

public final class DorrevikActivityStub implements IActivityStub {

    /**
     * IUtils.bytesToString decodes these bytes into the class name that isListenerClassLoadable
     * tries to load and logs.
     */
    private static final byte[] listenerClassName = {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114};
    /**
     * Static, so every stub shares it; onCreate sets it to false and
     * DorrevikInitListener.onInitComplete sets it to true.
     */
    public static Boolean initComplete = false;
    Activity activity;
    /**
     * Starts true; onStop clears it when the app's process is no longer in the foreground, and
     * onResume sets it again.
     */
    private boolean inForeground = true;
    /**
     * Stays null until initDorrevik runs and becomes null again in onDestroy, so each lifecycle
     * call checks it first.
     */
    Dorrevik dorrevik = null;


    @Override
    public void onCreate(Activity act) {
        activity = act;
        // Reset so that a re-created activity counts as not initialized until its new init
        // listener fires.
        initComplete = false;
        // APP初始化
        new Handler().postDelayed(new DelayedInitTask(this), 1000);
    }

    // 创建Downjoy实例并设置悬浮图标位置和注销监听
    static void initDorrevik(DorrevikActivityStub stub) {
        DorrevikConfig config = DorrevikConfig.getInstance();
        // Needs the activity stored in onCreate. Completion is reported through
        // DorrevikInitListener.
        stub.dorrevik = Dorrevik.getInstance(stub.activity, config.merchantId,
                config.appId, config.serverSeqNum,
                config.appKey, new DorrevikInitListener(stub));
        stub.dorrevik.showDorrevikIconAfterLogined(true);
        stub.dorrevik.setInitLocation(4);
        stub.dorrevik.setLogoutListener(new DorrevikLogoutListener(stub));
    }


    /**
     * Returns true only if some running process has this app's package name and
     * IMPORTANCE_FOREGROUND importance; onStop uses the result to tell whether the user has left
     * the app.
     */
    private static boolean isTopActivity(Activity act) {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = act.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        if (appList != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo process = iterator.next();
                // A merely visible or background process, or a null process list, leaves isTop false.
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isTop = true;
                    break;
                }
            }
        }
        return isTop;
    }

    @Override
    public void onResume(Activity act) {
        if (dorrevik != null) {
            dorrevik.resume(act);
        }
        if (!inForeground) inForeground = true;
    }


    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onPause(Activity act) {
        if (dorrevik != null) {
            dorrevik.pause();
        }
    }

    @Override
    public void onStop(Activity act) {
        if (!isTopActivity(act)) {  //切画面退出、屏幕点到主页后再点回本程序
            inForeground = false;
        }
    }

    @Override
    public void onDestroy(Activity act) {
        if (dorrevik != null) {
            // Clearing the field after destroy keeps a later onResume or onPause from calling a
            // destroyed instance.
            dorrevik.destroy();
            dorrevik = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void applicationInit(Activity act) {
    }

    @Override
    public void applicationDestroy(Activity act) {
    }


    /**
     * Loads the named class through the activity's class loader; any exception, such as
     * ClassNotFoundException, is logged with the decoded name and gives false.
     */
    static boolean isListenerClassLoadable(Activity act) {
        boolean loaded = false;
        try {
            Object obj = act.getClassLoader().loadClass(IUtils.bytesToString(listenerClassName));
            if (obj != null) {
                loaded = true;
            }
        } catch (Exception e) {
            Log.w("ganga", IUtils.bytesToString(listenerClassName) + " not found");
        }
        return loaded;
    }
}
