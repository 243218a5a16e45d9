package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;

import lyh.jshzw.com.lyh.bean.TalkMessageList;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;

public class ChatTest extends AppTest {

    static ListView openChat(MainFragmentActivity main) {
        clickTab(main, 1);
        ListView list = main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    static String lastRowText(ListView list) {
        int last = list.getAdapter().getCount() - 1;
        return text(list.getAdapter().getView(last, null, list), R.id.chat_content);
    }

    static boolean conversationOpen() {
        return !postWithToken(Constants.CUSTOMERSERVICETALKLIST_URL).isNull("rows");
    }

    @Test
    public void historySendAndLeave() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = openChat(main);
        // Text of spaces alone is sent as it is.
        ((EditText) main.findViewById(R.id.msgText)).setText("  ");
        main.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("  ", lastRowText(list));
        ((EditText) main.findViewById(R.id.msgText)).setText("最近总是头晕");
        main.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(0, ((TalkMessageList) list.getAdapter().getItem(3)).getTypes());
        assertEquals("最近总是头晕", lastRowText(list));

        // Another tab asks first; confirming ends the conversation and switches.
        clickTab(main, 0);
        clickInDialog(R.id.dialog_enter);
        waitFor(() -> "健康".equals(text(main, R.id.header_title)));
        waitFor(() -> !conversationOpen());
    }

    @Test
    public void pushedReplyShowsInOpenChat() throws Exception {
        MainFragmentActivity main = logIn();
        ListView list = openChat(main);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "请注意休息，多喝水");
        main.sendBroadcast(push);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(1, ((TalkMessageList) list.getAdapter().getItem(2)).getTypes());
        assertEquals("请注意休息，多喝水", lastRowText(list));
    }
}
