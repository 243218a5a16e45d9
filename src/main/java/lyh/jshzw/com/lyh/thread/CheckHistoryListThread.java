/*
 * Loads a page of HomeInfoList history records by posting the form fields to BASE_URL plus
 * ORGANHISTORYLIST_URL on a background thread, then returns them to the caller's Handler in one
 * Message. Unlike the flat list requests, the records sit under "data"."rows". A "code" of "true"
 * gives SUCCESS with the raw reply under "msg" and the parsed rows under LIST_DATA_FLAG; any other
 * code passes the server's "msg". Empty replies stay FAILED, and caught exceptions still send the
 * message once.
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHistoryListThread extends Thread {

    private final String TAG = "CheckHistoryListThread";
    private Handler handler;
    HashMap<String, String> data;

    public CheckHistoryListThread(Handler handler, HashMap<String, String> data) {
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
            result = HttpClient.getContextPost(Constants.BASE_URL + Constants.ORGANHISTORYLIST_URL, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);

                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // Here "data" is an object, so getString returns it as JSON text that is
                    // parsed again; {"code":"true","data":{"rows":[{...}]}} yields a one-item
                    // list.
                    JSONObject dataObject = new JSONObject(obj.getString("data"));
                    JSONArray jsonArray = new JSONArray(dataObject.getString("rows"));
                    // No rows means SUCCESS with only "msg" in the Bundle and no list key.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<HomeInfoList> list = new ArrayList<HomeInfoList>();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HomeInfoList bean = gson.fromJson(jsonArray.getString(i), HomeInfoList.class);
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
