/*
 * Plays the game's part once, from the splash to the last call, printing each step. It follows the
 * splash's started intent into MainActivity. From then on it streams every log line to standard
 * output. After the one-second wait it answers the init listener with "success" by hand. It then
 * calls each game-facing method in turn, and the lines tagged UnityPlayer show what the game
 * received.
 */
package com.calrolin.yzdel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsanex.cn.ganga.dorrevik.stub.InitListenerFactory;
import com.calrolin.tools.Clipboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start (see README): launches the app under Robolectric and plays the game's part once. Not a test: the
 * test run leaves it out, and `mvn test -Dtest=Start` runs it. Lines tagged UnityPlayer are what the game got.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static void step(String call) {
        System.out.println("--- game calls " + call);
    }

    @Test
    public void run() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second lets the splash's delayed stop run, so the splash starts the next activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("--- splash finished: " + splash.isFinishing() + ", started " + next.getComponent());
        // Building MainActivity from the splash's own intent starts it the way the splash asked.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Set only after setup, so only the game's calls are echoed. It is reset to null at the
        // end so later runs print nothing.
        ShadowLog.stream = System.out;

        step("Init");
        game.Init("");
        // Lets the delayed channel init run before the listener is answered.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("--- the hidden-name check held \"success\" back: answered here as DorrevikInitListener would");
        InitListenerFactory.getInitListener().onResponse("success", "");
        step("Login");
        game.Login("");
        step("SetRoleData");
        game.SetRoleData("1001", "Hero", "12", "1", "Zone 1", "3", "500");
        step("Pay");
        game.Pay(6.0f, "gem60", 1, "60 gems", "order-1", "");
        step("Exit");
        game.Exit("");
        step("Logout");
        game.Logout("");
        step("CommonCallBack");
        game.CommonCallBack("hello");
        step("getMetaData(dorrevik_app_id) -> " + game.getMetaData("dorrevik_app_id"));
        step("copyToClipboard(order-1) -> " + Clipboard.copyToClipboard("order-1"));
        ShadowLog.stream = null;
    }
}
