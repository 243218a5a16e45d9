/*
 * Tests the chat tab, whose list shows the conversation history followed by new messages. Sent
 * messages appear as rows of type 0, while replies arrive as JPush custom-message broadcasts and
 * appear as rows of type 1. Leaving the tab asks for confirmation and ends the conversation on the
 * server, which conversationOpen() checks by fetching the talk list.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import lyh.jshzw.com.lyh.bean.TalkMessageList;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.thread.TalkListThread;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;

public class ChatTest extends AppTest {

    /**
     * Opens tab 1 and waits for the two history messages of the default account.
     */
    static ListView openChat(MainFragmentActivity main) {
        clickTab(main, 1);
        ListView list = main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    static String rowText(ListView list, int row) {
        // Builds a fresh row view for the position and reads its chat_content text.
        return text(list.getAdapter().getView(row, null, list), R.id.chat_content);
    }

    static String lastRowText(ListView list) {
        return rowText(list, list.getAdapter().getCount() - 1);
    }

    static void send(MainFragmentActivity main, String message) {
        ((EditText) main.findViewById(R.id.msgText)).setText(message);
        main.findViewById(R.id.sendBtn).performClick();
    }

    static boolean conversationOpen() {
        // A null "rows" in the talk-list response means no conversation is open.
        return !postWithToken(Constants.CUSTOMERSERVICETALKLIST_URL).isNull("rows");
    }

    @Test
    public void historySendAndLeave() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = openChat(main);
        // Text of spaces alone is sent as it is.
        send(main, "  ");
        // Each send adds one row: 2 history rows plus this one make 3.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("  ", lastRowText(list));
        send(main, "最近总是头晕");
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Row 3 is the message just sent; sent messages carry type 0.
        assertEquals(0, ((TalkMessageList) list.getAdapter().getItem(3)).getTypes());
        assertEquals("最近总是头晕", lastRowText(list));
        // Two sends before either reply: each bubble keeps its own text.
        send(main, "第一句");
        send(main, "第二句");
        // The two rows may arrive in either order, so their texts are compared as a set.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals(new HashSet<>(Arrays.asList("第一句", "第二句")),
                new HashSet<>(Arrays.asList(rowText(list, 4), rowText(list, 5))));

        // Another tab asks first; confirming ends the conversation and switches.
        clickTab(main, 0);
        // The switch to tab 0 happens only after this confirmation.
        clickInDialog(R.id.dialog_enter);
        waitFor(() -> "健康".equals(text(main, R.id.header_title)));
        // Polls the server until it reports no open conversation.
        waitFor(() -> !conversationOpen());
    }

    @Test
    public void firstMessageOfAnEmptyConversationShows() throws Exception {
        Activity login = launch();
        // A second account whose conversation history is empty.
        typeLogin(login, "13800000002", "654321");
        MainFragmentActivity main = (MainFragmentActivity) next(login);
        clickTab(main, 1);
        // The history's reply is in before the first send.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof TalkListThread));
        // Delivers the history result already posted to the main looper, so the count below is
        // final.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(0, list.getAdapter().getCount());
        send(main, "你好");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("你好", lastRowText(list));
    }

    @Test
    public void pushedReplyShowsInOpenChat() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = openChat(main);
        // A JPush custom-message broadcast carrying the reply text as its message extra.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "请注意休息，多喝水");
        main.sendBroadcast(push);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Received replies carry type 1.
        assertEquals(1, ((TalkMessageList) list.getAdapter().getItem(2)).getTypes());
        assertEquals("请注意休息，多喝水", lastRowText(list));
    }
}
