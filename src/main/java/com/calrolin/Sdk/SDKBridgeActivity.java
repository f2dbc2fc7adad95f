/*
 * Bridges a Unity game and a platform SDK. Subclasses implement Login, Pay and SetExtraData, and
 * may override Init, Logout and Exit. Results return to Unity through the On...CallBack methods,
 * each of which goes through SendMessage to the object "SdkBridge". The default Init and Logout
 * reply at once with an empty payload. SetRoleData keeps the latest role in mUserInfo, and
 * getMetaData reads manifest meta-data.
 */
package com.calrolin.Sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 平台sdkWrapper需要继承的类
 */
public abstract class SDKBridgeActivity extends UnityPlayerNativeActivity {
    static String Tag = "SdkBridge";

    //所有接口中需要客户端调用 OnInitCallBack 这些回调来通知结果


    //平台相关接口 BEGIN*******************

    public UserInfo mUserInfo = new UserInfo();

    public void Init(String callBackData) {
        OnInitCallBack("");
    }

    public abstract void Login(String callBackData);

    public void Logout(String callBackData) {
        OnLogoutCallBack("");
    }

    public abstract void Pay(float price, String productId, int productCount, String productName, String orderId, String extraData);

    public abstract void SetExtraData(String extraData);

    //平台相关接口 END*******************


    //通用接口 BEGIN
   public void SetRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String vipLevel, String balance){
       // Replaces the whole object, so every field reflects only the most recent call.
       mUserInfo = new UserInfo(roleId, roleName, roleLevel, zoneId, zoneName, vipLevel, balance);
   }

    public void Exit(String callBackData){
        SendMessage(MethodName.onExitCallBack, "");
    }
    //END


    //回调 BEGIN
    public void OnInitCallBack(String callBackData){
        SendMessage(MethodName.onInitCallBack, callBackData);
    }

    /**
     * 登陆回调，
     * @param loginStat 登陆状态的枚举变量
     * @param validateCode 登陆认证码
     * @param data SDK相关数据
     */
    public void OnLoginCallBack(LoginStat loginStat, String validateCode, String data){
        // Stays empty if JSON building or encoding throws, so Unity still gets a callback, with an
        // empty string, on failure.
        String ret = "";
        try {
            JSONObject jobj= new JSONObject();
            // The enum's position, not its name, is sent, so reordering LoginStat constants
            // changes what Unity receives.
            jobj.put("loginstate", loginStat.ordinal());
            // Values are URL-encoded in UTF-8, e.g. "a b&c" becomes "a+b%26c"; null becomes an
            // empty string.
            jobj.put("userId", validateCode==null ? "" : URLEncoder.encode(validateCode, "utf-8"));
            jobj.put("session", data==null ? "" : URLEncoder.encode(data, "utf-8"));

            ret = jobj.toString();
        }catch(Exception e){
            Log.e(Tag, e.toString());
        }
        SendMessage(MethodName.onLoginCallBack,ret);
    }

    public void OnLogoutCallBack(String callBackData){
            SendMessage(MethodName.onLogoutCallBack, callBackData);
    }

    public void CommonCallBack(String callBackData){
        SendMessage("OnCommonCallBack", callBackData);
    }

    public void OnExitCallBack(boolean isSdkExit){
        // true is sent as "success" and false as "quit", whereas the base Exit sends an empty
        // string.
        SendMessage(MethodName.onExitCallBack, isSdkExit ? "success" : "quit");
    }

    //回调 END



    public void SendMessage(String methodName, String data){
        UnityPlayer.UnitySendMessage("SdkBridge", methodName, data);
    }

    public String getMetaData(String key) {
        String ret = null;

        try{
            ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(),
                    PackageManager.GET_META_DATA);

            Object value = appInfo.metaData.get(key);

            // A missing key yields "0". If the lookup throws, for example when the manifest
            // declares no meta-data and metaData is null, the method returns null.
            if (value != null) {
                ret= value.toString();
            } else
            {
                ret="0";
            }
        } catch (Exception e){}
        return ret;
    }
}
