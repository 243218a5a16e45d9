/*
 * Static queries about the device: screen size in pixels from the display metrics, whether a
 * network connection is up, and the SIM subscriber id.
 */
package lyh.jshzw.com.lyh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /**
     * Pixels for the current configuration, so width and height swap when the screen rotates.
     */
    public static int getWindowW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetWorkReady(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as not ready, as does a network that
        // exists but is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * The subscriber id, or "" where it can't be read (no SIM or no permission).
     */
    public static String getIMSI(Context context) {
        // Reading the id needs the phone-state permission. Without it, the SecurityException is
        // caught and "" is returned.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
