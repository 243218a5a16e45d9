/*
 * Tests the login screen: validation toasts, the show-password toggle, the server's error message,
 * and what a successful login stores in shared preferences.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;
import lyh.jshzw.com.lyh.util.Encrypt;

public class LoginTest extends AppTest {

    @Test
    public void emptyPasswordShowsToast() throws Exception {
        Activity login = launch();
        // The empty field is caught before any request, so the toast is there right after the
        // click.
        typeLogin(login, ACCOUNT, "");
        assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeShowsAndHidesPassword() throws Exception {
        Activity login = launch();
        EditText pwd = login.findViewById(R.id.etxtPwd);
        // Each click toggles the field between plain text and masked password.
        login.findViewById(R.id.imgShowPwd).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.imgShowPwd).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginStoresTokenAndOpensMain() throws Exception {
        Activity main = logIn();
        assertEquals(MainFragmentActivity.class, main.getClass());
        SharedPreferences sp = MyApplication.getSharePre();
        assertFalse(sp.getString(ApplicationGlobal.TOKEN, "").isEmpty());
        // The stored user ID, 1 for this account, also names the download folder checked below.
        assertEquals(1, sp.getInt(ApplicationGlobal.USERID, 0));
        assertEquals(ACCOUNT, sp.getString(ApplicationGlobal.LOGINACCOUNT, ""));
        // Only the digest that the login sends is kept, never the typed password.
        assertEquals(Encrypt.EncryptMD5(ACCOUNT + PASSWORD), sp.getString(ApplicationGlobal.PASSWORD, ""));
        // Downloads go to the folder of the user who logged in.
        assertTrue(ApplicationGlobal.downloadPath.endsWith(File.separator + "download" + File.separator + "1" + File.separator));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = launch();
        typeLogin(login, ACCOUNT, "wrong");
        // The text comes from the server's reply, so the test waits for it instead of checking at
        // once.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
