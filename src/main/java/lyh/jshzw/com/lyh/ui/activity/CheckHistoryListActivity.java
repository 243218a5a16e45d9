/*
 * Shows the current user's history records for one organ. onCreate reads the organ ID from the
 * intent, binds a CheckHistoryListAdapter to the list and calls getData. getData starts
 * CheckHistoryListThread with the user ID, organ ID and token from shared preferences. The handler
 * then either fills the list or shows the empty-content layout.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.adapter.CheckHistoryListAdapter;
import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.CheckHistoryListThread;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;

public class CheckHistoryListActivity extends SuperActivity {

    private ListView list;
    private CheckHistoryListAdapter adapter;
    private LinearLayout nodataLayout;
    /**
     * False until the first getData call, so the progress dialog appears only on the first load.
     */
    private boolean firstLoading = false;
    private int organID = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organID = getIntent().getIntExtra("organID", 0);
        findView();
        initView();
        getData();
    }

    public void findView() {
        list = findViewById(R.id.news_list);
        nodataLayout = findViewById(R.id.nocontent_layout);
    }

    public void initView() {
        setActivityTitle("历史记录");
        adapter = new CheckHistoryListAdapter(this);
        list.setAdapter(adapter);
    }

    private void getData() {
        if (!firstLoading) {
            ProgressDialogUtil.show(this, "加载中…", true);
        }
        firstLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        // USERID and TOKEN are stored by LoginActivity after login; before that, the request
        // carries GuestID "0" and an empty token.
        params.put("GuestID", "" + MyApplication.getSharePre().getInt(ApplicationGlobal.USERID, 0));
        params.put("OrganID", "" + organID);
        params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
        CheckHistoryListThread thread = new CheckHistoryListThread(handler, params);
        thread.start();
    }

    /**
     * Replaced by each successful reply; it becomes null when the bundle holds no list under
     * LIST_DATA_FLAG.
     */
    ArrayList<HomeInfoList> data = new ArrayList<HomeInfoList>();

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    data = bundle.getParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG);
                    // Only a null list switches to the empty layout; an empty, non-null list still
                    // shows the list view with no rows.
                    if (data == null) {
                        nodataLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                    }
                    // Also runs when data is null, so the adapter gets the latest result in every
                    // success case.
                    adapter.setItems(data);
                    break;
                // On failure only the dialog closes; the previous views and items stay as they
                // were.
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
