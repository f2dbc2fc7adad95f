// Replacement for the Dorrevik SDK's image cache interface (under its shipped name), which BitmapLruCache
// implements: a(url) gets, a(url, bitmap) puts, a() clears, b(url) removes.
package com.dorrevik.android.volley.toolbox.n;

import android.graphics.Bitmap;

public interface b {
    Bitmap a(String url);

    void a(String url, Bitmap bitmap);

    void a();

    void b(String url);
}
