/*
 * Tests the profile tab: the profile fields from the server, changing the password and logging in
 * with the new one, and logging out.
 */
package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.ui.activity.ChangePasswordActivity;
import lyh.jshzw.com.lyh.ui.activity.LoginActivity;
import lyh.jshzw.com.lyh.ui.activity.MainFragmentActivity;

public class ProfileTest extends AppTest {

    /**
     * Opens tab 3 and waits for the nickname, which shows that the profile has loaded.
     */
    static MainFragmentActivity openProfile() throws Exception {
        MainFragmentActivity main = logIn();
        clickTab(main, 3);
        waitFor(() -> "张三".equals(text(main, R.id.my_name)));
        return main;
    }

    @Test
    public void profileFieldsFromServer() throws Exception {
        MainFragmentActivity main = openProfile();
        assertEquals(ACCOUNT, text(main, R.id.user_id));
        assertEquals("男", text(main, R.id.fragment_mine_sex));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_sex).getVisibility());
        assertEquals("13800000001", text(main, R.id.fragment_mine_phoneNum));
        assertEquals("23.5", text(main, R.id.fragment_mine_bmi));
        // The nickname is also kept in shared preferences.
        assertEquals("张三", MyApplication.getSharePre().getString(ApplicationGlobal.NICKNAME, ""));
    }

    @Test
    public void changePasswordThenLogInWithNewOne() throws Exception {
        MainFragmentActivity main = openProfile();
        main.findViewById(R.id.change_pass).performClick();
        Activity change = next(main);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        change.findViewById(R.id.confirm_txt).performClick();
        // Empty fields give this toast at once, with no request.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.password_et)).setText("000000");
        ((EditText) change.findViewById(R.id.repassword_et)).setText("abc789");
        change.findViewById(R.id.confirm_txt).performClick();
        // A wrong old password is refused by the server, and the screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.password_et)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.repassword_et)).setText("abc789");
        change.findViewById(R.id.confirm_txt).performClick();
        // Success finishes the screen, clears the token and opens the login screen.
        Activity login = next(change);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(MyApplication.getSharePre().contains(ApplicationGlobal.TOKEN));

        typeLogin(login, ACCOUNT, "abc789");
        // The new password now logs in and reaches the main screen.
        assertEquals(MainFragmentActivity.class, next(login).getClass());
    }

    @Test
    public void logOutClearsTokenAndOpensLogin() throws Exception {
        MainFragmentActivity main = openProfile();
        main.findViewById(R.id.mine_loginout).performClick();
        // Confirming the dialog removes the token and nickname and opens the login screen.
        clickInDialog(R.id.dialog_enter);
        SharedPreferences sp = MyApplication.getSharePre();
        assertFalse(sp.contains(ApplicationGlobal.TOKEN));
        assertFalse(sp.contains(ApplicationGlobal.NICKNAME));
        assertEquals(LoginActivity.class, next(main).getClass());
    }
}
