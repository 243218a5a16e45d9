/*
 * Small UI helpers: a short-toast wrapper, and a splitter that breaks a TextView's text into lines
 * by measured character width.
 */
package lyh.jshzw.com.lyh.util;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

public class Tool {

    public static void initToast(Context context, String text) {
        ToastUtil.showShortToast(context, text);
    }

    /**
     * Breaks the view's text into lines that fit its width, so that a line breaks at any
     * character and not only at spaces.
     */
    public static String autoSplitText(TextView tv) {
        String rawText = tv.getText().toString();
        Paint paint = tv.getPaint();
        // Width is 0 before layout, so calling this before the view is laid out returns the text
        // unchanged.
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0) {
            return rawText;
        }
        StringBuilder result = new StringBuilder();
        // Limit -1 keeps trailing empty lines, so "a\n" stays two lines.
        String[] lines = rawText.replace("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                result.append('\n');
            }
            float lineWidth = 0;
            for (char ch : lines[i].toCharArray()) {
                float chWidth = paint.measureText(String.valueOf(ch));
                // lineWidth > 0 keeps at least one character on each line, even one wider than the
                // view. For example, at width 100 with 30-px characters, the fourth character
                // starts a new line, since 90 + 30 > 100.
                if (lineWidth > 0 && lineWidth + chWidth > width) {
                    result.append('\n');
                    lineWidth = 0;
                }
                result.append(ch);
                lineWidth += chWidth;
            }
        }
        return result.toString();
    }
}
