/*
 * Tells the server to finish a customer service conversation by posting the form fields to
 * BASE_URL plus CUSTOMERSERVICETALKFINISH_URL on a background thread, then reports back to the
 * caller's Handler. Only a "code" reading "true" turns the initial FAILED into SUCCESS, with the
 * full reply under "msg"; a refusal carries the server's "msg". An empty reply or an exception
 * such as unparsable JSON still sends one FAILED message.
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

public class FinishTalkMessageThread extends Thread{

    private final String TAG = "FinishTalkMessageThread";
    private Handler handler;
    HashMap<String, String> data;


    public FinishTalkMessageThread(Handler handler, HashMap<String, String> data) {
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
            result = HttpClient.getContextPost(Constants.BASE_URL + Constants.CUSTOMERSERVICETALKFINISH_URL, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);

                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // Success passes the whole raw reply, so a receiver wanting fields from it
                    // must parse the JSON again.
                    bundle.putString("msg", result);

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
