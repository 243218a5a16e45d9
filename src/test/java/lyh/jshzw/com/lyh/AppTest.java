package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.ui.fragment.TalkFragment;
import lyh.jshzw.com.lyh.util.HttpClient;

/**
 * Drives the app as a user does, against the backend stand-in that TestApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public abstract class AppTest {

    static final String ACCOUNT = "13800000001";
    static final String PASSWORD = "123456";

    @Before
    public void freshProcess() {
        // A new app process starts with the chat tab not entered.
        TalkFragment.MESSAGE_LEAVE_TYPE = false;
    }

    /** The launcher activity, found through the manifest's launcher intent. */
    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lyh.jshzw.com.lyh"));
    }

    /** Starts the activity that the intent names, as the system would. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for up to 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Waits for the activity to start another screen of the app, and starts it as the system would.
     * A started intent that names no component (the permission request, which goes to the system)
     * is passed over.
     */
    static Activity next(Activity from) {
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The screen goes to the background and comes back, as after a screen it opened closes. */
    static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Posts to the backend with the stored token, as the app's threads do; returns "data". */
    static JSONObject postWithToken(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
        try {
            return new JSONObject(HttpClient.getContextPost(Constants.BASE_URL + path, params)).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void typeLogin(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.etxtUserid)).setText(account);
        ((EditText) login.findViewById(R.id.etxtPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    static MainFragmentActivity logIn() throws Exception {
        Activity login = launch();
        typeLogin(login, ACCOUNT, PASSWORD);
        Activity main = next(login);
        assertNotNull(main);
        return (MainFragmentActivity) main;
    }

    static void clickTab(MainFragmentActivity main, int index) {
        main.footer.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the newest dialog. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
