/*
 * Its rows are like ApplyGoodsEntity's but have no barcode, and they add unitData, a list of
 * UnitBean for the line's units. totalPage again arrives as a string.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class ApplyMaterialEntity {
    private List<ListBean> list;
    private String totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public static class ListBean {
        private String itemName;
        private String type;
        /**
         * num and shippingQty are strings and must be parsed before any arithmetic.
         */
        private String num;
        private String shippingQty;
        private String unitName;
        /**
         * May be null or empty, so code that picks a unit from it must handle both cases before
         * indexing.
         */
        private List<UnitBean> unitData;

        public String getItemName() {
            return itemName;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getShippingQty() {
            return shippingQty;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<UnitBean> getUnitData() {
            return unitData;
        }
    }
}
