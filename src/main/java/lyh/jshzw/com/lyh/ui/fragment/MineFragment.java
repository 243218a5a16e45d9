/*
 * Shows the logged-in user's profile and offers logout and password change. Every onResume calls
 * getUserInfo, which starts GetUserInfoThread with the stored token. The reply reaches infohandler
 * as a JSON string under "msg", which Gson turns into a UserInfo whose fields fill the text views.
 * The real name from that reply is written to shared preferences as the nickname and read back for
 * display, alongside the stored login account. Logout removes the token and nickname from those
 * same preferences and opens the login screen.
 */
package lyh.jshzw.com.lyh.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.UserInfo;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.GetUserInfoThread;
import lyh.jshzw.com.lyh.ui.activity.ChangePasswordActivity;
import lyh.jshzw.com.lyh.ui.activity.LoginActivity;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.util.Tool;

/**
 * 我 页面
 */
public class MineFragment extends SuperFragment implements View.OnClickListener {

	private TextView loginoutBtn;
	private TextView userNameTV, userIdTV, change_passTV, sexTV, birthdayTV, nationTV, idNumTV, phoneTV, addressTV,
			bloodtypeTV, heightTV, weightTV, bmiTV, waistlineTV, hiplineTV, whrTV, occupationTV;
	/**
	 * The application-wide preferences, taken when the fragment is constructed; getUserInfo reads
	 * the token from the same store.
	 */
	private SharedPreferences sp = MyApplication.getSharePre();
	/**
	 * Starts empty and changes only when a parsed user exists, so a null parse writes the previous
	 * value, or "", to the NICKNAME preference.
	 */
	private String nickName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "MineFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, null);
		initView(view);
		return view;
	}

	private void initView(View v) {
		userNameTV = v.findViewById(R.id.my_name);
		userIdTV = v.findViewById(R.id.user_id);
		change_passTV = v.findViewById(R.id.change_pass);

		sexTV = v.findViewById(R.id.fragment_mine_sex);// 性别
		birthdayTV = v.findViewById(R.id.fragment_mine_cs);// 出生
		nationTV = v.findViewById(R.id.fragment_mine_mz);// 民族
		idNumTV = v.findViewById(R.id.fragment_mine_idNum);// 身份证号码
		phoneTV = v.findViewById(R.id.fragment_mine_phoneNum);// 手机号码
		addressTV = v.findViewById(R.id.fragment_mine_address);// 住址
		bloodtypeTV = v.findViewById(R.id.fragment_mine_bloodtype);// 血型
		heightTV = v.findViewById(R.id.fragment_mine_height);// 身高
		weightTV = v.findViewById(R.id.fragment_mine_weight);// 体重
		bmiTV = v.findViewById(R.id.fragment_mine_bmi);// 体质指数BMI
		waistlineTV = v.findViewById(R.id.fragment_mine_waistline);// 腰围
		hiplineTV = v.findViewById(R.id.fragment_mine_hipline);// 臀围
		whrTV = v.findViewById(R.id.fragment_mine_whr);// 腰臀围比
		occupationTV = v.findViewById(R.id.fragment_mine_occupation);// 职业

		loginoutBtn = v.findViewById(R.id.mine_loginout);
		loginoutBtn.setOnClickListener(this);

		change_passTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_loginout:
			// The first listener runs on confirm. The second runs on cancel and does nothing,
			// which leaves the user logged in.
			ProgressDialogUtil.showAlertDialogThree(getActivity(), "您确定退出登录?", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Token and nickname are removed in two separate commits.
					sp.edit().remove(ApplicationGlobal.TOKEN).commit();
					sp.edit().remove(ApplicationGlobal.NICKNAME).commit();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("isFirst", 0);
					// With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the
					// activities above it are finished; otherwise a new instance is started.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			break;

		case R.id.change_pass:
			Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Fetching on every resume refreshes the profile after returning from other screens such
		// as ChangePasswordActivity.
		getUserInfo();
		super.onResume();
	}

	private Handler infohandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case ApplicationGlobal.SUCCESS:
				ProgressDialogUtil.dismiss();
				String result = bundle.getString("msg");
				Gson gson = new Gson();

				// Gson returns null for null or empty input, which skips the field filling below
				// but still runs the preference update after it.
				UserInfo user = gson.fromJson(result, UserInfo.class);
				if (user != null) {
					nickName = user.getRealName();

					// Only the two listed values get a background; any other or empty value hides
					// the sex view, although its text is still set below.
					if (!TextUtils.isEmpty(user.getSex())) {
						if (user.getSex().equals("男")) {
							sexTV.setBackgroundResource(R.drawable.sex_bg2);// 男
						} else if (user.getSex().equals("女")) {
							sexTV.setBackgroundResource(R.drawable.sex_bg1);// 女
						} else {
							sexTV.setVisibility(View.GONE);
						}
					} else {
						sexTV.setVisibility(View.GONE);
					}
					// Appending "" turns each value into a String, so a numeric getter reaches
					// setText(CharSequence) rather than the int overload that expects a resource
					// id.
					sexTV.setText(user.getSex() + "");
					birthdayTV.setText(user.getBirthDate() + "");// 出生日期
					nationTV.setText(user.getNation() + "");// 民族
					idNumTV.setText(user.getIDCard() + "");// 身份证号码
					phoneTV.setText(user.getTelPhone()+"");// 手机号码
					addressTV.setText(user.getAddress() + "");// 住址
					bloodtypeTV.setText(user.getBloodType() + "");// 血型
					heightTV.setText(user.getHeight() + "");// 身高
					weightTV.setText(user.getWeight() + "");// 体重
					bmiTV.setText(user.getBMI() + "");// 体质指数BMI
					waistlineTV.setText(user.getWaistLine() + "");// 腰围
					hiplineTV.setText(user.getHipLine() + "");// 臀围
					whrTV.setText(user.getWHR() + "");// 腰臀围比
					occupationTV.setText(user.getProfession() + "");// 职业
				}
				// commit writes synchronously, so the name read back two lines later is the value
				// just stored.
				sp.edit().putString(ApplicationGlobal.NICKNAME, nickName).commit();
				// The id field shows the login account kept in preferences, not a field from this
				// reply.
				userIdTV.setText(sp.getString(ApplicationGlobal.LOGINACCOUNT, ""));
				userNameTV.setText(sp.getString(ApplicationGlobal.NICKNAME, ""));

				break;
			case ApplicationGlobal.FAILED:
				ProgressDialogUtil.dismiss();
				// On failure the server message under "msg" is shown as a toast, and the views
				// keep their previous values.
				String resultText = bundle.getString("msg");
				Tool.initToast(getActivity(), resultText);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void getUserInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", MyApplication.getSharePre().getString(ApplicationGlobal.TOKEN, ""));
		GetUserInfoThread thread = new GetUserInfoThread(infohandler, params);
		thread.start();
	}

}
