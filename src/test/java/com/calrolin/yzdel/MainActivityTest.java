/*
 * Drives MainActivity under Robolectric as the game would and checks what reaches the channel and
 * what reaches the game. Channel calls are read back from logs tagged Dorrevik and SFOnline.
 * Messages to the game are read from logs tagged UnityPlayer, whose last entry lastSent and
 * lastLogin parse. Delays pass by advancing the main looper's clock, because channel init
 * completes only after a one-second wait. Tests of later calls start from initialised(), which
 * answers init with "success" by hand.
 */
package com.calrolin.yzdel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.belsanex.cn.ganga.dorrevik.stub.DorrevikActivityStub;
import com.belsanex.cn.ganga.dorrevik.stub.InitListenerFactory;
import com.calrolin.Sdk.LoginStat;
import com.calrolin.tools.Clipboard;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearAccount() {
        // The property is JVM-wide, so clearing it after each test keeps one test's account from
        // signing in another.
        System.clearProperty("sfonline.account");
    }

    private static void waitSeconds(int seconds) {
        // Runs every main-looper task due within the given time, so posted delays elapse without
        // real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static long logged(String tag, String msg) {
        // This is a substring match, so the count includes any message that merely contains msg.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(msg)).count();
    }

    /** The last message the game got, as "SdkBridge.Method(data)". */
    private static String lastSent() {
        var messages = ShadowLog.getLogsForTag("UnityPlayer");
        // Gives null while the game has been sent nothing, which the init test relies on before
        // init is answered.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
    }

    private static JSONObject lastLogin() throws Exception {
        String sent = lastSent();
        assertTrue(sent, sent.startsWith("SdkBridge.OnLoginCallBack("));
        // Takes the text between the first '(' and the final character, e.g.
        // SdkBridge.OnLoginCallBack({"a":1}) gives {"a":1}. This assumes the payload closes the
        // message.
        return new JSONObject(sent.substring(sent.indexOf('(') + 1, sent.length() - 1));
    }

    /** Init, then the "success" that DorrevikInitListener sends once the hidden listener class loads. */
    private static MainActivity initialised() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.Init("");
        waitSeconds(1);
        // Init alone leaves the game unanswered, so the stored listener is called here to make the
        // game receive OnInitCallBack.
        InitListenerFactory.getInitListener().onResponse("success", "");
        return activity;
    }

    @Test
    public void splashFinishesIntoMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("yzdel", splash.getString(R.string.app_name));
        assertFalse(splash.isFinishing());
        // The splash stays open until its one-second delay has run, then starts MainActivity and
        // finishes.
        waitSeconds(1);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initReachesTheChannelAndTheHiddenCheckStaysFalse() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.Init("");
        // Channel init has not run yet, because it waits for the one-second delay.
        assertFalse(DorrevikActivityStub.initComplete);
        waitSeconds(1);
        assertTrue(DorrevikActivityStub.initComplete);
        // These ids must match the manifest meta-data that DorrevikConfig loads.
        assertEquals(1, logged("Dorrevik", "merchantId=M1001 appId=A2002 serverSeqNum=S1 appKey=K3003"));
        assertEquals(1, logged("ganga", "not found"));
        // The game gets nothing until the init listener is answered by hand on the next line.
        assertEquals(null, lastSent());

        InitListenerFactory.getInitListener().onResponse("success", "");
        assertEquals("SdkBridge.OnInitCallBack()", lastSent());
    }

    @Test
    public void lifecycleReachesTheChannelUntilDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().Init("");
        waitSeconds(1);
        controller.pause().resume();
        waitSeconds(1);
        // After init, one pause and one resume each reach the channel once.
        assertEquals(1, logged("Dorrevik", "pause"));
        assertEquals(1, logged("Dorrevik", "resume"));

        controller.pause().stop().destroy();
        assertEquals(1, logged("Dorrevik", "destroy"));
        controller.get().onResume();
        waitSeconds(1);
        controller.get().onPause();
        // The teardown's pause is the second one logged. The direct onResume and onPause after
        // destroy add nothing, so the counts stay at 2 and 1.
        assertEquals(2, logged("Dorrevik", "pause"));
        assertEquals(1, logged("Dorrevik", "resume"));
    }

    @Test
    public void getMetaDataAndCommonCallBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("A2002", activity.getMetaData("dorrevik_app_id"));
        // A key missing from the meta-data gives "0", not null.
        assertEquals("0", activity.getMetaData("absent_key"));
        activity.CommonCallBack("ping");
        assertEquals("SdkBridge.OnCommonCallBack(ping)", lastSent());
    }

    @Test
    public void loginAnswersWithTheSession() throws Exception {
        // The account splits at the first colon into the name alice and the token "tok en".
        System.setProperty("sfonline.account", "alice:tok en");
        initialised().Login("");
        JSONObject login = lastLogin();
        assertEquals(LoginStat.NeedCheckSession.ordinal(), login.getInt("loginstate"));
        // The userId is the name with &app=<package>&sdk=dorrevik appended, URL-encoded, so &
        // becomes %26 and = becomes %3D.
        assertEquals("alice%26app%3Dcom.calrolin.yzdel%26sdk%3Ddorrevik", login.getString("userId"));
        // The session is the form-encoded token, so its space becomes +.
        assertEquals("tok+en", login.getString("session"));
    }

    @Test
    public void loginFailsWithoutTokenOrAccount() throws Exception {
        MainActivity activity = initialised();
        // A name without a colon gives no token, which the game sees as a failed login with an
        // empty userId. Next, an unset account fails inside login itself.
        System.setProperty("sfonline.account", "bob");
        activity.Login("");
        assertEquals(LoginStat.Failed.ordinal(), lastLogin().getInt("loginstate"));
        assertEquals("", lastLogin().getString("userId"));
        System.clearProperty("sfonline.account");
        activity.Login("");
        assertEquals(LoginStat.Failed.ordinal(), lastLogin().getInt("loginstate"));
        // Exactly one login callback per Login call, failures included.
        assertEquals(2, logged("UnityPlayer", "SdkBridge.OnLoginCallBack("));
    }

    @Test
    public void logoutReachesTheGameThroughTheChannel() {
        initialised().Logout("");
        assertEquals(1, logged("Dorrevik", "logout"));
        // Logout goes through the channel's logout, whose listener reports back, and the game gets
        // result "0".
        assertEquals("SdkBridge.OnLogoutCallBack({\"result\":\"0\"})", lastSent());
    }

    @Test
    public void roleDataPayAndExit() {
        MainActivity activity = initialised();
        activity.SetRoleData("r1", "Hero", "12", "z1", "Zone One", "3", "500");
        assertEquals("r1", activity.mUserInfo.roleId);
        // setRoleData takes no zone id or balance, so the log line shows only the zone name.
        assertEquals(1, logged("SFOnline", "role r1 Hero level 12 zone Zone One vip 3"));

        activity.Pay(2.1f, "gem60", 1, "60 gems", "order-1", "");
        // The price 2.1 appears as amount 210, counted in hundredths.
        assertEquals(1, logged("SFOnline", "pay 210 for 1 x gem60 60 gems order order-1"));

        activity.Exit("");
        // The aggregator reports no exit screen through onNoExiterProvide, and the game then gets
        // "quit".
        assertEquals("SdkBridge.OnExitCallBack(quit)", lastSent());
    }

    @Test
    public void copyToClipboardFromTheUiAndGameThreads() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called on the test thread, which is the main looper's thread.
        assertTrue(Clipboard.copyToClipboard("code-42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A one-element array lets the lambda hand its result back to the test.
        boolean[] copied = new boolean[1];
        Thread game = new Thread(() -> copied[0] = Clipboard.copyToClipboard("code-43"));
        game.start();
        while (game.isAlive()) {
            // Idles the main looper between short joins, so any work the copy posts to the main
            // thread can run while the other thread waits on it.
            shadowOf(getMainLooper()).idle();
            game.join(10);
        }
        assertTrue(copied[0]);
        assertEquals("code-43", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
