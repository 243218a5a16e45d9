/*
 * Tests the message list opened from the home screen. Pages hold ten rows, and the second page
 * holds three. Opening a message marks it read on the server, and returning to the screen or
 * pulling down reloads only the first page. pullDown is shared with ArticleTest.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;

import org.junit.Test;

import lyh.jshzw.com.lyh.adapter.MyMessageListAdapter;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.ui.activity.MessageInfoDetailActivity;
import lyh.jshzw.com.lyh.view.PullRefreshListView;

public class MessageTest extends AppTest {

    static int unreadOnServer() {
        // Returns -1 when the reply has no total.
        return postWithToken(Constants.MESSAGECOUNT_URL).optInt("total", -1);
    }

    /**
     * Drags 290 px down, from y 10 to y 300. Half of that, 145 px, is the pull that
     * PullRefreshListView compares with its header height, so the release starts a refresh for any
     * header up to 145 px tall.
     */
    static void pullDown(PullRefreshListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void messagesPageRefreshAndOpen() throws Exception {
        MainFragmentActivity main = logIn();
        main.findViewById(R.id.home_tx).performClick();
        Activity messages = next(main);
        PullRefreshListView list = messages.findViewById(R.id.news_list);
        // Counts are read from the wrapped adapter, which excludes the header row.
        MyMessageListAdapter adapter = (MyMessageListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 10);
        // Reaching the last row loads the second page.
        list.setSelection(list.getCount() - 1);
        // The second page adds the remaining 3 messages.
        waitFor(() -> adapter.getCount() == 13);

        // Row 1 is the newest message, unread: opening it marks it read.
        assertEquals(4, unreadOnServer());
        String title = adapter.getData().get(0).getTitle();
        // Position 1 is the first data row, since the header takes 0; it matches data index 0.
        list.performItemClick(null, 1, 0);
        Activity detail = next(messages);
        assertEquals(MessageInfoDetailActivity.class, detail.getClass());
        assertEquals(title, text(detail, R.id.newsinfo_title));
        // The count drops from 4 to 3 once the detail screen has marked the message read.
        waitFor(() -> unreadOnServer() == 3);
        // Coming back reloads the first page alone.
        list.setSelection(0);
        comeBack(messages);
        waitFor(() -> adapter.getCount() == 10);

        // Pulling down from the top reloads the first page alone.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> adapter.getCount() == 13);
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() <= 1);
        pullDown(list);
        waitFor(() -> adapter.getCount() == 10);
    }
}
