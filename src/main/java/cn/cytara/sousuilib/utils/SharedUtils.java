/*
 * Wraps one private preferences file holding the privacy flag, the signed-in user and the category
 * list. Objects are stored as Gson JSON strings. Writes use apply, so they return at once and
 * reach disk in the background, while reads right after still see the new values.
 */
package cn.cytara.sousuilib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cytara.sousuilib.bean.CategoryBean;
import cn.cytara.sousuilib.bean.UserBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SharedUtils {

    private static final Gson gson = new Gson();

    private static SharedPreferences getShared(Context context) {
        // Every key lives in the same file, named "cytara".
        return context.getSharedPreferences("cytara", Context.MODE_PRIVATE);
    }

    public static boolean getPrivacy(Context context) {
        // false until the user has agreed once.
        return getShared(context).getBoolean("privacy", false);
    }

    public static void setPrivacy(Context context, boolean privacy) {
        getShared(context).edit().putBoolean("privacy", privacy).apply();
    }

    /**
     * null forgets the stored user.
     */
    public static void setUserInfo(Context context, UserBean userBean) {
        // gson.toJson(null) gives the string "null", and reading it back yields null.
        getShared(context).edit().putString("user", gson.toJson(userBean)).apply();
    }

    public static UserBean getUserInfo(Context context) {
        // Returns null when nothing is stored, since Gson gives null for a null string.
        return gson.fromJson(getShared(context).getString("user", null), UserBean.class);
    }

    public static void setCategoryAll(Context context, List<CategoryBean> categorys) {
        // Overwrites the whole list each time.
        getShared(context).edit().putString("categoryAll", gson.toJson(categorys)).apply();
    }

    /**
     * A new list on each call; empty when nothing is stored.
     */
    public static List<CategoryBean> getCategoryAll(Context context) {
        // TypeToken keeps the element type, which erasure would lose, so Gson builds CategoryBean
        // objects and not maps.
        List<CategoryBean> categorys = gson.fromJson(getShared(context).getString("categoryAll", null),
                new TypeToken<List<CategoryBean>>() {
                }.getType());
        return categorys == null ? new ArrayList<CategoryBean>() : categorys;
    }
}
