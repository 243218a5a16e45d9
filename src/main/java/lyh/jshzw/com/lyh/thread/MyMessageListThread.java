/*
 * Posts the caller's map to the MYMESSAGELIST_URL endpoint on a background thread and converts
 * each entry of "data.rows" in the JSON reply into a MyMessageList bean with Gson. One Message
 * goes to the Handler per run, and it is FAILED unless "code" reads "true". On success the Bundle
 * carries "total", the raw reply under "msg" and, for a non-empty rows array, the bean list under
 * LIST_DATA_FLAG. Receivers must read "total" and the list separately, because "total" is set even
 * when rows is empty.
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.bean.MyMessageList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMessageListThread extends Thread {
    private final String TAG = "MyMessageListThread";
    private Handler handler;
    HashMap<String, String> data;

    public MyMessageListThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.MYMESSAGELIST_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // Re-parsing the text of "data" accepts it either as a nested object or as a
                    // string holding JSON.
                    JSONObject dataObject = new JSONObject(obj.getString("data"));
                    bundle.putInt("total",dataObject.getInt("total"));
                    JSONArray array = new JSONArray(dataObject.getString("rows"));
                    if (array != null && array.length() > 0) {
                        ArrayList<MyMessageList> data = new ArrayList();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            // array.getString(i) yields each row's JSON text, so Gson maps one row
                            // object at a time. For two rows, the list ends with two beans in
                            // reply order.
                            MyMessageList bean = gson.fromJson(array.getString(i), MyMessageList.class);
                            data.add(bean);
                        }
                        bundle.putParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG, data);
                    }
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
