package com.lxj.xpopup.interfaces;

/**
 * Stand-in for the XPopup library's confirm callback.
 */
public interface OnConfirmListener {
    void onConfirm();
}
