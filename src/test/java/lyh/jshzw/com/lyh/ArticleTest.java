/*
 * Tests the popular-science tab: its list of ten articles, and the banner that shows the first
 * article's title and image. It also covers opening articles in NewsInfoDetailActivity and the
 * "more" screen's paging, its reload on return and its pull-to-refresh.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import lyh.jshzw.com.lyh.bean.PolularInfoList;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.ui.activity.NewsInfoDetailActivity;
import lyh.jshzw.com.lyh.view.PullRefreshListView;

public class ArticleTest extends AppTest {

    /**
     * Returns the URL that the detail screen's WebView last loaded, after checking the screen's
     * class.
     */
    static String shownUrl(Activity detail) {
        assertEquals(NewsInfoDetailActivity.class, detail.getClass());
        return shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadedUrl();
    }

    @Test
    public void listBannerDetailAndMore() throws Exception {
        MainFragmentActivity main = logIn();
        clickTab(main, 2);
        ListView list = main.findViewById(R.id.polularlist);
        waitFor(() -> list.getAdapter().getCount() == 10);
        PolularInfoList first = (PolularInfoList) list.getAdapter().getItem(0);
        assertEquals(first.getTitle(), text(main, R.id.banner_title));
        ImageView banner = main.findViewById(R.id.banner_icon);
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);

        banner.performClick();
        assertEquals(first.getURL(), shownUrl(next(main)));
        // This list has no header, so position 1 is the second article.
        list.performItemClick(null, 1, 1);
        assertEquals(((PolularInfoList) list.getAdapter().getItem(1)).getURL(), shownUrl(next(main)));

        main.findViewById(R.id.fragment_home_more).performClick();
        Activity more = next(main);
        PullRefreshListView all = more.findViewById(R.id.news_list);
        // Counts are read from the wrapped adapter, which holds data rows only, not the header
        // row.
        ListAdapter rows = ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 10);
        // Scrolling to the last row triggers the footer load of the next page: 10 rows become 12.
        all.setSelection(all.getCount() - 1);
        waitFor(() -> rows.getCount() == 12);
        // With the header at 0, position 12 is the twelfth and last data row; the header-aware
        // adapter maps getItem(12) to it.
        all.performItemClick(null, 12, 0);
        PolularInfoList last = (PolularInfoList) all.getAdapter().getItem(12);
        assertEquals(last.getURL(), shownUrl(next(more)));
        // Coming back reloads the first page alone.
        all.setSelection(0);
        comeBack(more);
        waitFor(() -> rows.getCount() == 10);
        all.setSelection(all.getCount() - 1);
        waitFor(() -> rows.getCount() == 12);
        // Pulling down from the top reloads the first page alone.
        all.setSelection(0);
        // A pull only counts from the top, so the test waits until the header or first row is in
        // view.
        waitFor(() -> all.getFirstVisiblePosition() <= 1);
        MessageTest.pullDown(all);
        waitFor(() -> rows.getCount() == 10);
    }
}
