/*
 * Checks two channel utilities under Robolectric. The crash handler should post an uncaught
 * exception's text to a local HTTP server and then hand the exception to the handler that was the
 * default before it. The bitmap cache should evict the least recently used entries once their byte
 * sizes exceed its capacity, and should ignore empty keys and null bitmaps.
 */
package com.dorrevik.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {

    @Test
    public void uncaughtCrashIsPostedToCcThenHandedOn() throws Exception {
        CompletableFuture<String> posted = new CompletableFuture<>();
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cc/crash", exchange -> {
            // Records the method and the raw query so the assertions can check what was posted.
            posted.complete(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery());
            byte[] answer = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The default handler is JVM-wide, so it is saved here and restored in finally.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        CompletableFuture<Throwable> handedOn = new CompletableFuture<>();
        try {
            // ServerApi reads this property when a request is built, so it must be set before the
            // crash.
            System.setProperty("dorrevik.server", "http://127.0.0.1:" + server.getAddress().getPort());
            // Set before getInstance, so this is the handler CrashHandler passes crashes on to, as
            // assertSame below confirms.
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.complete(ex));
            CrashHandler.getInstance(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("disk full");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();

            // Waits up to ten seconds for the post. Decoding turns the form-encoded query back
            // into readable text.
            String request = URLDecoder.decode(posted.get(10, TimeUnit.SECONDS), "UTF-8");
            assertTrue(request, request.startsWith("POST error="));
            assertTrue(request, request.contains("java.lang.IllegalStateException: disk full"));
            assertSame(crash, handedOn.get(10, TimeUnit.SECONDS));
            // Volley delivers answers on the main thread, so this loop idles the main looper in 50
            // ms steps, up to about five seconds, until the log line appears.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("CrashHandler").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("crash log uploaded: code=0 msg=ok", ShadowLog.getLogsForTag("CrashHandler").get(0).msg);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
            System.clearProperty("dorrevik.server");
            server.stop(0);
        }
    }

    @Test
    public void bitmapCacheEvictsLeastRecentlyUsedAndIgnoresEmptyInput() {
        Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap third = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A 10x10 ARGB_8888 bitmap takes 400 bytes, so a capacity of 800 holds exactly two.
        BitmapLruCache cache = new BitmapLruCache(2 * first.getByteCount());
        cache.a("u1", first);
        cache.a("u2", second);
        // Reading u1 makes it the most recent entry, so adding u3 evicts u2 instead.
        assertSame(first, cache.a("u1"));
        cache.a("u3", third);
        assertNull(cache.a("u2"));
        assertSame(first, cache.a("u1"));
        assertSame(third, cache.a("u3"));

        // An empty key and a null bitmap are both ignored and leave the existing entries
        // untouched.
        cache.a("", second);
        cache.a("u4", null);
        assertNull(cache.a(""));
        assertNull(cache.a("u4"));
        assertSame(first, cache.a("u1"));

        // b(url) removes one entry, and a() below clears all of them.
        cache.b("u1");
        assertNull(cache.a("u1"));
        cache.a();
        assertNull(cache.a("u3"));
    }
}
