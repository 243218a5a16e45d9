/*
 * Lets a signed-in user change their password. onClick checks that both fields are filled. change
 * hashes the old and new passwords with the stored login account and passes them, with the saved
 * token, to ChangePasswordThread. changehandler receives the reply, and on success it clears the
 * account, token and nickname from shared preferences and opens LoginActivity so the user signs in
 * again.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.ChangePasswordThread;
import lyh.jshzw.com.lyh.util.Encrypt;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.util.Tool;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends SuperActivity implements View.OnClickListener {

	private TextView confirm_txt;
	private EditText password_et;
	private EditText repassword_et;

	private SharedPreferences sp = MyApplication.getSharePre();
	private String loginAccount = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_forgetpass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once at creation; it is the prefix of both hashed strings in change, so if it is
		// empty only the typed password is hashed.
		loginAccount = sp.getString(ApplicationGlobal.LOGINACCOUNT, "");
		InitView();
	}

	private void InitView() {

		repassword_et = findViewById(R.id.repassword_et);
		password_et = findViewById(R.id.password_et);
		confirm_txt = findViewById(R.id.confirm_txt);
		confirm_txt.setOnClickListener(this);

		setActivityTitle("修改密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_txt:
				String password = password_et.getText().toString();
				String repassword = repassword_et.getText().toString();

				// The first field holds the old password and the second the new one; both must be
				// non-empty, and the two are not compared.
				if (TextUtils.isEmpty(password)) {
					Tool.initToast(this, "请输入旧密码");
				} else if (TextUtils.isEmpty(repassword)) {
					Tool.initToast(this, "请输入新密码");
				} else {
					change(password, repassword);
				}
				break;
		}

	}

	private void change(String password, String repassword) {
		ProgressDialogUtil.show(this, "加载中…", true);

		// MD5 of the account followed by the password, the same form LoginActivity sends; for
		// account "a" and password "b" the hashed input is "ab".
		password = Encrypt.EncryptMD5(loginAccount + password);
		repassword = Encrypt.EncryptMD5(loginAccount + repassword);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", sp.getString(ApplicationGlobal.TOKEN, ""));
		params.put("PasswordOld", password);
		params.put("PasswordNew", repassword);

		ChangePasswordThread thread = new ChangePasswordThread(changehandler, params);
		thread.start();
	}

	/**
	 * Created on the main thread, so replies from the worker run on the UI thread; a message code
	 * other than these two leaves the progress dialog open.
	 */
	private Handler changehandler = new Handler() {
		public void handleMessage(Message msg) {
			String resultText = msg.getData().getString("msg");
			switch (msg.what) {
				case ApplicationGlobal.SUCCESS:
					ProgressDialogUtil.dismiss();
					Tool.initToast(ChangePasswordActivity.this, "密码修改成功");
					finish();
					jumpLogin();

					break;
				case ApplicationGlobal.FAILED:
					ProgressDialogUtil.dismiss();
					Tool.initToast(ChangePasswordActivity.this, resultText);
					break;
			}
			super.handleMessage(msg);
		}
	};


	private void jumpLogin() {
		// With the account removed, LoginActivity opens with an empty user field.
		sp.edit().remove(ApplicationGlobal.LOGINACCOUNT).commit();
		sp.edit().remove(ApplicationGlobal.TOKEN).commit();
		sp.edit().remove(ApplicationGlobal.NICKNAME).commit();
		Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
		// isFirst 0 makes LoginActivity open MainFragmentActivity after a successful login;
		// CLEAR_TOP drops any activities above an existing LoginActivity in the task.
		intent.putExtra("isFirst", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
