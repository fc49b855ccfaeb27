package com.lxj.xpopup.interfaces;

/**
 * Stand-in for the XPopup library's cancel callback.
 */
public interface OnCancelListener {
    void onCancel();
}
