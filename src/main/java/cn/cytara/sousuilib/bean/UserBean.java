/*
 * The signed-in user, kept in memory and as JSON in storage. phone has no getter but Gson still
 * reads and writes it.
 */
package cn.cytara.sousuilib.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String phone;
    private String nickname;
    private String token;

    public String getNickname() {
        return nickname;
    }

    /**
     * Sent as the "token" header by BaseApplication's interceptor.
     */
    public String getToken() {
        return token;
    }
}
