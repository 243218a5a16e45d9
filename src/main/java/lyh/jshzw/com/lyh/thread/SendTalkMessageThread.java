/*
 * Posts one customer service message from the caller's map to the CUSTOMERSERVICETALKADD_URL
 * endpoint and answers the Handler once per run. Success is the same comparison of "code" with
 * "true" used by the other threads in this package. A null or empty reply, or an exception while
 * parsing it, leaves what at FAILED.
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONObject;

/**
 * Sends a customer service message and reports what 1 with the raw response and the sent
 * "Contents", or 2 with the server's message.
 */
public class SendTalkMessageThread extends Thread {
    private final String TAG = "SendTalkMessageThread";
    private Handler handler;
    HashMap<String, String> data;

    public SendTalkMessageThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.CUSTOMERSERVICETALKADD_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    bundle.putString("msg",result);
                    // Copies the "Contents" value from the request field map, not from the reply.
                    // If the map lacks that key, get returns null and null is stored.
                    bundle.putString("Contents", data.get("Contents"));
                } else {
                    bundle.putString("msg", obj.getString("msg"));
                }
                msg.setData(bundle);
            }
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendMessage(msg);
        }
    }
}
