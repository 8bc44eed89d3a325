/*
 * Result of a shelving request: a method name, an integer time, and a GoodInfoEntity with the
 * item's barcode, warehouse and name plus its inventory, shelf, total and put-away amounts as
 * strings. Neither class has setters or constructors, so fields keep their defaults of null and 0
 * unless written directly.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

public class ShelvesResultEntity implements Serializable {

    private String method;
    private int time;
    private GoodInfoEntity data;

    public GoodInfoEntity getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public int getTime() {
        return time;
    }

    /**
     * Amounts come back as unparsed strings; callers parse them when they need numbers.
     */
    public static class GoodInfoEntity implements Serializable {

        private String barCode;
        private String warehouse;
        private String gName;
        private String inCode;
        private String inventoryAmount;
        private String shelfAmount;
        private String totalAmount;
        private String putawayNum;

        public String getBarCode() {
            return barCode;
        }

        public String getInCode() {
            return inCode;
        }

        public String getInventoryAmount() {
            return inventoryAmount;
        }

        public String getPutawayNum() {
            return putawayNum;
        }

        public String getShelfAmount() {
            return shelfAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public String getgName() {
            return gName;
        }
    }

}
