/*
 * Settings menu. Four rows open account info, feedback and the agreement and privacy pages. Quit
 * and withdraw each ask for confirmation in an XPopup dialog and then send signOut or userWithdraw
 * with flag 1. onSuccess posts the body to the handler, which clears the user and closes the
 * screen when a CommonBean reports state code 0; both requests end on that same path.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.cytara.R;
import cn.cytara.sousuilib.activity.WebBrowseActivity;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.CommonBean;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.utils.UserContants;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    private TextView tvPersonal, tvFeedback, tvAgreement, tvQuit, tvPrivacy, tvWithdraw;

    /**
     * Holds the last response body handled, from either sign-out or withdrawal.
     */
    private CommonBean commonBean;

    private Message msg;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                commonBean = (CommonBean) msg.obj;
                // A non-zero state code leaves the user logged in and the screen open.
                if (commonBean != null && commonBean.getStateCode() == 0) {
                    UserContants.userBean = null;
                    // Both the in-memory user and the stored copy are cleared before the screen
                    // closes.
                    SharedUtils.setUserInfo(SettingActivity.this, null);
                    finish();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPersonal:
                Jump(AccountInfoActivity.class);
                break;

            case R.id.tvPrivacy:
                intent = new Intent(this, WebBrowseActivity.class);
                // Opens the same policy page as the link in PrivacyActivity's consent dialog.
                intent.putExtra("url", "http://m.policyhub.example/pages/privacy/privacy?a=a1&name=" + getString(R.string.app_name));
                Jump(intent);
                break;

            case R.id.tvFeedback:
                Jump(FeedbackActivity.class);
                break;

            case R.id.tvAgreement:
                intent = new Intent(this, WebBrowseActivity.class);
                intent.putExtra("url", "http://m.static.docsite.example/agreement");
                intent.putExtra("title", "服务协议");
                Jump(intent);
                break;

            case R.id.tvQuit:
                // Sign-out is sent only after the user confirms.
                new XPopup.Builder(this).asConfirm("账号退出提醒", "确定要退出当前账户？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        signOut();
                    }
                }).show();
                break;

            case R.id.tvWithdraw:
                new XPopup.Builder(this)
                        .asConfirm("账号注销提醒", "确定要注销当前账户，注销后将清空该账户所有数据，请慎重操作？", "取消", "注销", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The withdrawal request is sent straight from the confirm
                                // callback; the empty cancel listener means cancelling only closes
                                // the dialog.
                                sendParams(apiAskService.userWithdraw(), 1);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false).show();
                break;
        }
    }

    private void signOut() {
        sendParams(apiAskService.signOut(), 1);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        tvPersonal = findViewById(R.id.tvPersonal);
        tvFeedback = findViewById(R.id.tvFeedback);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        tvQuit = findViewById(R.id.tvQuit);
        tvWithdraw = findViewById(R.id.tvWithdraw);
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.setting));
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        tvPersonal.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        msg = new Message();
        // Any other body type is posted with what 0, which the handler ignores.
        if (response.body() instanceof CommonBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }
}
