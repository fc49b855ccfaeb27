package cn.cytara.activity;

import cn.cytara.R;
import cn.cytara.sousuilib.utils.SharedUtils;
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
        assertEquals("用户1234", UserContants.userBean.getNickname());
        assertEquals(UserContants.userBean.getToken(), SharedUtils.getUserInfo(RuntimeEnvironment.getApplication()).getToken());
        assertNotNull(UserContants.userBean.getToken());
    }
}
