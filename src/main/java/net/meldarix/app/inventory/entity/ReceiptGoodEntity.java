/*
 * Describes a received item by name, barcode, quantity and unit, with a nested list of batches
 * that each carry their own code, quantity and unit. Quantities are Strings, and every field has a
 * getter and no setter.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class ReceiptGoodEntity {
    private String itemName;
    private String barCode;
    private String num;
    private String unit;
    /**
     * No initializer, so this stays null unless it is filled from outside the class's methods;
     * callers of getBatchIfo must allow for null.
     */
    private List<BatchIfoBean> batchIfo;

    public String getItemName() {
        return itemName;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public List<BatchIfoBean> getBatchIfo() {
        return batchIfo;
    }

    public static class BatchIfoBean {
        private String batchCode;
        private String num;
        private String unit;

        public String getBatchCode() {
            return batchCode;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
