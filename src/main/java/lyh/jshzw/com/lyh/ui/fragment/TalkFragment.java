/*
 * Runs a chat screen for the official conversation. Each time the fragment becomes visible it
 * reloads the message list in the background, and it sends typed text the same way. It also
 * handles two local broadcasts: one appends a pushed message, and the other asks the user to leave
 * and switch to another bottom tab. The list `data` is shared by `handler`, `sendhandler` and
 * `setCostomMsg`, and each of them calls `adapter.setItems` after changing it. The receiver is
 * registered in `onCreateView` and removed in `onDestroy`.
 */
package lyh.jshzw.com.lyh.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.adapter.ChatAdapter;
import lyh.jshzw.com.lyh.bean.TalkMessageList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.FinishTalkMessageThread;
import lyh.jshzw.com.lyh.thread.SendTalkMessageThread;
import lyh.jshzw.com.lyh.thread.TalkListThread;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.util.DateUtils;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.DeviceUtil;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;

/**
 * 官方交流
 * */
public class TalkFragment extends SuperFragment implements View.OnClickListener{
	private ListView listView;
	private EditText msgET;//内容框
	private Button sendBtn;//发送按钮
	/**
	 * Only the first `getData` call shows the loading dialog; reloads after that happen without
	 * it.
	 */
	private boolean firstLoading = false;
	/**
	 * Backing list for the adapter. A successful fetch replaces it, while sent replies and pushed
	 * messages are appended to it.
	 */
	ArrayList<TalkMessageList> data = new ArrayList<TalkMessageList>();
	private ChatAdapter adapter;

	private UpMessageReceiver mUpMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "lyh.jshzw.com.lyh.MESSAGE_RECEIVED_ACTION";
	public static final String MESSAGEJUMP_RECEIVED_ACTION = "lyh.jshzw.com.lyh.MESSAGEJUMP_RECEIVED_ACTION";
	/**
	 * Extra key under which a MESSAGE_RECEIVED_ACTION broadcast carries the pushed text.
	 */
	public static final String KEY_EXTRAS = "extras";
    /**
     * Set true on every `onVisible` and false when either leave-dialog button is pressed. Being
     * static, it is shared by all instances and readable without a reference to one.
     */
    public static boolean MESSAGE_LEAVE_TYPE = false;

    private int pageType = 0;//离开对话后要切换到的底部标签（0、1、2）

    /**
     * Width given to the leave dialog's content, set in `onCreateView` to three quarters of the
     * screen width.
     */
    private int mItemWidth= 0;
    private int mScreenWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk,null);
        mScreenWidth = DeviceUtil.getWindowW(getActivity());
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 3240 / 4 =
        // 810, and a 1081 px screen gives 3243 / 4 = 810.
        mItemWidth = (mScreenWidth*3) / 4;
		listView = view.findViewById(R.id.listView);
		msgET = view.findViewById(R.id.msgText);
		sendBtn = view.findViewById(R.id.sendBtn);
		sendBtn.setOnClickListener(this);
		// Must follow the `findViewById` calls, because `initData` attaches the adapter to
		// `listView`.
		initData();
		if (mUpMessageReceiver == null) {
			mUpMessageReceiver = new UpMessageReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
		intentFilter.addAction(MESSAGEJUMP_RECEIVED_ACTION);
		// Only broadcasts sent through the same LocalBroadcastManager, inside this app, reach the
		// receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpMessageReceiver,intentFilter);
		return view;
	}
	
	/**
	 * The adapter starts empty; items arrive later through `setItems` in the handlers and in
	 * `setCostomMsg`.
	 */
	private void initData() {
	    adapter = new ChatAdapter(getActivity());
        listView.setAdapter(adapter);
	}

    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, so list
     * updates reported by the fetch thread run there and not on the worker thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    // The fetched list replaces the field, so messages added later by sendhandler
                    // and setCostomMsg are appended to this list. A reply with no list keeps it.
                    ArrayList<TalkMessageList> list = b.getParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG);
                    if (list != null) {
                        data = list;
                        adapter.setItems(data);//刷新数据
                    }
                    break;
                // A failed fetch only closes the loading dialog; whatever `data` held before stays
                // on screen.
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.sendBtn:
                String msg = msgET.getText().toString();
                // Only a fully empty string is skipped; text made of spaces is still sent. The box
                // is cleared as soon as the send thread starts, not when its reply arrives.
                if (!msg.isEmpty()) {
                    sendMessage(msg);
                    msgET.setText("");
                }
                break;
            default:
                break;
		}
	}

    /**
     * Sends the saved token (an empty string if none is stored) to TalkListThread, which reports
     * to `handler`. It runs on every `onVisible`, so the list is fetched again each time the tab
     * is shown.
     */
    private void getData(){
        if (!firstLoading) {
            ProgressDialogUtil.show(getActivity(),"加载中…",true);
        }
        // Set after the check, so the sequence show → hide → show displays "加载中…" only on the
        // first show.
        firstLoading = true;
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("token",MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN,""));
        TalkListThread thread = new TalkListThread(handler,params);
        thread.start();
    }

    /**
     * Receives replies from SendTalkMessageThread. The bubble's time is the local clock at the
     * moment the reply is handled.
     */
    private Handler sendhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    TalkMessageList info = new TalkMessageList();
                    info.setContents(b.getString("Contents"));
                    info.setTypes(0);
                    String dateString = DateUtils.now_yyyy_MM_dd_HH_mm_ss();
                    info.setDateNew(dateString);
                    // The bubble shows the text that this reply's send carried; type 0 is used for
                    // messages sent from here.
                    data.add(info);
                    adapter.setItems(data);//刷新数据
                    break;
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Unlike `getData`, sending shows no progress dialog; the new bubble appears only when
     * `sendhandler` gets a success reply.
     */
    private void sendMessage(String content){
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("token",MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN,""));
        params.put("Contents",content);
        SendTalkMessageThread thread = new SendTalkMessageThread(sendhandler,params);
        thread.start();
    }

    /**
     * Both outcomes of the finish request only close the progress dialog; the chat view is left
     * unchanged.
     */
    private Handler finishhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ApplicationGlobal.SUCCESS:
                    ProgressDialogUtil.dismiss();
                    break;
                case ApplicationGlobal.FAILED:
                    ProgressDialogUtil.dismiss();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

	/**
	 * Reached from `onResume` and from `onHiddenChanged(false)`, so both becoming visible and
	 * coming back to the foreground reload the list.
	 */
	protected void onVisible() {
		DebugUtil.d(TAG, "TalkFragment===显示");
        MESSAGE_LEAVE_TYPE = true;
        getData();
    }

	protected void onHidden() {
		DebugUtil.d(TAG, "TalkFragment===隐藏");
	}

	@Override
	public void onResume() {
		// A fragment that is attached but hidden still receives `onResume` along with its
		// activity; this check keeps it from loading while hidden.
		if (isAdded() && !isHidden())
			onVisible();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			onVisible();
		} else
			onHidden();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugUtil.d(TAG, "TalkFragment===销毁");
        // The receiver is only created in `onCreateView`, so it is null if the view was never
        // built.
        if(mUpMessageReceiver != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpMessageReceiver);
        }
	}

    /**
     * Dispatches on the action: a received message is appended to the chat, and a jump request
     * records the target tab and opens the leave dialog.
     */
    private class UpMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String extras = intent.getStringExtra(KEY_EXTRAS);
                setCostomMsg(extras);
            }else if (MESSAGEJUMP_RECEIVED_ACTION.equals(intent.getAction())) {
                // If the intent has no "type" extra this defaults to 0, the home tab. Values other
                // than 0, 1 or 2 make both buttons only close the dialog.
                pageType = intent.getIntExtra("type",0);
                showLeaveDialog();
            }
        }
    }

    /**
     * Appends an incoming message as type 1, while sent messages use type 0. The entry lasts only
     * until the next successful fetch replaces the whole list.
     */
    private void setCostomMsg(String msg){
        DebugUtil.d(TAG, "接受到的值==="+msg);
        TalkMessageList info = new TalkMessageList();
        info.setContents(msg);
        info.setTypes(1);
        String dateString = DateUtils.now_yyyy_MM_dd_HH_mm_ss();
        info.setDateNew(dateString);
        data.add(info);
        adapter.setItems(data);//刷新数据
    }

    /**退出对话**/
    private void FinishTalk(){
        // Sends only the token to FinishTalkMessageThread; the reply goes to `finishhandler`.
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("token",MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN,""));
        FinishTalkMessageThread thread = new FinishTalkMessageThread(finishhandler,params);
        thread.start();
    }

    /**
     * Opens a modal leave dialog. Both buttons clear MESSAGE_LEAVE_TYPE and switch tabs according
     * to `pageType`; only the confirm button also sends the finish request.
     */
    public void showLeaveDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.signdialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.leavetalk_dialog_layout, null);
        // The explicit width, `mItemWidth`, makes the dialog three quarters of the screen wide,
        // with height following its content.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));


        Button confirm_btn = dialog.findViewById(R.id.dialog_enter);
        Button cancel_btn = dialog.findViewById(R.id.dialog_cancel);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish request starts before the tab switch, and the switch does not wait
                // for its reply.
                FinishTalk();
                MESSAGE_LEAVE_TYPE = false;
                // `pageType` maps to the activity's tab index: 0 → 0, 1 → 2 and 2 → 3. For
                // example, a broadcast with "type" 1 selects index 2 with the
                // home_menu_polular_string title.
                if(pageType == 0){
                    // The two nested 50 ms posts run the switch about 100 ms after the click. By
                    // then `dialog.dismiss()` at the end of this method has already run, and
                    // `getActivity()` is read at that later moment.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_info_string), 0);
                                }
                            }, 50);
                        }
                    }, 50);
                }else if(pageType == 1){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_polular_string), 2);
                                }
                            }, 50);
                        }
                    }, 50);
                }else if(pageType == 2){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_my_string), 3);
                                }
                            }, 50);
                        }
                    }, 50);
                }
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from not calling `FinishTalk`, this does the same work as the confirm
                // button.
                MESSAGE_LEAVE_TYPE = false;
                if(pageType == 0){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_info_string), 0);
                                }
                            }, 50);
                        }
                    }, 50);
                }else if(pageType == 1){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_polular_string), 2);
                                }
                            }, 50);
                        }
                    }, 50);
                }else if(pageType == 2){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainFragmentActivity parentac = (MainFragmentActivity) getActivity();
                                    parentac.setTabSelection(getString(R.string.home_menu_my_string), 3);
                                }
                            }, 50);
                        }
                    }, 50);
                }
                dialog.dismiss();
            }
        });
        // With outside touches ignored and every key swallowed, including Back, the two buttons
        // are the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截所有按键，对话框只能通过按钮关闭
                return true;
            }
        });
        dialog.show();
    }
}
