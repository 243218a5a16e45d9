package lyh.jshzw.com.lyh.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class CommonUtils {

    /**
     * Appends newList to oldList (either may be null) and returns the joined list.
     */
    public static <T> ArrayList<T> addToArrayList(ArrayList<T> newList, ArrayList<T> oldList) {
        ArrayList<T> list = oldList == null ? new ArrayList<T>() : oldList;
        if (newList != null) {
            list.addAll(newList);
        }
        return list;
    }

    /**
     * Toasts the server's "msg" from the bundle, or the fallback text when it has none.
     */
    public static void showErrMessageToast(Context context, Bundle bundle, String fallback) {
        String msg = bundle.getString("msg");
        Tool.initToast(context, TextUtils.isEmpty(msg) ? fallback : msg);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
