/*
 * Blocking HTTP helpers. getContextPost form-encodes a parameter map, posts it and returns the
 * body as UTF-8 text, throwing IOException on any non-200 status or network failure. readAll
 * drains and closes a stream and is also used by ImageUtil. Both block the calling thread, so they
 * are meant to run off the UI thread.
 */
package lyh.jshzw.com.lyh.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求
 */
public class HttpClient {

    /**
     * Milliseconds, used for both the connect and read timeouts here and in ImageUtil.
     */
    static final int TIMEOUT = 15000;

    /**
     * Posts the map form-encoded (UTF-8) and returns the response body.
     */
    public static String getContextPost(String url, HashMap<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded, so "a b" becomes a+b and "&" becomes %26.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body length is known in advance, so the body is streamed without buffering and
            // sent with a Content-Length header.
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes a failure for callers.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + url);
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } finally {
            // Runs on every path, whether the request succeeds or throws.
            conn.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the caller's stream even when a read fails.
            in.close();
        }
    }
}
