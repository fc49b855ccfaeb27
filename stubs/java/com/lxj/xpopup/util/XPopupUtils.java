package com.lxj.xpopup.util;

import android.content.res.Resources;

/**
 * Stand-in for the XPopup library's utilities: the status bar's height from the platform.
 */
public class XPopupUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
