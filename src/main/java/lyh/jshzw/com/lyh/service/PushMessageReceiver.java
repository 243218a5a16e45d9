package lyh.jshzw.com.lyh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.ui.fragment.TalkFragment;

/**
 * Receives the push service's custom messages and, while the main screen is in front, hands the
 * text on to the chat.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && MainFragmentActivity.isForeground) {
            Intent msgIntent = new Intent(TalkFragment.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(TalkFragment.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
