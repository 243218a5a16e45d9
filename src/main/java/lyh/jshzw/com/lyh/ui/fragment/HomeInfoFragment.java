/*
 * Shows a list of records fetched from the server plus an unread-message badge. Each time the
 * fragment becomes visible, onVisible starts HomeInfoListThread and MessageCountThread. Each
 * thread is given a Handler built on the fragment's thread and reports back with a Message whose
 * what is SUCCESS or FAILED and whose Bundle carries the payload. The list handler switches
 * between the list and the empty layout and feeds the adapter, while the count handler shows or
 * hides the badge. Tapping a row opens CheckHistoryListActivity for that row's organ ID, and
 * tapping the home_tx image opens the message list.
 */
package lyh.jshzw.com.lyh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.adapter.HomeInfoListAdapter;
import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.HomeInfoListThread;
import lyh.jshzw.com.lyh.thread.MessageCountThread;
import lyh.jshzw.com.lyh.ui.activity.CheckHistoryListActivity;
import lyh.jshzw.com.lyh.ui.activity.MessageListActivity;
import lyh.jshzw.com.lyh.util.DebugUtil;
import lyh.jshzw.com.lyh.util.DeviceUtil;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.view.ListViewForScrollView;

public class HomeInfoFragment extends SuperFragment implements View.OnClickListener {
	private ListViewForScrollView list;
	private HomeInfoListAdapter adapter;
	private LinearLayout nodataLayout;
	/**
	 * Stays false until the first getData call, so only that first load shows the blocking
	 * progress dialog and later refreshes run silently.
	 */
	private boolean firstLoading = false;
	private ImageView txIV;
	private TextView messagecountTV;

	/**
	 * Last total from the count request; only zero versus non-zero is used, to decide whether the
	 * badge is visible.
	 */
	private int messageCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homeinfo, null);
		list = view.findViewById(R.id.home_list);
		nodataLayout = view.findViewById(R.id.nocontent_layout);
		txIV = view.findViewById(R.id.home_tx);
		messagecountTV = view.findViewById(R.id.home_messagecount);
		if (!DeviceUtil.checkNetWorkReady(getActivity())) {
			// When offline, the alert appears after 500 ms on the calling thread, and initData is
			// skipped until a load succeeds.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					changeNet("网络中断,请连接网络!");
				}
			}, 500);
		} else {
			initData();
		}

		txIV.setOnClickListener(this);
		return view;
	}

	/**
	 * The click listener reads adapter.getData() at tap time, so it always resolves the position
	 * against the items from the latest setItems call.
	 */
	private void initData() {
		adapter = new HomeInfoListAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getActivity(), CheckHistoryListActivity.class);
				i.putExtra("organID", adapter.getData().get(position).getRFOrganID());
				startActivity(i);
			}
		});
	}

	ArrayList<HomeInfoList> data = new ArrayList<HomeInfoList>();
	/**
	 * Created in a field initializer, so it is bound to the Looper of the thread that constructs
	 * the fragment, which lets handleMessage touch views directly.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case ApplicationGlobal.SUCCESS:
				// 数据访问成功
				ProgressDialogUtil.dismiss();
				// getParcelableArrayList returns null when the key is absent, which selects the
				// empty layout. An empty but non-null list still shows the list view, with no
				// rows.
				data = bundle.getParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG);
				if (data == null) {
					nodataLayout.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
				} else {
					list.setVisibility(View.VISIBLE);
					nodataLayout.setVisibility(View.GONE);
				}
				// A view made offline has no adapter yet.
				if (adapter == null) initData();
				adapter.setItems(data);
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
	 * getInt returns 0 when "total" is missing, so a reply without it hides the badge. For
	 * example, total 3 makes the badge visible, but its text is never set here.
	 */
	private Handler handlerMessageCount = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case ApplicationGlobal.SUCCESS:
				ProgressDialogUtil.dismiss();
				messageCount = bundle.getInt("total");
				if (messageCount != 0) {
					messagecountTV.setVisibility(View.VISIBLE);
				} else {
					messagecountTV.setVisibility(View.GONE);
				}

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
	 * GuestID is the stored user id as text, which becomes "0" when none is stored, and the token
	 * falls back to "" when absent.
	 */
	private void getData() {
		if (!firstLoading) {
			ProgressDialogUtil.show(getActivity(), "加载中…", true);
		}
		firstLoading = true;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("GuestID", "" + MyApplication.getSharePre().getInt(ApplicationGlobal.USERID, 0));
		params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
		HomeInfoListThread thread = new HomeInfoListThread(handler, params);
		thread.start();
	}

	/**
	 * Shows no progress dialog of its own, but its handler still dismisses the shared dialog, so
	 * whichever reply arrives first closes it.
	 */
	private void getMessageCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
		MessageCountThread thread = new MessageCountThread(handlerMessageCount, params);
		thread.start();
	}

	private void changeNet(String mesg) {
		ProgressDialogUtil.showAlertDialogFour(getActivity(), mesg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressDialogUtil.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tx:
			Intent i = new Intent(getActivity(), MessageListActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * Both requests are fired on every show, so returning to this tab refreshes the list and the
	 * badge together. They run concurrently and can finish in either order.
	 */
	protected void onVisible() {
		DebugUtil.d(TAG, "HomeInfoFragment===显示");
		getData();
		getMessageCount();
	}

	protected void onHidden() {
		DebugUtil.d(TAG, "HomeInfoFragment===隐藏");
	}

	@Override
	public void onResume() {
		// A hidden fragment skips loading here; onHiddenChanged triggers the load when it is later
		// shown, so the two paths together cover both resume and show/hide switching.
		if (isAdded() && !isHidden()) {
			onVisible();
		}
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
		} else {
			onHidden();
		}
	}

}
