package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK (the push service can't be had here): it pushes nothing by itself.
 * It keeps the stopped/resumed state and a registration id in its own preferences; a run or a
 * test plays the push service by sending {@link #ACTION_MESSAGE_RECEIVED} with
 * {@link #EXTRA_MESSAGE}.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("registration_id")) {
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return sp.getString("registration_id", "");
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).putStringSet("tags", tags).commit();
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
