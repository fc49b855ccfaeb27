/*
 * The privacy notice dialog, built on its layout, passes each of its four taps to one listener.
 * The dialog never closes itself, so the listener must dismiss it. Until a listener is set, taps
 * do nothing.
 */
package cn.cytara.sousuilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.cytara.R;
import cn.cytara.sousuilib.listener.OnNoticeListener;

/**
 * The privacy notice shown until the user agrees. It can only be left through its buttons.
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

    private OnNoticeListener onNoticeListener;

    public NoticeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notice);
        // Back and outside touches do not dismiss it, so only the listener can end it.
        setCancelable(false);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.tvPolicies).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
        findViewById(R.id.btnYes).setOnClickListener(this);
    }

    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored and the dialog stays open.
        if (onNoticeListener == null) {
            return;
        }
        switch (v.getId()) {
            // tvAgreement calls onAgree and tvPolicies calls onPolicies; btnNo calls onAgreeNo and
            // btnYes calls onAgrreYes.
            case R.id.tvAgreement:
                onNoticeListener.onAgree();
                break;
            case R.id.tvPolicies:
                onNoticeListener.onPolicies();
                break;
            case R.id.btnNo:
                onNoticeListener.onAgreeNo();
                break;
            case R.id.btnYes:
                onNoticeListener.onAgrreYes();
                break;
        }
    }
}
