/*
 * Copies text to the system clipboard on the UI thread and blocks the caller until that copy has
 * finished, returning whether it succeeded; below API 11 the legacy text ClipboardManager is used.
 */
package com.calrolin.tools;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import com.unity3d.player.UnityPlayer;

//字符串拷贝到剪帖板
public class Clipboard {
    /**
     * Shared across calls and reset at the start of each, so concurrent calls can overwrite each
     * other's value.
     */
    static boolean result = false;

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static boolean copyToClipboard(final String text) {
        result = false;
        final CountDownLatch copied = new CountDownLatch(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        ((ClipboardManager) UnityPlayer.currentActivity
                                .getSystemService(Context.CLIPBOARD_SERVICE))
                                .setText(text);
                    } else {
                        ((android.content.ClipboardManager) UnityPlayer.currentActivity
                                .getSystemService(Context.CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText("Copied Text", text));
                    }
                    result = true;
                } catch (Exception e) {
                    Log.e("Clipboard", e.getMessage());
                    result = false;
                } finally {
                    copied.countDown();
                }
            }});
        try {
            // Blocks until the runnable counts down, which the finally block guarantees even on
            // error. The caller must not be the UI thread, or the runnable could never run.
            copied.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
