/*
 * Posts the given form fields to BASE_URL on a background thread and reports the outcome to the
 * caller's Handler as one Message. The what code starts as FAILED and becomes SUCCESS only when
 * the reply's "code" field reads as the text "true"; the Bundle then holds the whole raw reply
 * under "msg", while a refusal holds the server's own "msg". Empty replies and exceptions such as
 * unparsable JSON or a missing "code" still send exactly one FAILED message.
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

public class AddCanteenPersonCheckThread extends Thread {

    private final String TAG = "AddCanteenPersonCheckThread";
    private Handler handler;
    HashMap<String, String> data;

    public AddCanteenPersonCheckThread(Handler handler, HashMap<String, String> data) {
        super();
        this.handler = handler;
        this.data = data;
    }


    @Override
    public void run() {
        String result;
        Message msg = new Message();
        msg.what = ApplicationGlobal.FAILED;
        try {
            result = HttpClient.getContextPost(Constants.BASE_URL, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);

                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    bundle.putString("msg", result);
                } else {
                    bundle.putString("msg", obj.getString("msg"));
                }

                msg.setData(bundle);
            }
            // A null or empty reply arrives here with FAILED and no Bundle set, so receivers find
            // no "msg" key in that case.
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendMessage(msg);
        }
    }
}
