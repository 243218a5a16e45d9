/*
 * Posts the caller's map to the MESSAGECOUNT_URL endpoint on a background thread and reports to
 * the Handler whether the reply's "code" reads "true". On success the Bundle holds the integer
 * "data.total" under "total" and the whole reply under "msg". Otherwise "msg" holds the server's
 * own message.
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

public class MessageCountThread extends Thread {
    private final String TAG = "MessageCountThread";
    private Handler handler;
    HashMap<String, String> data;

    public MessageCountThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // Stays FAILED for a null or empty reply and for any exception raised before the code
        // check passes.
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.MESSAGECOUNT_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    JSONObject dataObject = new JSONObject(obj.getString("data"));
                    // getInt throws if "total" is absent or not numeric. That lands in the catch
                    // with what already set to SUCCESS and no Bundle attached.
                    bundle.putInt("total",dataObject.getInt("total"));
                    bundle.putString("msg",result);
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
