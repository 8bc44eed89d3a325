/*
 * Holds one inventory log: a LogTitle header with code, time and creator name, one LogContent row
 * per item changed, and a total as a string. Each row names the item, its barcode, warehouse, area
 * and unit, and gives the quantity before, after, the change and the wastage change. All of these
 * fields are read-only.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class InventoryLogDetail {
    private LogTitle logDetail;
    private List<LogContent> list;
    private String total;

    public LogTitle getLogDetail() {
        return logDetail;
    }

    public List<LogContent> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public static class LogContent {
        private String itemName;
        private String barCode;
        private String wName;
        private String aName;
        private String unitId;
        private String unitName;
        /**
         * unitRelation holds a list of UnitBean next to the single unitId and unitName pair.
         * Nothing here picks one entry out of the list.
         */
        private List<UnitBean> unitRelation;
        /**
         * before, after and change are separate strings; nothing here checks that after equals
         * before plus change.
         */
        private String before;
        private String after;
        private String change;
        /**
         * wastageChange is kept apart from change; nothing here combines the two.
         */
        private String wastageChange;

        public String getItemName() {
            return itemName;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getWName() {
            return wName;
        }

        public String getAName() {
            return aName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<UnitBean> getUnitRelation() {
            return unitRelation;
        }

        public String getBefore() {
            return before;
        }

        public String getAfter() {
            return after;
        }

        public String getChange() {
            return change;
        }

        public String getWastageChange() {
            return wastageChange;
        }
    }

    public static class LogTitle {
        private String code;
        private String createTime;
        private String createUName;

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUName() {
            return createUName;
        }
    }
}
