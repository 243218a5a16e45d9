/*
 * Shows toasts, either with the platform's default look or as a centred TextView with white text,
 * 10 dp padding on each side and a caller-supplied background resource. The short and long helpers
 * return without showing anything on a null context or a null or empty message. showCustomToast
 * itself checks none of this and receives the matching duration constant from its two wrappers.
 */
package lyh.jshzw.com.lyh.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 长时显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showLongToast(Context context, String msg) {
        if (context == null || msg == null || msg.length() <= 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param msg
     */
    public static void showShortToast(Context context, String msg) {
        if (context == null || msg == null || msg.length() <= 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param msg
     * @param duration
     */
    public static void showCustomToast(Context context, String msg, int resId, int duration) {
        // Unlike the other methods, this one checks no argument; showShortCustomToast and
        // showLongCustomToast do those checks before calling it.
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setBackgroundResource(resId);
        tv.setTextColor(context.getResources().getColor(android.R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 10));
        Toast toast = new Toast(context);
        // duration goes straight to setDuration; the wrappers here pass only Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(tv);
        toast.show();
    }

    /**
     * 短时间显示Toast
     *
     * @param context 应用全局 Context
     * @param msg     显示的内容
     */
    public static void showShortCustomToast(Context context, String msg, int resId) {
        if (context == null || msg == null || msg.length() <= 0) {
            return;
        }
        showCustomToast(context, msg, resId, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     *
     * @param context 应用全局 Context
     * @param msg     显示的内容
     */
    public static void showLongCustomToast(Context context, String msg, int resId) {
        if (context == null || msg == null || msg.length() <= 0) {
            return;
        }
        showCustomToast(context, msg, resId, Toast.LENGTH_LONG);
    }

}
