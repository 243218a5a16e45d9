/*
 * Shows one message passed in the launching Intent under "info". When its status is 0, it reports
 * the message as read through a background thread whose result comes back to a Handler.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.MyMessageList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.thread.ReadMessageThread;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;

public class MessageInfoDetailActivity extends SuperActivity {

    private TextView titleTV;
    private TextView timeTV;
    private TextView contentTV;

    MyMessageList bean;
    private int messageId = 0;
    private int readStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = getIntent().getParcelableExtra("info");
        // messageId and readStatus are copied from the extra here; readMessage sends this ID.
        messageId = bean.getID();
        readStatus = bean.getStatus();
        findView();
        initView();
        // Only status 0 sends the read request, so opening a message with any other status makes
        // no network call.
        if(readStatus == 0){
            readMessage();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_messageinfo;
    }

    public void findView() {
        titleTV = findViewById(R.id.newsinfo_title);
        timeTV = findViewById(R.id.newsinfo_time);
        contentTV = findViewById(R.id.newsinfo_content);
    }

    public void initView() {
        setActivityTitle("消息详情");
        if (bean != null) {
            titleTV.setText("" + bean.getTitle());
            timeTV.setText("" + bean.getCreateTimeNew());
            contentTV.setText("" + bean.getContents());
        }
    }

    /**
     * Sends the stored token, or an empty string if none is stored, and the message ID as a
     * string; ReadMessageThread reports to readhandler.
     */
    private void readMessage() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", sp.getString(ApplicationGlobal.TOKEN, ""));
        params.put("MessageID", "" + messageId);
        ReadMessageThread thread = new ReadMessageThread(readhandler, params);
        thread.start();
    }

    /**
     * Success and failure are handled alike: the progress dialog is dismissed and the screen stays
     * as it is.
     */
    private Handler readhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    break;
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
