/*
 * Dialog whose only addition is a constructor that applies a given theme.
 */
package lyh.jshzw.com.lyh.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的弹出框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
