/*
 * Shared reply fields. Screens treat stateCode 0 as success and 10008 as signed out.
 */
package cn.cytara.sousuilib.bean;

public class CommonBean {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
