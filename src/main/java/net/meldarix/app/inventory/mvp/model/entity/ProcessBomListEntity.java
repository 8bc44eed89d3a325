/*
 * One page of BOM records with the overall total given as a string. Each record gives its id,
 * material, kind count, type, creating user and creation time.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ProcessBomListEntity {
    private List<ListBean> list;
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * kindNum is text rather than an int, so callers parse it before doing any arithmetic.
     */
    public static class ListBean {
        private String id;
        private String material;
        private String kindNum;
        private String type;
        private String user;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getMaterial() {
            return material;
        }

        public String getKindNum() {
            return kindNum;
        }

        public String getType() {
            return type;
        }

        public String getUser() {
            return user;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
