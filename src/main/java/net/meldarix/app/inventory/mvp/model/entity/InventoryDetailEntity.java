/*
 * Detail of one inventory record: its code, creation time and remark, plus one row per item
 * showing the value before and after the change. Every field is a read-only string filled outside
 * this class, and any field may be null.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class InventoryDetailEntity {
    private String code;
    private String createTime;
    private String remark;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each row names its item by name, bar code and a second bar code, with the unit its values
     * are given in. The before and after values stay text, so a difference must be computed by
     * parsing both.
     */
    public static class ListBean {
        private String itemName;
        private String barCode;
        private String secBarCode;
        private String unit;
        private String changeBefore;
        private String changeAfter;

        public String getItemName() {
            return itemName;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getSecBarCode() {
            return secBarCode;
        }

        public String getUnit() {
            return unit;
        }

        public String getChangeBefore() {
            return changeBefore;
        }

        public String getChangeAfter() {
            return changeAfter;
        }
    }
}
