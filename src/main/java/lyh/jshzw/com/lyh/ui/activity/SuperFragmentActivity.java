/*
 * Base for fragment-hosting activities that share the exit broadcast with SuperActivity but leave
 * content setup to subclasses. onCreate only registers the exit receiver, so a subclass calls
 * setContentView itself and only then the header helpers. The back and right-button helpers act
 * only when the layout contains the matching header view. onDestroy unregisters the receiver
 * registered in onCreate.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import lyh.jshzw.com.lyh.R;

/**
 * FragmentActivity 基类：标题栏（R.layout.header）操作，收到退出广播时关闭。
 */
public class SuperFragmentActivity extends FragmentActivity {

    protected String TAG = "SuperFragmentActivity";
    /**
     * Reuses SuperActivity's receiver class, so the same exit action closes these screens too.
     */
    private final BroadcastReceiver exitReceiver = new SuperActivity.ExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(exitReceiver, new IntentFilter(SuperActivity.ExitReceiver.ACTION));
    }

    public void setActivityTitle(String title) {
        TextView titleTV = findViewById(R.id.header_title);
        if (titleTV != null) {
            titleTV.setText(title);
        }
    }

    /**
     * 显示返回键，点击等同于按下手机返回键。
     */
    public void enableBackBtn() {
        // Needs setContentView first. Before that, findViewById returns null and nothing happens.
        View back = findViewById(R.id.header_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a full down and up pair through key dispatch, unlike SuperActivity,
                    // which calls onBackPressed directly, so any subclass key handling sees it as
                    // a real back press.
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            });
        }
    }

    public void enableRightActionBarBtn() {
        enableView(R.id.header_right);
    }

    public void enableRightActionBarBtn2() {
        enableView(R.id.header_right2);
    }

    private void enableView(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Enabled as well as shown, so a view declared disabled in the layout also accepts
            // clicks.
            view.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
