/*
 * Holds a page of audit rows plus a string total. Unlike the other list rows here, a ListBean can
 * be changed after it is filled: priceId and price have setters, and a select flag marks chosen
 * rows. The row type is Serializable, so a row can be written out whole.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class AuditListEntity {
    private List<ListBean> list;
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Serialization works because every field is a String or a boolean. Adding a field of a
     * non-serializable type would make writing a row fail at run time with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String code;
        private String type;
        private String shopId;
        private String createName;
        private String createTime;
        private String auditStatus;
        private String auditUid;
        private String auditTime;
        private String dispatchStatus;
        private String priceId;
        private String price;
        /**
         * Defaults to false, so a fresh row starts unselected and stays that way until
         * setSelect(true).
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getShopId() {
            return shopId;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditUid() {
            return auditUid;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getDispatchStatus() {
            return dispatchStatus;
        }

        public String getPriceId() {
            return priceId;
        }

        /**
         * Sets priceId and price separately; nothing here keeps the two in step, so callers update
         * both together.
         */
        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
