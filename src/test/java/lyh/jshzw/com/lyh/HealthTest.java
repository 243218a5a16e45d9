/*
 * Tests the health tab and app start-up. It covers the tab titles, clearing the cache once it is
 * older than seven days, and the organ rows with their status colour and the unread-message badge.
 * It also covers opening an organ's check history, and the offline alert after which the rows
 * still load.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.ui.activity.CheckHistoryListActivity;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;

public class HealthTest extends AppTest {

    @Test
    public void eachTabShowsItsTitle() throws Exception {
        MainFragmentActivity main = logIn();
        assertEquals("健康", text(main, R.id.header_title));
        String[] titles = {"健康", "咨询", "科普", "我的"};
        // The chat tab last: leaving it asks first.
        for (int tab : new int[]{2, 3, 0, 1}) {
            clickTab(main, tab);
            assertEquals(titles[tab], text(main, R.id.header_title));
        }
    }

    @Test
    public void cacheClearedAfterSevenDays() throws Exception {
        SharedPreferences sp = MyApplication.getSharePre();
        File cached = new File(ApplicationGlobal.cachePath, "old.json");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // A cache time far more than seven days old makes the next start delete the cache files
        // and the stored time.
        sp.edit().putString(ApplicationGlobal.CACHETIME, "2000-01-01 00:00:00").commit();
        logIn();
        assertFalse(cached.exists());
        assertFalse(sp.contains(ApplicationGlobal.CACHETIME));
        // The next start begins a new window and keeps the cache.
        assertTrue(cached.createNewFile());
        // The second start finds no stored time, so it stores a new one and keeps the file.
        logIn();
        assertTrue(cached.exists());
        assertTrue(sp.contains(ApplicationGlobal.CACHETIME));
    }

    @Test
    public void healthRowsAndUnreadBadge() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = main.findViewById(R.id.home_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The badge shows once the unread count has arrived from the server.
        waitFor(() -> main.findViewById(R.id.home_messagecount).getVisibility() == View.VISIBLE);
        // Row 2 holds an abnormal status, drawn in the colour #f88269.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("心脏:", text(row, R.id.item_check_name));
        assertEquals("异常", text(row, R.id.item_check_status1));
        assertEquals(Color.parseColor("#f88269"), ((TextView) row.findViewById(R.id.item_check_status1)).getCurrentTextColor());
        assertEquals("无", text(list.getAdapter().getView(3, null, list), R.id.item_check_remark1));
    }

    @Test
    public void rowOpensHistoryOfThatOrgan() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = main.findViewById(R.id.home_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The home list has no header, so position 2 is the third row; every history row must
        // carry that row's organ ID, 3.
        list.performItemClick(null, 2, 2);
        Activity history = next(main);
        assertEquals(CheckHistoryListActivity.class, history.getClass());
        ListView rows = history.findViewById(R.id.news_list);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(3, ((HomeInfoList) rows.getAdapter().getItem(i)).getRFOrganID());
        }
    }

    @Test
    public void offlineShowsAlertThenLoadsOnceOnline() throws Exception {
        Activity login = launch();
        typeLogin(login, ACCOUNT, PASSWORD);
        // Waits until the login has queued the main screen, then drops the network before that
        // screen starts, so the screen opens offline.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = next(login);
        // The alert dialog is recognised by its dialog_result0 text view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_result0) != null);
        assertEquals("网络中断,请连接网络!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_result0));
        // The screen was made offline; the load that gets through fills the rows.
        ListView list = main.findViewById(R.id.home_list);
        // The adapter is null-checked first, since the offline screen may not have set one yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
    }
}
