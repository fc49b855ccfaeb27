/*
 * Static helpers that colour the status bar of a given activity, with a variant that also asks for
 * dark icons.
 */
package cn.cytara.sousuilib.flyn;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar colours.
 */
public class Eyes {

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * A light bar with dark icons.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        setStatusBarColor(activity, color);
        // Below API 23 only the colour changes, and the icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all the system UI flags with this one.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
