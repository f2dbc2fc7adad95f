/*
 * Reads four channel ids from the app's manifest meta-data into one shared instance. The public
 * fields stay null until load runs, and each call to load overwrites all four.
 */
package com.belsanex.cn.ganga.dorrevik.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The Dorrevik channel's ids, taken from the manifest's meta-data.
 */
public final class DorrevikConfig {
    private static final DorrevikConfig instance = new DorrevikConfig();

    public String merchantId;
    public String appId;
    public String serverSeqNum;
    public String appKey;

    public static DorrevikConfig getInstance() {
        return instance;
    }

    public void load(Context context) throws PackageManager.NameNotFoundException {
        // ApplicationInfo.metaData is null when the manifest declares no meta-data, and the
        // getString calls below would then throw NullPointerException. A single missing key just
        // gives null.
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        merchantId = metaData.getString("dorrevik_merchant_id");
        appId = metaData.getString("dorrevik_app_id");
        serverSeqNum = metaData.getString("dorrevik_server_seq_num");
        appKey = metaData.getString("dorrevik_app_key");
    }
}
