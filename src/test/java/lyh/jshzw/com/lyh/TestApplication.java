package lyh.jshzw.com.lyh;

import java.io.IOException;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import stub.backend.BackendServer;

/**
 * The app as started for a test or a run: a fresh backend stand-in on 127.0.0.1 and the app's
 * server setting pointed at it, before the app's own start-up reads it.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    static BackendServer backend;

    @Override
    public void onCreate() {
        try {
            backend = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(ApplicationGlobal.SPDATANAME, MODE_PRIVATE).edit()
                .putString(ApplicationGlobal.SERVERIP, "127.0.0.1")
                .putString(ApplicationGlobal.SERVERPORT, String.valueOf(backend.port()))
                .commit();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        backend.stop();
    }
}
