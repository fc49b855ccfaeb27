/*
 * Category reply; data is null when the server sends none.
 */
package cn.cytara.sousuilib.bean;

import java.util.List;

public class CategoryListBean extends CommonBean {
    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }
}
