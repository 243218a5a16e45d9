/*
 * Posts the caller's map to the CUSTOMERSERVICETALKLIST_URL endpoint on a background thread and
 * converts "data.rows" in the reply into TalkMessageList beans for the Handler. Unlike the other
 * list threads here, it stores an empty list under LIST_DATA_FLAG when "rows" is null. The message
 * is SUCCESS only when "code" reads "true". It then carries the raw reply under "msg"; otherwise
 * it carries the server's "msg".
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.bean.TalkMessageList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkListThread extends Thread {
    private final String TAG = "TalkListThread";
    private Handler handler;
    HashMap<String, String> data;

    public TalkListThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.CUSTOMERSERVICETALKLIST_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // Reading "data" as text and parsing it again accepts both a nested object and
                    // a JSON-encoded string.
                    JSONObject dataObject = new JSONObject(obj.getString("data"));
                    // A JSON null for "rows", or the literal text "null", reads back from
                    // getString as "null". That is why it is compared with that string before
                    // being parsed as an array.
                    if(!dataObject.getString("rows").equals("null")) {
                        JSONArray array = new JSONArray(dataObject.getString("rows"));
                        // An empty array here, unlike a null "rows", leaves LIST_DATA_FLAG unset,
                        // so receivers still need to handle a missing list.
                        if (array != null && array.length() > 0) {
                            ArrayList<TalkMessageList> data = new ArrayList();
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                TalkMessageList bean = gson.fromJson(array.getString(i), TalkMessageList.class);
                                data.add(bean);
                            }
                            bundle.putParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG, data);
                        }
                    }else {
                        ArrayList<TalkMessageList> data = new ArrayList();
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
            // An exception after what became SUCCESS, such as a missing "rows" key, still sends
            // SUCCESS, but with no Bundle because setData has not run.
            e.printStackTrace();
            handler.sendMessage(msg);
        }
    }
}
