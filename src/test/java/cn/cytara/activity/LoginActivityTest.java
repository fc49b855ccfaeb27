/*
 * Checks that an empty phone only shows a toast, that a phone number signs in with a token, and
 * that the stored user and token come back when the application is created again.
 */
package cn.cytara.activity;

import cn.cytara.R;
import cn.cytara.sousuilib.utils.UserContants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class LoginActivityTest extends ApiTest {

    @Test
    public void emptyPhoneOnlyToastsAndAPhoneSignsIn() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, R.id.btnSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserContants.userBean);

        login("13800001234");
        String token = UserContants.userBean.getToken();
        assertNotNull(token);
        // The stored user is restored when the app starts again.
        UserContants.userBean = null;
        // Calling onCreate again reruns the restore from storage without a new process.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("用户1234", UserContants.userBean.getNickname());
        assertEquals(token, UserContants.userBean.getToken());
    }
}
