/*
 * Gates app start behind a consent dialog. onCreate reads a stored privacy flag. If it is unset,
 * it shows a NoticeDialog that calls back into the four OnNoticeListener methods; otherwise it
 * goes straight to StartActivity. Accepting stores the flag so later launches skip the dialog,
 * declining finishes the activity, and the two link callbacks open pages in WebBrowseActivity
 * while the dialog stays up.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.cytara.R;
import cn.cytara.sousuilib.activity.WebBrowseActivity;
import cn.cytara.sousuilib.dialog.NoticeDialog;
import cn.cytara.sousuilib.flyn.Eyes;
import cn.cytara.sousuilib.listener.OnNoticeListener;
import cn.cytara.sousuilib.utils.SharedUtils;

public class PrivacyActivity extends AppCompatActivity implements OnNoticeListener {

    /**
     * Created only when consent is missing and stays null otherwise, which is why onAgrreYes
     * checks it before dismissing.
     */
    private NoticeDialog noticeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Eyes.setStatusBarLightMode(PrivacyActivity.this, Color.WHITE);

        if (!SharedUtils.getPrivacy(this)) {
            noticeDialog = new NoticeDialog(this);
            noticeDialog.setOnNoticeListener(this);
            noticeDialog.show();
        } else {
            // Consent already given: forward at once and finish so Back does not land on this
            // empty screen.
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }
    }

    @Override
    public void onAgree() {
        Intent intent = new Intent(this, WebBrowseActivity.class);
        intent.putExtra("url", "http://m.static.docsite.example/agreement");
        // Only the agreement page gets a "title" extra; onPolicies passes the url alone.
        intent.putExtra("title", "服务协议");
        startActivity(intent);
    }

    @Override
    public void onPolicies() {
        Intent intent = new Intent(this, WebBrowseActivity.class);
        // The app name from resources is appended to the policy page address as a query parameter.
        intent.putExtra("url", "http://m.policyhub.example/pages/privacy/privacy?a=a1&name=" + getString(R.string.app_name));
        startActivity(intent);
    }

    @Override
    public void onAgreeNo() {
        finish();
    }

    @Override
    public void onAgrreYes() {
        // The flag is stored before leaving, so the next onCreate takes the forwarding branch
        // instead of showing the dialog.
        SharedUtils.setPrivacy(PrivacyActivity.this, true);
        if (noticeDialog != null && noticeDialog.isShowing()) noticeDialog.dismiss();
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
