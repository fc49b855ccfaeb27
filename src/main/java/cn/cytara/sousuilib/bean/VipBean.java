/*
 * One plan. price is text, and VipAdapter shows it after "¥".
 */
package cn.cytara.sousuilib.bean;

public class VipBean {
    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
