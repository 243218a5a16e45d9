package lyh.jshzw.com.lyh.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lyh.jshzw.com.lyh.R;

/**
 * Shows the article page at the "linkUrl" extra.
 */
public class NewsInfoDetailActivity extends SuperActivity {

    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle("科普详情");
        webView = findViewById(R.id.news_webview);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }
}
