/*
 * Posts the caller's map to the READMESSAGE_URL endpoint on a background thread and reports only
 * success or failure to the Handler, without parsing the reply's data. A "code" reading "true"
 * gives SUCCESS with the raw reply under "msg". Any other code gives FAILED with the server's
 * "msg".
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

public class ReadMessageThread extends Thread {
    private final String TAG = "ReadMessageThread";
    private Handler handler;
    HashMap<String, String> data;

    public ReadMessageThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FAILED also covers a null or empty reply, which is sent with no Bundle data, and any
        // JSON error such as a missing "code" key.
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.READMESSAGE_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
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
