/*
 * Asks the server for version update details by posting the form fields to BASE_URL plus
 * UPDATEVERSION_URL on a background thread, and passes the answer to the caller's Handler. The
 * message starts as FAILED; a "code" reading "true" switches it to SUCCESS. A refusal carries the
 * server's "msg", and an empty reply or a caught exception still sends the message once.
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

public class CheckUpdateThread extends Thread{

    private final String TAG = "CheckUpdateThread";
    private Handler handler;
    HashMap<String, String> data;


    public CheckUpdateThread(Handler handler, HashMap<String, String> data) {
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
            result = HttpClient.getContextPost(Constants.BASE_URL + Constants.UPDATEVERSION_URL, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);

                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // On success "msg" holds only the reply's "data" value as text, not the whole
                    // reply as in several sibling threads; a nested object arrives as its JSON
                    // text.
                    bundle.putString("msg", obj.getString("data"));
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
