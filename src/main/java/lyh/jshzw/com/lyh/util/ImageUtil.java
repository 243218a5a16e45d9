/*
 * Loads images from the network into ImageViews, starting a new thread for each call. Each thread
 * decodes the bytes with BitmapFactory and posts the result back to the view's UI thread. The
 * view's tag stores the url last requested for it, and a bitmap is shown only if the tag still
 * matches.
 */
package lyh.jshzw.com.lyh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    /**
     * Loads the image at url off the UI thread and shows it in the view, unless the view has
     * been given another url in the meantime (recycled list rows).
     */
    public static void SetloadImg(final String url, final ImageView imageView) {
        // Overwrites any tag the caller had set on this view.
        imageView.setTag(url);
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(HttpClient.TIMEOUT);
                    conn.setReadTimeout(HttpClient.TIMEOUT);
                    byte[] bytes = HttpClient.readAll(conn.getInputStream());
                    conn.disconnect();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        // Bytes that can't be decoded as an image leave the view unchanged.
                        return;
                    }
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the view was given another url while this download ran, the stale
                            // bitmap is dropped.
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only logged, and only when DEBUG is on, and the view keeps
                    // whatever it already showed.
                    DebugUtil.e("ImageUtil", "load " + url + ": " + e.getMessage());
                }
            }
        }.start();
    }
}
