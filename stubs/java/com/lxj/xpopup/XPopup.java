/*
 * Confirm popups here are unshown platform AlertDialogs, unlike XPopup, whose asConfirm returns
 * its own ConfirmPopupView.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for the XPopup dialog library: a confirm popup is the platform's AlertDialog, whose
 * confirm button calls OnConfirmListener and whose cancel button calls OnCancelListener.
 */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, "取消", "确定", confirmListener, null, false);
        }

        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                     OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onConfirm());
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            return builder.create();
        }
    }
}
