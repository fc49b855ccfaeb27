/*
 * Checks the settings screen. Signing out and withdrawing each, once confirmed and accepted by the
 * server, clear the user in memory and in storage and finish the screen. The remaining rows open
 * their screens, and a sign-out the server refuses keeps the user.
 */
package cn.cytara.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cytara.R;
import cn.cytara.sousuilib.activity.WebBrowseActivity;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.utils.UserContants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ApiTest {

    private SettingActivity signedIn() throws Exception {
        login("13800001234");
        return Robolectric.setupActivity(SettingActivity.class);
    }

    private static void confirm(SettingActivity activity, int row) {
        // The row opens a confirm dialog; pressing its positive button confirms.
        click(activity, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void quitAndWithdrawEachSignOutAndRowsOpenScreens() throws Exception {
        SettingActivity activity = null;
        // Each pass signs in again because the previous pass removed the user. The last activity
        // is already finishing, yet it is still used for the row clicks below.
        for (int row : new int[]{R.id.tvQuit, R.id.tvWithdraw}) {
            activity = signedIn();
            confirm(activity, row);
            await(activity::isFinishing);
            assertNull(UserContants.userBean);
            assertNull(SharedUtils.getUserInfo(activity));
        }

        int[] rows = {R.id.tvPersonal, R.id.tvFeedback, R.id.tvAgreement, R.id.tvPrivacy};
        Class<?>[] screens = {AccountInfoActivity.class, FeedbackActivity.class, WebBrowseActivity.class, WebBrowseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void otherAnswerKeepsUser() throws Exception {
        SettingActivity activity = signedIn();
        // The restarted server no longer knows the token and answers the sign-out as not logged
        // in, which must not sign the user out here.
        restartServer();
        confirm(activity, R.id.tvQuit);
        // There is no change to await, so the looper runs for a full second before checking that
        // the screen stayed open and the user is kept.
        idleFor(1000);
        assertFalse(activity.isFinishing());
        assertNotNull(UserContants.userBean);
        assertNotNull(SharedUtils.getUserInfo(activity));
    }
}
