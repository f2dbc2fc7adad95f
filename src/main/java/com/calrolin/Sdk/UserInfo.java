/*
 * Holds the game's role data. Every field starts as an empty string, so a blank instance holds no
 * null. The full constructor stores its arguments as given, nulls included.
 */
package com.calrolin.Sdk;

/**
 * 游戏角色信息
 */
public class UserInfo {
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "";
    public String zoneId = "";
    public String zoneName = "";
    public String vipLevel = "";
    public String balance = "";

    public UserInfo() {
    }

    public UserInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String vipLevel, String balance) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.vipLevel = vipLevel;
        this.balance = balance;
    }
}
