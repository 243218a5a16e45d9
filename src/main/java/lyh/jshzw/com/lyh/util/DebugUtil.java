/*
 * Wraps Android debug and error logging behind the ApplicationGlobal.DEBUG switch, so with it
 * false both calls print nothing, though callers still build the message string.
 */
package lyh.jshzw.com.lyh.util;

import android.util.Log;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;

/**
 * 调试日志，ApplicationGlobal.DEBUG 为 true 时输出。
 */
public class DebugUtil {

    public static void d(String tag, String msg) {
        if (ApplicationGlobal.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ApplicationGlobal.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
