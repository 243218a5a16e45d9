/*
 * Signs the user in and stores the session. onCreate reads the push registration ID, InitView
 * pre-fills the saved account, and the login button hashes the password and starts LoginThread.
 * The handler saves the reply's token and GuestID, along with the account and password hash, in
 * shared preferences. It also sets the per-user download folder and push alias, then opens the
 * main screen or just finishes, depending on isFirst. dispatchKeyEvent intercepts the back key to
 * ask about exiting.
 */
package lyh.jshzw.com.lyh.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.thread.LoginThread;
import lyh.jshzw.com.lyh.util.CommonUtils;
import lyh.jshzw.com.lyh.util.Encrypt;
import lyh.jshzw.com.lyh.util.ProgressDialogUtil;
import lyh.jshzw.com.lyh.util.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends SuperFragmentActivity implements View.OnClickListener {
    String TAG = "LoginActivity";
    private String userName, passWord;
    boolean isShowPwd = false;
    EditText etxtUserid, etxtPwd;
    TextView btnLogin;
    ImageView imgShowPwd, imgbtnBack;
    SharedPreferences sp = MyApplication.getSharePre();
    /**
     * 0 when the extra is missing or when the caller is ChangePasswordActivity; only 0 leads to
     * MainFragmentActivity after login.
     */
    int isFirst = 0;
    private String devicemodel = Build.MODEL;
    private String deviceversion = Build.VERSION.RELEASE;
    private String deviceid;
    private String loginAccount = "";
    private String loginPwd = "";
    private String pushid = "";
    private String registrationid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isFirst = getIntent().getIntExtra("isFirst", 0);
        pushid = JPushInterface.getRegistrationID(getApplicationContext());
        // An empty registration ID from JPush is replaced by a fixed value, so the login request
        // and the push alias both carry a non-empty ID.
        if (!pushid.equals("")) {
            registrationid = pushid;
        } else {
            registrationid = "321";
        }
        InitView();
    }

    // 初始化视图控件
    private void InitView() {
        etxtUserid = findViewById(R.id.etxtUserid);
        etxtPwd = findViewById(R.id.etxtPwd);
        btnLogin = findViewById(R.id.btnLogin);
        imgShowPwd = findViewById(R.id.imgShowPwd);
        imgShowPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Pre-fills the account stored by the last successful login; it is empty after
        // ChangePasswordActivity clears it.
        loginAccount = sp.getString(ApplicationGlobal.LOGINACCOUNT, "");
        etxtUserid.setText(loginAccount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgShowPwd:
                if (!isShowPwd) {
                    etxtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgShowPwd.setImageResource(R.mipmap.login_eye_press);
                    isShowPwd = true;
                } else {
                    etxtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgShowPwd.setImageResource(R.mipmap.login_eye);
                    isShowPwd = false;
                }
                break;
            case R.id.btnLogin:
                // The emptiness test uses the untrimmed text, so a field of only spaces passes
                // here and is then sent trimmed to an empty value.
                if (!etxtUserid.getText().toString().equals("") && !etxtPwd.getText().toString().equals("")) {
                    ProgressDialogUtil.show(this, "登录中…", true);
                    loginAccount = etxtUserid.getText().toString().trim();
                    loginPwd = etxtPwd.getText().toString().trim();
                    // The server receives the MD5 of the account followed by the password, not the
                    // typed password itself.
                    loginPwd = Encrypt.EncryptMD5(loginAccount + loginPwd);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("registration_id", registrationid);
                    params.put("UserName", loginAccount);
                    params.put("Password", loginPwd);
                    LoginThread loginthread = new LoginThread(handler, params);
                    loginthread.start();
                } else {
                    Tool.initToast(this, "用户名或密码不能为空!");
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String token;
            int userId;
            Bundle bundle = msg.getData();
            // Dismissed before the switch, so the dialog closes for any message code.
            ProgressDialogUtil.dismiss();
            switch (msg.what) {
                case ApplicationGlobal.loginsucc:
                    String result = bundle.getString("msg");
                    token = "";
                    userId = 0;
                    // If the reply is not valid JSON or lacks a key, the exception is only
                    // printed; whatever was read before the failure is kept, and the rest stays at
                    // an empty token and 0, which are then saved.
                    try {
                        JSONObject obj = new JSONObject(result);
                        token = obj.getString("token");
                        userId = obj.getInt("GuestID");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sp.edit().putString(ApplicationGlobal.TOKEN, token).commit();
                    sp.edit().putInt(ApplicationGlobal.USERID, userId).commit();
                    // For user ID 7, the path is the base folder, the download folder name and
                    // then 7, each followed by a separator.
                    ApplicationGlobal.downloadPath = ApplicationGlobal.basePathFolder + File.separatorChar + ApplicationGlobal.downloadBaseFoldName + File.separatorChar + userId + File.separatorChar;
                    // Rebuilt from the fields as they are now, rather than taken from the values
                    // sent with the request.
                    loginAccount = etxtUserid.getText().toString().trim();
                    loginPwd = Encrypt.EncryptMD5(loginAccount + etxtPwd.getText().toString().trim());

                    sp.edit().putString(ApplicationGlobal.LOGINACCOUNT, loginAccount).commit();
                    sp.edit().putString(ApplicationGlobal.PASSWORD, loginPwd).commit();
                    // The push alias is the registration ID chosen in onCreate; the callback only
                    // logs the response code.
                    JPushInterface.setAliasAndTags(LoginActivity.this, registrationid, null,
                            new TagAliasCallback() {
                                @Override
                                public void gotResult(int responseCode, String alias, Set<String> tags) {
                                    Log.i("JPush", "Jpush status: " + responseCode);
                                }
                            });
                    // With a non-zero isFirst, the activity just finishes and returns to the
                    // screen that started it.
                    if (isFirst == 0) {
                        startActivity(new Intent(LoginActivity.this, MainFragmentActivity.class));
                    }
                    finish();
                    break;
                case ApplicationGlobal.loginfail:
                    CommonUtils.showErrMessageToast(LoginActivity.this, bundle, "登录失败，请重试！");
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public String getVersion() {
        String versionName;
        // Any exception while reading the package info yields a fixed text instead of a version
        // name.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "can't find versionName";
        }

        return versionName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // Sets result code 32 for the caller, then finishes with a slide animation.
            setResult(32, intent);
            finish();
            overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按下返回键时弹出退出确认框，否则继续分发按键事件。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key-down is intercepted; the key-up and every other key go through the
        // normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ProgressDialogUtil.showAlertDialogThree(this, "您确定退出系统?", new View.OnClickListener() {// 正面点击事件
                        @Override
                        public void onClick(View v) {
                            // The positive button sends a broadcast with the exit action; the
                            // negative listener is empty.
                            Intent exitIntent = new Intent("jshzw.com.lyh.exit");
                            sendBroadcast(exitIntent);
                        }
                    }, new View.OnClickListener() {// 反面点击事件
                        @Override
                        public void onClick(View v) {
                        }
                    }

            );
            // Returning false without calling super stops this key-down from being dispatched
            // further, so the dialog is the only reaction to pressing back.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
