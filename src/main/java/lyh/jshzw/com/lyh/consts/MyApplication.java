/*
 * Application class that keeps a static reference to itself so any code can reach the shared
 * preferences. At process start it picks the server address from saved settings, then installs the
 * crash handler and starts the push service.
 */
package lyh.jshzw.com.lyh.consts;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import lyh.jshzw.com.lyh.util.ServiceUtil;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getSharePre throws a NullPointerException if it is called before that.
     */
    private static MyApplication instance;

    /**
     * The app's "userdata" preferences.
     */
    public static SharedPreferences getSharePre() {
        return instance.getSharedPreferences(ApplicationGlobal.SPDATANAME, MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because getSharePre on the next lines reads it.
        instance = this;
        // 服务器地址设置：设置了 serverIP（和 serverPORT）时使用设置的服务器
        SharedPreferences sp = getSharePre();
        String ip = sp.getString(ApplicationGlobal.SERVERIP, "");
        if (!TextUtils.isEmpty(ip)) {
            // A saved IP with no saved port falls back to Constants.servicePort. With no saved IP,
            // BASE_URL keeps its default.
            Constants.BASE_URL = "http://" + ip + ":" + sp.getString(ApplicationGlobal.SERVERPORT, Constants.servicePort);
        }
        MyExceptionHandler.create(this);
        ServiceUtil.openPushService(this);
    }
}
