/*
 * Base for the app's plain activities. onCreate sets the content view from the subclass's
 * getLayoutResId, wires the header back button to onBackPressed when the layout has one, and
 * registers a receiver that finishes the activity on the exit broadcast. onDestroy unregisters
 * that receiver, so subclasses must call through to super in both onCreate and onDestroy.
 * Subclasses call setActivityTitle after super.onCreate, once the header views exist.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.consts.MyApplication;

/**
 * 页面基类：内容视图来自 getLayoutResId()，标题栏返回键关闭页面，收到退出广播时关闭。
 */
public abstract class SuperActivity extends Activity {

    /**
     * Read when the activity is constructed, which depends on MyApplication.onCreate having
     * already run.
     */
    protected SharedPreferences sp = MyApplication.getSharePre();
    /**
     * Each activity has its own receiver, which holds the activity and is unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver exitReceiver = new ExitReceiver(this);

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById below and before any view lookups in subclasses.
        setContentView(getLayoutResId());
        View back = findViewById(R.id.header_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        registerReceiver(exitReceiver, new IntentFilter(ExitReceiver.ACTION));
    }

    public void setActivityTitle(String title) {
        TextView titleTV = findViewById(R.id.header_title);
        if (titleTV != null) {
            titleTV.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * Finishes its activity on the app's exit broadcast.
     */
    static class ExitReceiver extends BroadcastReceiver {
        /**
         * Any broadcast with this action finishes every registered activity, both these and the
         * SuperFragmentActivity ones.
         */
        static final String ACTION = "jshzw.com.lyh.exit";
        private final Activity activity;

        ExitReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }
    }
}
