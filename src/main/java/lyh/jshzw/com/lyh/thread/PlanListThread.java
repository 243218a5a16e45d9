/*
 * Posts the caller's map to Constants.BASE_URL itself, with no path constant appended, and turns
 * the reply into PlanInfoList beans for the Handler. Unlike the other list threads here, "total"
 * sits at the top level of the reply as text. Also, "data" is the row array itself rather than an
 * object wrapping "rows". The Message is FAILED unless "code" reads "true".
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.bean.PlanInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanListThread extends Thread {
    private final String TAG = "PlanListThread";
    private Handler handler;
    HashMap<String, String> data;

    public PlanListThread(Handler handler, HashMap<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = ApplicationGlobal.FAILED;
        try {
            String url = Constants.BASE_URL;
            String result = HttpClient.getContextPost(url, data);
            if (result != null && result.length() > 0) {
                DebugUtil.d(TAG, result);
                JSONObject obj = new JSONObject(result);
                Bundle bundle = new Bundle();
                if (obj.getString("code").equals("true")) {
                    msg.what = ApplicationGlobal.SUCCESS;
                    // The total is read with getString and Integer.parseInt, so a value like "12"
                    // gives 12. A missing or non-numeric value throws into the catch, which sends
                    // what SUCCESS without any Bundle.
                    bundle.putInt("total",Integer.parseInt(obj.getString("total")));
                    JSONArray array = new JSONArray(obj.getString("data"));
                    if (array != null && array.length() > 0) {
                        // Shadows the request map field. The bean type must be Parcelable for
                        // putParcelableArrayList to accept this list.
                        ArrayList<PlanInfoList> data = new ArrayList();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            PlanInfoList bean = gson.fromJson(array.getString(i), PlanInfoList.class);
                            data.add(bean);
                        }
                        // An empty "data" array skips this, so no LIST_DATA_FLAG entry is added
                        // even though "total" was stored.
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
