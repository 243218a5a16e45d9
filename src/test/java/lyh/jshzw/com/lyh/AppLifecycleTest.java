/*
 * Robolectric tests of app-wide behaviour, built on the shared AppTest helpers. Confirming exit
 * from the back-key dialog finishes every open screen. AutoStartService stops or resumes JPush
 * according to the stored push switch. The default uncaught-exception handler writes crashes to a
 * log file without throwing. Showing a second loading dialog over a first leaves the second on
 * screen.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.consts.MyExceptionHandler;
import lyh.jshzw.com.lyh.service.AutoStartService;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;

public class AppLifecycleTest extends AppTest {

    @Test
    public void exitConfirmFinishesEveryOpenScreen() throws Exception {
        MainFragmentActivity main = logIn();
        main.findViewById(R.id.home_tx).performClick();
        // A second screen is opened so the test can check that exit finishes it as well as the
        // main screen.
        Activity messages = next(main);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Cancelling the exit dialog must leave the main screen running.
        clickInDialog(R.id.dialog_cancel);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickInDialog(R.id.dialog_enter);
        assertTrue(main.isFinishing());
        assertTrue(messages.isFinishing());
    }

    @Test
    public void startedServiceAppliesPushSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        // The application has already started AutoStartService by the time the test runs; its
        // intent is reused to create fresh service instances below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoStartService.class.getName(), started.getComponent().getClassName());

        MyApplication.getSharePre().edit().putBoolean(ApplicationGlobal.PUSHSWITCH, false).commit();
        // Each startCommand call uses its own start id, 1 and then 2.
        Robolectric.buildService(AutoStartService.class, started).create().startCommand(0, 1);
        assertTrue(JPushInterface.isPushStopped(app));

        // With the key removed the service treats push as on, so push must resume.
        MyApplication.getSharePre().edit().remove(ApplicationGlobal.PUSHSWITCH).commit();
        Robolectric.buildService(AutoStartService.class, started).create().startCommand(0, 2);
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void uncaughtExceptionIsLogged() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs its own handler as the process default.
        assertTrue(handler instanceof MyExceptionHandler);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        // The crash log lands under the app's log folder and holds the exception's class and
        // message.
        assertTrue(MyExceptionHandler.logPath.startsWith(ApplicationGlobal.logBaseFold));
        String log = new String(Files.readAllBytes(Paths.get(MyExceptionHandler.logPath)), StandardCharsets.UTF_8);
        assertTrue(log.contains("java.lang.IllegalStateException: 测试崩溃"));

        // A thread without a message loop: nothing escapes the handler before the default one runs.
        Throwable[] escaped = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                handler.uncaughtException(Thread.currentThread(), new IllegalStateException("后台崩溃"));
            } catch (Throwable t) {
                escaped[0] = t;
            }
        });
        worker.start();
        worker.join();
        // Null means the handler returned normally on a thread without a Looper.
        assertNull(escaped[0]);
    }

    @Test
    public void newLoadingDialogStaysOpenAfterTheOldCloses() throws Exception {
        Activity login = launch();
        ProgressDialogUtil.show(login, "登录中…", true);
        Dialog second = ProgressDialogUtil.show(login, "加载中…", true);
        // Runs 100 ms of main-looper tasks, delayed ones included, so anything queued by either
        // show call has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(second.isShowing());
    }
}
