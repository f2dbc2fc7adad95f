/*
 * Keeps bitmaps in memory keyed by URL, evicting the least recently used once their total byte
 * size passes the limit. The single-letter methods from n.b all delegate to one LruCache: a(url)
 * reads, a(url, bitmap) stores, a() clears and b(url) removes.
 */
package com.dorrevik.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

/**
 * LruCache 缓存
 */
public final class BitmapLruCache implements com.dorrevik.android.volley.toolbox.n.b {
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes, measured by sizeOf; that is about 131 bitmaps of 100×100
     * ARGB_8888 at 40,000 bytes each.
     */
    private static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;//Byte
    private LruCache<String, Bitmap> cache;

    public BitmapLruCache() {
        this(MAX_CACHE_SIZE);
    }

    public BitmapLruCache(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Returning bytes rather than the default count of 1 makes maxSize a byte budget.
                return sizeOfBitmap(value);
            }

        };
    }

    @Override
    public final Bitmap a(String url) {
        return cache.get(url);
    }

    @Override
    public final void a(String url, Bitmap bitmap) {
        // Empty or null URLs and null bitmaps are dropped without notice, so nothing is stored
        // under them.
        if (!TextUtils.isEmpty(url) && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    /**
     * <strong><em>仅为参考算法:</em></strong><br>
     * <em>如果{@link #hasByteCountApi()}返回{@code true}则使用并返回{@link Bitmap#getByteCount() }, <br>
     * 否则使用并返回 {@code Bitmap.Config.ARGB_8888 }的基本算法,
     * 即：{@code Bitmap.getRowBytes() * Bitmap.getHeight()}.
     * </em>
     */
    private int sizeOfBitmap(Bitmap value) {
        return getBitmapSize(value);
    }

    /**
     * 判断是否使用Bitmap的<strong><em> Bitmap.getByteCount() </strong></em>
     * 
     * @return true, 表示使用<strong><em> Bitmap.getByteCount() </strong></em>;
     *          false，表示使用<strong><em> Bitmap.getRowBytes()*Bitmap.getHeight() </strong></em>
     */

    private static boolean hasByteCountApi(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * <p>
     * 获取Bitmap在当前环境下对应的内存Bytes<br>
     * 即：<strong><em>使用Bitmap.getByteCount()
     * 或者：<br>
     * Bitmap.getRowBytes() *
     * Bitmap.getHeight()</em></strong>
     * </p>
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private static int getBitmapSize(Bitmap bitmap) {
        // Both formulas give width × height × bytes per pixel for an unpadded bitmap, e.g. 100 ×
        // 100 × 4 = 40,000; getByteCount exists only from API 12.
        return hasByteCountApi() ? bitmap.getByteCount() : bitmap.getRowBytes()
                * bitmap.getHeight();
    }

    @Override
    public final void a() {
        cache.evictAll();
    }

    @Override
    public final void b(String url) {
        cache.remove(url);
    }

}
