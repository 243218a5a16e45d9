/*
 * Loads the user's profile by posting the form fields to BASE_URL plus USERINFO_URL on a
 * background thread and sends the outcome to the caller's Handler in one Message. The code starts
 * as FAILED and becomes SUCCESS when "code" reads "true". A refusal carries the server's "msg",
 * and an empty reply or a caught exception still sends the message once.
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

public class GetUserInfoThread extends Thread {
    private final String TAG = "GetUserInfoThread";
    private Handler handler;
    HashMap<String,String> data;
    public GetUserInfoThread(Handler handler,HashMap<String,String> data) {
        super();
        this.handler = handler;
        this.data=data;
    }

    @Override
    public void run() {
        String result;
        // Message.obtain takes a message from the shared pool where one is free; once sendMessage
        // hands it to the Handler it belongs to the queue.
        Message msg= Message .obtain();
        msg.what=ApplicationGlobal.FAILED;
        try {
            result = HttpClient.getContextPost(Constants.BASE_URL + Constants.USERINFO_URL, data);
            if (result!=null&&result.length()>0) {
                DebugUtil.d(TAG, result);
                JSONObject object=new JSONObject(result);
                Bundle bundle=new Bundle();
                if (object.getString("code").equals("true")) {
                    msg.what=ApplicationGlobal.SUCCESS;
                    // Success passes only the "data" value as text, so the receiver gets the user
                    // record and not the full reply.
                    bundle.putString("msg",object.getString("data"));
                }else{
                    bundle.putString("msg",object.getString("msg"));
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
