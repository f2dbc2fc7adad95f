package com.calrolin.Sdk;

/**
 * 登陆状态，OnLoginCallBack 以 ordinal 发给游戏
 */
public enum LoginStat {
    NeedCheckSession,
    Failed
}
