/*
 * Result of a storage request: a method name, an integer time, and a ResultEntity holding the
 * added, inventory, shelf and total amounts as strings together with a BatchInfoEntity. Unlike
 * ShelvesResultEntity, every field has a setter, so callers can build or adjust a result
 * themselves.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

public class StorageResultEntity implements Serializable {

    private String method;
    /**
     * An int, not a string like the amounts; it is 0 until set.
     */
    private int time;
    private ResultEntity data;

    public ResultEntity getData() {
        return data;
    }

    public void setData(ResultEntity data) {
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Amounts are stored and returned as unparsed strings; batchInfo is null unless set.
     */
    public static class ResultEntity implements Serializable {

        /**
         * Kept separately from the three other amounts; nothing here recomputes one from another.
         */
        private String addAmount;
        private BatchInfoEntity batchInfo;
        private String inventoryAmount;
        private String shelfAmount;
        private String totalAmount;

        public String getAddAmount() {
            return addAmount;
        }

        public void setAddAmount(String addAmount) {
            this.addAmount = addAmount;
        }

        public BatchInfoEntity getBatchInfo() {
            return batchInfo;
        }

        public void setBatchInfo(BatchInfoEntity batchInfo) {
            this.batchInfo = batchInfo;
        }

        public String getInventoryAmount() {
            return inventoryAmount;
        }

        public void setInventoryAmount(String inventoryAmount) {
            this.inventoryAmount = inventoryAmount;
        }

        public String getShelfAmount() {
            return shelfAmount;
        }

        public void setShelfAmount(String shelfAmount) {
            this.shelfAmount = shelfAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

    }
}
