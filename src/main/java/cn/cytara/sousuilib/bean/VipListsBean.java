/*
 * Plan-list reply: data holds a cover in info and the plans in vips, either of which may be null.
 */
package cn.cytara.sousuilib.bean;

import java.util.List;

public class VipListsBean extends CommonBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Info info;
        private List<VipBean> vips;

        public Info getInfo() {
            return info;
        }

        public List<VipBean> getVips() {
            return vips;
        }
    }

    public static class Info {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
