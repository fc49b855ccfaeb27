/*
 * Drives the privacy notice. Its agreement link opens a web page. Agreeing saves the choice,
 * closes the dialog, finishes and starts StartActivity, and a later launch then skips the dialog.
 * Refusing finishes without saving or starting anything.
 */
package cn.cytara.activity;

import android.app.Dialog;
import android.content.Intent;

import cn.cytara.R;
import cn.cytara.sousuilib.activity.WebBrowseActivity;
import cn.cytara.sousuilib.dialog.NoticeDialog;
import cn.cytara.sousuilib.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeingOnceOpensStartNowAndLater() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());

        dialog.findViewById(R.id.tvAgreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowseActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement opens in the library's WebBrowseActivity, with its address and title
        // passed as extras.
        assertEquals("http://m.static.docsite.example/agreement", agreement.getStringExtra("url"));
        assertEquals("服务协议", agreement.getStringExtra("title"));

        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(SharedUtils.getPrivacy(activity));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrivacyActivity later = Robolectric.setupActivity(PrivacyActivity.class);
        // No new dialog was created, because the saved flag sends the second launch straight on to
        // StartActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(later.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingClosesAndSavesNothing() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SharedUtils.getPrivacy(activity));
        // The flag stays false, so a later launch would show the notice again, by the first test's
        // logic.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
