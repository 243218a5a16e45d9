/*
 * Fetches a list of BedList records by posting the form fields to BASE_URL on a background thread,
 * then hands the result to the caller's Handler in a single Message. A reply whose "code" reads
 * "true" sets SUCCESS, puts the raw reply under "msg" and, when "data" is a non-empty array, the
 * parsed records under LIST_DATA_FLAG. Otherwise the server's "msg" is passed on. Empty replies
 * keep FAILED, and exceptions are caught so the message is still sent once.
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.bean.BedList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class BedListThread extends Thread {

    private final String TAG = "BedListThread";
    private Handler handler;
    HashMap<String, String> data;

    public BedListThread(Handler handler, HashMap<String, String> data) {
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
                    JSONArray jsonArray = new JSONArray(obj.getString("data"));
                    // An empty array still reports SUCCESS but leaves LIST_DATA_FLAG out of the
                    // Bundle, so receivers must cope with a missing list.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<BedList> list = new ArrayList<BedList>();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read back as JSON text and mapped by Gson; a reply
                            // like {"code":"true","data":[{...},{...}]} yields two BedList items
                            // in array order.
                            BedList bean = gson.fromJson(jsonArray.getString(i), BedList.class);
                            list.add(bean);
                        }
                        bundle.putParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG, list);
                    }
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
