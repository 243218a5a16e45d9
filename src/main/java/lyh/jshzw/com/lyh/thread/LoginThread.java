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
 * Posts the login data. On success the handler gets loginsucc with the server's "data" as text;
 * otherwise it gets loginfail.
 */
public class LoginThread extends Thread {
    private final String TAG = "LoginThread";
    private Handler handler;
    HashMap<String, String> data;

    public LoginThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // loginfail is kept for empty responses and exceptions. Only a "code" of true moves it to
        // loginsucc.
        msg.what = ApplicationGlobal.loginfail;
        try {
            String url = Constants.BASE_URL + Constants.LOGIN_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.loginsucc;
                    // "data" is passed on as text whatever JSON type it holds, so an object
                    // arrives as its JSON string.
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
