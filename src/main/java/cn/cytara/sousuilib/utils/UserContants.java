package cn.cytara.sousuilib.utils;

import cn.cytara.sousuilib.bean.UserBean;

public class UserContants {
    /**
     * The signed-in user, or null. Restored from SharedUtils when the app starts.
     */
    public static UserBean userBean;
}
