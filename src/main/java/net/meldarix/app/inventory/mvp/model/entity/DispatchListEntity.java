/*
 * Holds a page of dispatch rows with an int totalPage. The rows have the same fields as
 * ApplyDispatchEntity.ListBean.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class DispatchListEntity {
    private List<ListBean> list;
    /**
     * Being an int, it needs no parsing. When unset it is 0, so a loop bounded by it runs no
     * times.
     */
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Has only getters, so every field stays null until filled by other means.
     */
    public static class ListBean {
        private String id;
        private String receiptNumber;
        private String dynamic;
        private String outWname;
        private String intoWname;
        private String createName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getDynamic() {
            return dynamic;
        }

        public String getOutWname() {
            return outWname;
        }

        public String getIntoWname() {
            return intoWname;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
