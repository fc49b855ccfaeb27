package com.longtu.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the outside utility library's ToastUtils: a short platform toast.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
