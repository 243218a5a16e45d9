/*
 * Hosts the app's four bottom tabs in one activity and swaps fragments in a shared content area as
 * footer items are tapped. onCreate builds the footer and shows the first tab, clears a cache
 * directory once a stored start time is seven days old, and asks for runtime permissions. A tab
 * tap goes through setTabSelection, which highlights the footer item, sets the title and calls
 * switchFragment. switchFragment hides the other tagged fragments, shows, attaches or adds the
 * chosen one, and commits, all in one transaction kept in a field. While a static flag on
 * TalkFragment is set, three of the tabs send a local broadcast instead of switching.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.ui.fragment.HomeInfoFragment;
import lyh.jshzw.com.lyh.ui.fragment.MineFragment;
import lyh.jshzw.com.lyh.ui.fragment.PolularScienceFragment;
import lyh.jshzw.com.lyh.ui.fragment.TalkFragment;
import lyh.jshzw.com.lyh.ui.view.FooterView;
import lyh.jshzw.com.lyh.util.DateUtils;
import lyh.jshzw.com.lyh.util.FileUtils;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;

public class MainFragmentActivity extends SuperFragmentActivity {

    private FragmentManager fragmentManager;
    private Fragment homeFragment;
    private Fragment talkFragment;
    private Fragment polularFragment;
    private Fragment mineFragment;
    SharedPreferences sp = MyApplication.getSharePre();
    private long lastExitTouchTime;
    /**
     * Public and static, so it can be read without an instance; it is true only between onResume
     * and onPause.
     */
    public static boolean isForeground = false;
    public FooterView footer;
    private String curFragmentTag;
    ArrayList<HashMap<String, Integer>> data;
    /**
     * 86,400 seconds; the seven-day value below is 604,800 and is the cache age limit checked in
     * onCreate.
     */
    private final static int seconds_of_1day = 60 * 60 * 24; // 一天的秒数
    private final static int seconds_of_7days = seconds_of_1day * 7;// 7天秒数
    private FragmentTransaction fragmentTransaction;
    /**
     * The four tab titles in footer order, which also serve as fragment tags; detachFragment walks
     * them to find fragments to hide.
     */
    private String[] tags;
    private ArrayList<ImageView> skinsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);
        TAG = "MainFragmentActivity";
        sp = MyApplication.getSharePre();
        // findView must run first because initView uses the footer it looks up.
        findView();
        initView();
        //清除缓存
        String sDate = DateUtils.getTime();
        // On first run, or after the key was removed below, the current time is stored as the
        // start of the cache period.
        if (sp.getString(ApplicationGlobal.CACHETIME, "").equals("")) {
            sp.edit().putString(ApplicationGlobal.CACHETIME, sDate)
                    .commit();
        }
        String startDate = sp.getString(ApplicationGlobal.CACHETIME, "");
        // between is parsed as an int and compared with 604,800. Once it reaches that, the stored
        // time is removed so a later launch stores a fresh one, and the cache directory is
        // emptied.
        String between = DateUtils.getComparisonTime(startDate, sDate);
        if (Integer.parseInt(between) >= seconds_of_7days) {
            sp.edit().remove(ApplicationGlobal.CACHETIME).commit();
            File cacheFile = new File(ApplicationGlobal.cachePath);
            FileUtils.clearCache(cacheFile);
        }

        // Marshmallow+ Permission APIs
        int permission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the storage-write permission is checked. If it is missing on API 23 or higher, all
        // ten listed permissions are requested together with request code 123.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.WRITE_APN_SETTINGS};
                ActivityCompat.requestPermissions(this, mPermissionList, 123);
            }
        }
    }

    private void findView() {
        footer = findViewById(R.id.mainfooterview);
    }

    private void initView() {
        enableBackBtn();

        // Items are added in this order, so footer indexes 0 to 3 match the tag array built below
        // and the indexes passed to setTabSelection.
        footer.initFooterView(4);

        footer.addItemWithTitleAndImages(getString(R.string.home_menu_info_string),
                R.drawable.footeritem_info);
        footer.addItemWithTitleAndImages(getString(R.string.home_menu_plan_string),
                R.drawable.footeritem_talk);
        footer.addItemWithTitleAndImages(getString(R.string.home_menu_polular_string),
                R.drawable.footeritem_polular);
        footer.addItemWithTitleAndImages(getString(R.string.home_menu_my_string),
                R.drawable.footeritem_mine);
        footer.setOnFooterItemClickListener(new FooterView.OnFooterItemClickListener() {
            @Override
            public void onFooterItemClick(int index) {
                // Index 1 always switches tabs. For indexes 0, 2 and 3, while
                // TalkFragment.MESSAGE_LEAVE_TYPE is true, the tab is not switched; a local
                // broadcast carries type 0, 1 or 2 instead.
                switch (index) {
                    case 0:

                        if (!TalkFragment.MESSAGE_LEAVE_TYPE) {
                            setTabSelection(getString(R.string.home_menu_info_string), 0);
                        } else {
                            Intent msgIntent = new Intent("lyh.jshzw.com.lyh.MESSAGEJUMP_RECEIVED_ACTION");
                            msgIntent.putExtra("type", 0);
                            LocalBroadcastManager.getInstance(MainFragmentActivity.this).sendBroadcast(msgIntent);
                        }
                        break;
                    case 1:
                        setTabSelection(getString(R.string.home_menu_plan_string), 1);

                        break;
                    case 2:
                        if (!TalkFragment.MESSAGE_LEAVE_TYPE) {
                            setTabSelection(getString(R.string.home_menu_polular_string), 2);
                        } else {
                            Intent msgIntent = new Intent("lyh.jshzw.com.lyh.MESSAGEJUMP_RECEIVED_ACTION");
                            msgIntent.putExtra("type", 1);
                            LocalBroadcastManager.getInstance(MainFragmentActivity.this).sendBroadcast(msgIntent);
                        }
                        break;
                    case 3:
                        if (!TalkFragment.MESSAGE_LEAVE_TYPE) {
                            setTabSelection(getString(R.string.home_menu_my_string), 3);
                        } else {
                            Intent msgIntent = new Intent("lyh.jshzw.com.lyh.MESSAGEJUMP_RECEIVED_ACTION");
                            msgIntent.putExtra("type", 2);
                            LocalBroadcastManager.getInstance(MainFragmentActivity.this).sendBroadcast(msgIntent);
                        }
                        break;
                }
            }
        });
        footer.enableItemIndex(0);

        // tags must be set before the first setTabSelection call, because detachFragment loops
        // over it.
        tags = new String[]{getString(R.string.home_menu_info_string), getString(R.string.home_menu_plan_string), getString(R.string.home_menu_polular_string), getString(R.string.home_menu_my_string),};

        fragmentManager = getSupportFragmentManager();
        setTabSelection(getString(R.string.home_menu_info_string), 0);
        curFragmentTag = getString(R.string.home_menu_info_string);

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(homeFragment);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    public void setTabSelection(String tag, int index) {
        // Starts a fresh transaction in the field that detachFragment, attachFragment and
        // commitTransactions then share. An unknown tag creates no fragment, so getFragment
        // returns null and attachFragment adds nothing.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (TextUtils.equals(tag, getString(R.string.home_menu_info_string))) {

            if (homeFragment == null) {
                homeFragment = new HomeInfoFragment();
            }
        }
        if (TextUtils.equals(tag, getString(R.string.home_menu_plan_string))) {

            if (talkFragment == null) {
                talkFragment = new TalkFragment();
            }
        }
        if (TextUtils.equals(tag, getString(R.string.home_menu_polular_string))) {

            if (polularFragment == null) {
                polularFragment = new PolularScienceFragment();
            }
        }
        if (TextUtils.equals(tag, getString(R.string.home_menu_my_string))) {

            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
        }
        footer.enableItemIndex(index);
        changeHeader(index);
        switchFragment(tag);
    }

    /**
     * Returns the shared transaction, creating one with an open transition only when the field is
     * null; setTabSelection always begins one first, so on that path the existing one is reused.
     */
    private FragmentTransaction ensureTransaction() {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        return fragmentTransaction;
    }

    // 事务提交完毕
    private void commitTransactions() {
        // An empty transaction is not committed. The field keeps the committed transaction until
        // the next setTabSelection replaces it.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
        }
    }

    /**
     * Fragments are hidden, not detached, so they keep their views and state. Each tagged fragment
     * that is found, is not detached and does not belong to tagCurrent gets hidden.
     */
    private void detachFragment(String tagCurrent) {
        ensureTransaction();
        for (int i = 0; i < tags.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tags[i]);

            if (fragment != null && !fragment.isDetached()) {
                if (!TextUtils.equals(tagCurrent, tags[i])) {

                    fragmentTransaction.hide(fragment);
                }
            }
        }
    }

    /**
     * Other fragments are hidden before the target is shown, and both steps go into a single
     * commit.
     */
    private void switchFragment(String tag) {
        // 隐藏其他fragment
        detachFragment(tag);
        // 显示当前的fragment
        attachFragment(R.id.main_content, getFragment(tag), tag);

        curFragmentTag = tag;

        // 提交事务
        commitTransactions();
    }

    /**
     * The action depends on the fragment's state: a hidden fragment is shown, a detached one is
     * re-attached, and one never added is added under its tag. A visible fragment or a null one
     * gets no operation.
     */
    private void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            if (f.isHidden()) {
                fragmentTransaction.show(f);
            } else if (f.isDetached()) {
                fragmentTransaction.attach(f);
            } else if (!f.isAdded()) {
                fragmentTransaction.add(layout, f, tag);
            }
        }
    }

    private Fragment getFragment(String tag) {
        // The FragmentManager is asked first, so a fragment already added under this tag is reused
        // even when the field is unset. The field is used or created only when none is found.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            if (TextUtils.equals(tag, getString(R.string.home_menu_info_string))) {
                if (homeFragment == null) {
                    homeFragment = new HomeInfoFragment();
                }
                fragment = homeFragment;
            } else if (TextUtils.equals(tag, getString(R.string.home_menu_plan_string))) {
                if (talkFragment == null) {
                    talkFragment = new TalkFragment();
                }
                fragment = talkFragment;
            } else if (TextUtils.equals(tag, getString(R.string.home_menu_polular_string))) {
                if (polularFragment == null) {
                    polularFragment = new PolularScienceFragment();
                }
                fragment = polularFragment;
            } else if (TextUtils.equals(tag, getString(R.string.home_menu_my_string))) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragment = mineFragment;
            }
        }

        return fragment;
    }

    /**
     * Both right action-bar buttons are enabled for every tab; an index outside 0 to 3 leaves the
     * title unchanged.
     */
    private void changeHeader(int index) {
        enableRightActionBarBtn();
        enableRightActionBarBtn2();

        if (index == 0) {

            setActivityTitle("健康");
        } else if (index == 1) {
            setActivityTitle("咨询");
        } else if (index == 2) {
            setActivityTitle("科普");
        } else if (index == 3) {
            setActivityTitle("我的");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted: it opens a confirm dialog and returns
        // false, so default back handling does not run. Confirming sends the exit broadcast; the
        // other button's listener does nothing.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ProgressDialogUtil.showAlertDialogThree(MainFragmentActivity.this, "您确定退出系统?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("jshzw.com.lyh.exit");
                    sendBroadcast(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
