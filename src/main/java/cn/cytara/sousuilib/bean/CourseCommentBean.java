/*
 * One comment and its author. It is Serializable so it can go back in a result intent, which needs
 * UserBean to be Serializable too.
 */
package cn.cytara.sousuilib.bean;

import java.io.Serializable;

public class CourseCommentBean implements Serializable {
    private String content;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
