/*
 * Holds the method names on the game's SdkBridge object that callbacks target, as in
 * SdkBridge.OnInitCallBack().
 */
package com.calrolin.Sdk;

/**
 * 游戏中 SdkBridge 接收回调的方法名
 */
public final class MethodName {
    public static final String onInitCallBack = "OnInitCallBack";
    public static final String onLoginCallBack = "OnLoginCallBack";
    public static final String onLogoutCallBack = "OnLogoutCallBack";
    public static final String onExitCallBack = "OnExitCallBack";
}
