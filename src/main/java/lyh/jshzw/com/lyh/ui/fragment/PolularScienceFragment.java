/*
 * Shows a list of science articles with the first article promoted to a banner. onCreateView binds
 * the adapter once, and every onResume calls getData, which starts PolularScienceListThread with
 * limit, offset and token. A successful reply fills the adapter and, when it is non-empty, copies
 * the first article's link, image and title into the banner. Tapping a row or the banner opens
 * NewsInfoDetailActivity with the article URL, and the "more" text opens NewsInfoListActivity.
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
import lyh.jshzw.com.lyh.adapter.PolularInfoListAdapter;
import lyh.jshzw.com.lyh.bean.PolularInfoList;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.PolularScienceListThread;
import lyh.jshzw.com.lyh.ui.activity.NewsInfoDetailActivity;
import lyh.jshzw.com.lyh.ui.activity.NewsInfoListActivity;
import lyh.jshzw.com.lyh.util.ImageUtil;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.view.ListViewForScrollView;

/**
 * 科普 页面
 */
public class PolularScienceFragment extends SuperFragment implements View.OnClickListener {
	private PolularInfoListAdapter adapter;
	private ListViewForScrollView list;
	private LinearLayout nodataLayout;
	/**
	 * One-based page number: page 1 sends offset "0", and a later page sends the items before it
	 * as the offset.
	 */
	private int currentPage = 1;
	private int totalPage = 1;
	private TextView titleTV;
	private TextView more_tv;
	private ImageView iconIV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "PolularScienceFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_polular, null);
		list = view.findViewById(R.id.polularlist);
		nodataLayout = view.findViewById(R.id.nocontent_layout);
		iconIV = view.findViewById(R.id.banner_icon);
		titleTV = view.findViewById(R.id.banner_title);
		more_tv = view.findViewById(R.id.fragment_home_more);
		more_tv.setOnClickListener(this);
		iconIV.setOnClickListener(this);
		// The adapter is created here, before any onResume, so the handler can always call
		// adapter.setItems.
		initData();
		return view;
	}

	@Override
	public void onResume() {
		getData();
		super.onResume();
	}

	private void initData() {
		adapter = new PolularInfoListAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position <= adapter.getData().size()) {

					Intent i = new Intent(getActivity(), NewsInfoDetailActivity.class);
					i.putExtra("linkUrl", adapter.getData().get(position).getURL());
					startActivity(i);
				}
			}
		});
	}

	/**
	 * Only the first getData call shows the progress dialog; later resumes refresh without it.
	 */
	private boolean firstLoading = false;

	private void getData() {
		if (!firstLoading) {
			ProgressDialogUtil.show(getActivity(), "加载中…", true);
		}
		firstLoading = true;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("limit", ApplicationGlobal.PAGESIZE);
		// Worked example: with PAGE_SIZE 10, page 3 sends offset (3 - 1) * 10 = 20.
		if (currentPage == 1) {
			params.put("offset", "0");
		} else {
			// Must stay in step with the limit (PAGESIZE) above, or pages will overlap or skip items.
			params.put("offset", (currentPage - 1) * ApplicationGlobal.PAGE_SIZE + "");
		}
		params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));

		PolularScienceListThread thread = new PolularScienceListThread(handler, params);
		thread.start();
	}

	/**
	 * These fields hold the first article of the latest non-empty reply; the banner click reads
	 * linkUrl.
	 */
	private String linkUrl = "";
	private String attchUrl = "";
	private String attchTitle = "";

	ArrayList<PolularInfoList> data = new ArrayList<PolularInfoList>();
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case ApplicationGlobal.SUCCESS:
				// 数据访问成功
				ProgressDialogUtil.dismiss();
				data = bundle.getParcelableArrayList(ApplicationGlobal.LIST_DATA_FLAG);
				if (data == null) {
					nodataLayout.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
				} else {
					list.setVisibility(View.VISIBLE);
					nodataLayout.setVisibility(View.GONE);
					// An empty list leaves the banner showing the previous first article.
					if (data.size() > 0) {
						linkUrl = data.get(0).getURL();
						attchUrl = data.get(0).getImageURL();
						attchTitle = data.get(0).getTitle();
						// The image path in the reply is relative, so it is joined to BASE_URL
						// before loading.
						ImageUtil.SetloadImg(Constants.BASE_URL + attchUrl, iconIV);
						titleTV.setText(attchTitle + "");
					}

				}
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.banner_icon:
			// data starts as an empty list, so before the first successful load the banner click
			// does nothing.
			if (data != null && data.size() > 0) {
				Intent i = new Intent(getActivity(), NewsInfoDetailActivity.class);
				i.putExtra("linkUrl", linkUrl);
				startActivity(i);
			}

			break;
		case R.id.fragment_home_more:
			Intent i = new Intent(getActivity(), NewsInfoListActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

}
