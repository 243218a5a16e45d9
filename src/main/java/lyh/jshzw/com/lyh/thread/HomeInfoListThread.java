/*
 * Posts the caller's field map to the ORGANDATECTIONLIST_URL endpoint on a background thread and
 * parses the JSON reply into HomeInfoList beans. The result goes to the given Handler as a single
 * Message. The message starts as FAILED and becomes SUCCESS only when the reply's "code" reads
 * "true". In that case its Bundle carries the raw reply under "msg" and, when "data.rows" is
 * non-empty, the beans under LIST_DATA_FLAG. One send sits on the normal path and one in the catch
 * block.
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

public class HomeInfoListThread extends Thread {
    private final String TAG = "HomeInfoListThread";
    private Handler handler;
    HashMap<String, String> data;

    public HomeInfoListThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FAILED stays for a null or empty reply, which sends a message with no Bundle data. It
        // also stays for any exception thrown before the SUCCESS line.
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL + Constants.ORGANDATECTIONLIST_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // "data" is read as text and parsed again, so it is accepted both as a nested
                    // object and as a JSON-encoded string.
                    JSONObject dataObject = new JSONObject(obj.getString("data"));
                    JSONArray array = new JSONArray(dataObject.getString("rows"));
                    if (array != null && array.length() > 0) {
                        // This local list shadows the request map field that is also named data.
                        ArrayList<HomeInfoList> data = new ArrayList();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            HomeInfoList bean = gson.fromJson(array.getString(i), HomeInfoList.class);
                            data.add(bean);
                        }
                        bundle.putParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG, data);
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
