// Stand-in for the channel aggregator SDK, a sign-in and billing service. It loads its one channel plug-in,
// Dorrevik, and hands the lifecycle on to it; it signs in the test account that the setting sfonline.account
// gives ("user" or "user:token"), answers every payment unpaid and has no exit screen. Calls are logged
// under the tag "SFOnline".
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.dorrevik.config.DorrevikConfig;
import com.belsanex.cn.ganga.dorrevik.stub.DorrevikActivityStub;
import com.belsanex.cn.ganga.dorrevik.stub.InitListenerFactory;
import com.dorrevik.Dorrevik;

public final class SFOnlineHelper {
    private static final String TAG = "SFOnline";
    private static IActivityStub stub;
    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        InitListenerFactory.setInitListener(listener);
        try {
            DorrevikConfig.getInstance().load(activity);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onResponse("fail", e.toString());
            return;
        }
        stub = new DorrevikActivityStub();
        stub.onCreate(activity);
    }

    public static void onRestart(Activity activity) {
        if (stub != null) stub.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        if (stub != null) stub.onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (stub != null) stub.onPause(activity);
    }

    public static void onStop(Activity activity) {
        if (stub != null) stub.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        if (stub != null) stub.onDestroy(activity);
    }

    public static void setLoginListener(Context context, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static SFOnlineLoginListener getLoginListener() {
        return loginListener;
    }

    public static void login(Context context, Object customParams) {
        String account = System.getProperty("sfonline.account", "");
        Log.i(TAG, "login " + customParams + " as '" + account + "'");
        if (loginListener == null) {
            return;
        }
        if (account.isEmpty()) {
            loginListener.onLoginFailed("no test account: set sfonline.account", customParams);
            return;
        }
        String[] nameAndToken = account.split(":", 2);
        String name = nameAndToken[0];
        String token = nameAndToken.length > 1 ? nameAndToken[1] : null;
        loginListener.onLoginSuccess(new SFOnlineUser(name.hashCode() & 0x7fffffff, "dorrevik", name, name, token,
                context.getPackageName()), customParams);
    }

    public static void logout(Context context, Object customParams) {
        Log.i(TAG, "logout " + customParams);
        if (Dorrevik.getInstance() != null) {
            Dorrevik.getInstance().logout(context);
        }
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
                                   String zoneName, String vipLevel) {
        Log.i(TAG, "role " + roleId + " " + roleName + " level " + roleLevel + " zone " + zoneName + " vip " + vipLevel);
    }

    public static void pay(Context context, int amount, String productId, int count, String productName,
                           String orderId, SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + amount + " for " + count + " x " + productId + " " + productName + " order " + orderId);
        listener.onFailed("unpaid: no billing service here");
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }
}
