package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.os.Handler;

import java.util.HashMap;

import lyh.jshzw.com.lyh.adapter.PagedListAdapter;
import lyh.jshzw.com.lyh.adapter.PolularInfoListAdapter;
import lyh.jshzw.com.lyh.bean.PolularInfoList;
import lyh.jshzw.com.lyh.thread.PolularScienceListThread;

/**
 * Paged list of all popular-science articles; a row opens the article.
 */
public class NewsInfoListActivity extends PagedListActivity<PolularInfoList> {

    @Override
    protected String getListTitle() {
        return "健康科普";
    }

    @Override
    protected PagedListAdapter<PolularInfoList> createAdapter() {
        return new PolularInfoListAdapter(this);
    }

    @Override
    protected void startPageThread(Handler handler, HashMap<String, String> params) {
        PolularScienceListThread thread = new PolularScienceListThread(handler, params);
        thread.start();
    }

    @Override
    protected Intent getRowIntent(PolularInfoList row) {
        Intent intent = new Intent(this, NewsInfoDetailActivity.class);
        intent.putExtra("linkUrl", row.getURL());
        return intent;
    }
}
