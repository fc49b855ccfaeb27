/*
 * Reports whether a fixed app package is installed: the package manager throws
 * NameNotFoundException when it is absent.
 */
package cn.cytara.sousuilib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtils {

    public static boolean isQQClientAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
