/*
 * Logs the parsed server answer to an uploaded crash report under the tag CrashHandler, e.g.
 * "crash log uploaded: code=0 msg=ok".
 */
package com.dorrevik.util;

import android.util.Log;

import com.android.volley.Response;
import com.dorrevik.data.to.BaseTO;

/**
 * 崩溃日志上传到CC后的应答
 */
final class CrashUploadListener implements Response.Listener<BaseTO> {
    CrashUploadListener(CrashHandler handler) {
    }

    @Override
    public void onResponse(BaseTO response) {
        Log.i("CrashHandler", "crash log uploaded: " + response);
    }
}
