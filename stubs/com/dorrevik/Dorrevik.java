// Stand-in for the Dorrevik channel SDK, a sign-in service. It keeps one instance with the channel's ids,
// reports init complete on the main thread, logs its other calls (tag "Dorrevik") and logs out at once.
package com.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Dorrevik {
    private static final String TAG = "Dorrevik";
    private static Dorrevik instance;
    private LogoutListener logoutListener;

    private Dorrevik() {
    }

    public static synchronized Dorrevik getInstance(Context context, String merchantId, String appId,
                                                    String serverSeqNum, String appKey, InitListener listener) {
        if (instance == null) {
            instance = new Dorrevik();
        }
        Log.i(TAG, "init merchantId=" + merchantId + " appId=" + appId + " serverSeqNum=" + serverSeqNum
                + " appKey=" + appKey);
        new Handler(Looper.getMainLooper()).post(listener::onInitComplete);
        return instance;
    }

    public static synchronized Dorrevik getInstance() {
        return instance;
    }

    public void showDorrevikIconAfterLogined(boolean show) {
        Log.i(TAG, "showDorrevikIconAfterLogined " + show);
    }

    public void setInitLocation(int location) {
        Log.i(TAG, "setInitLocation " + location);
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void logout(Context context) {
        Log.i(TAG, "logout");
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    public void resume(Activity activity) {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
