/*
 * Login reply; data is the signed-in user, or null.
 */
package cn.cytara.sousuilib.bean;

public class LoginBean extends CommonBean {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
