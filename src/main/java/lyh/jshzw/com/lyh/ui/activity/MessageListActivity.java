package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.os.Handler;

import java.util.HashMap;

import lyh.jshzw.com.lyh.adapter.MyMessageListAdapter;
import lyh.jshzw.com.lyh.adapter.PagedListAdapter;
import lyh.jshzw.com.lyh.bean.MyMessageList;
import lyh.jshzw.com.lyh.thread.MyMessageListThread;

/**
 * Paged list of the user's messages; a row opens the message.
 */
public class MessageListActivity extends PagedListActivity<MyMessageList> {

    @Override
    protected String getListTitle() {
        return "我的消息";
    }

    @Override
    protected PagedListAdapter<MyMessageList> createAdapter() {
        return new MyMessageListAdapter(this);
    }

    @Override
    protected void startPageThread(Handler handler, HashMap<String, String> params) {
        MyMessageListThread thread = new MyMessageListThread(handler, params);
        thread.start();
    }

    @Override
    protected Intent getRowIntent(MyMessageList row) {
        Intent intent = new Intent(this, MessageInfoDetailActivity.class);
        intent.putExtra("info", row);
        return intent;
    }
}
