package lyh.jshzw.com.lyh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lyh.jshzw.com.lyh");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void emptyPasswordShowsToast() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.etxtUserid)).setText("13800000001");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
    }
}
