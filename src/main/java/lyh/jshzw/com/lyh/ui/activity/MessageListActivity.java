/*
 * Shows the user's messages in a pull-to-refresh list, loaded a page at a time by a background
 * thread whose results arrive in a Handler. currentPage and totalPage drive paging: a pull-down or
 * onResume resets to page 1, and the footer listener advances a page while more remain. The
 * handler recomputes totalPage from the response's total and either replaces or appends adapter
 * items. Tapping a row opens MessageInfoDetailActivity with that message.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.adapter.MyMessageListAdapter;
import lyh.jshzw.com.lyh.bean.MyMessageList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.MyMessageListThread;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.view.PullRefreshListView;

public class MessageListActivity extends SuperActivity {

    private PullRefreshListView list;
    private int currentPage = 1;
    private int totalPage = 1;
    private MyMessageListAdapter adapter;
    /**
     * Replaced by each successful response, which may set it to null.
     */
    ArrayList<MyMessageList> data = new ArrayList<MyMessageList>();
    /**
     * Becomes true on the first getData call; later loads no longer show the progress dialog.
     */
    private boolean firstLoading = false;
    private LinearLayout nodataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_list;
    }

    public void findView() {
        list = findViewById(R.id.news_list);
        nodataLayout = findViewById(R.id.nocontent_layout);
    }

    public void initView() {
        setActivityTitle("我的消息");
        adapter = new MyMessageListAdapter(this);
        list.setAdapter(adapter);
        list.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                getData();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position p maps to item p-1, so position 0 and positions past the last item
                // are ignored. For example, with 5 items, positions 1 to 5 open items 0 to 4.
                if (position >= 1 && position <= adapter.getData().size()) {
                    Intent intent = new Intent(MessageListActivity.this, MessageInfoDetailActivity.class);
                    MyMessageList info = adapter.getData().get(position - 1);
                    intent.putExtra("info", info);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Enables the load-more footer only while totalPage exceeds currentPage. The listener is
     * installed once, and later calls just re-enable it; the listener checks the bound again
     * before advancing a page.
     */
    private void setListFootLisenter() {
        if (totalPage > currentPage) {
            if (list.getFooterRefreshListener() == null) {
                list.setFooterRefreshListener(new PullRefreshListView.FooterRefreshListener() {
                    @Override
                    public void footerRefresh() {
                        if (currentPage < totalPage) {
                            currentPage++;
                            getData();
                        }
                    }
                });
            } else {
                list.setEnableFootRefresh(true);
            }
        } else if (totalPage <= currentPage) {
            list.setEnableFootRefresh(false);
        }
    }

    private void getData() {
        if (!firstLoading) {
            ProgressDialogUtil.show(this, "加载中…", true);
        }
        firstLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("limit", ApplicationGlobal.PAGESIZE);
        if (currentPage == 1) {
            params.put("offset", "0");
        } else {
            // Offset = (page - 1) * PAGE_SIZE, so page 3 starts at 20. The limit sent is PAGESIZE,
            // so pages line up only while the two are equal.
            params.put("offset", "" + (currentPage - 1) * ApplicationGlobal.PAGE_SIZE);
        }
        params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
        MyMessageListThread thread = new MyMessageListThread(handler, params);
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returning from the detail screen, and reloads page 1
        // alone, as a pull-down does.
        currentPage = 1;
        getData();
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    // On failure the refresh indicator and footer are cleared and load-more is
                    // turned off, whatever page was requested.
                    list.onRefreshComplete();
                    list.removeFooterView();
                    list.setEnableFootRefresh(false);
                    break;
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    list.onRefreshComplete();
                    list.removeFooterView();
                    // totalPage first holds the item count from the response, then becomes a page
                    // count rounded up: 25 items with a page size of 10 give 3 pages.
                    totalPage = bundle.getInt("total");
                    totalPage = (int) Math.ceil((double) totalPage / ApplicationGlobal.PAGE_SIZE);
                    data = bundle.getParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG);

                    // Paging is updated before the null check, so the footer state follows the new
                    // totalPage even when no rows came back.
                    setListFootLisenter();

                    if (data == null) {
                        // A null list on a later page undoes the page increment and breaks out
                        // before the adapter is touched, so rows already shown are kept. On page 1
                        // the empty layout replaces the list.
                        if (currentPage != 1) {
                            currentPage--;
                            nodataLayout.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            break;

                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                    } else {
                        list.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the adapter contents, which also happens after a refresh or
                    // resume; later pages append.
                    if (currentPage == 1) {
                        adapter.setItems(data);
                    } else {
                        adapter.addItems(data);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
