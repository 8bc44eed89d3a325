/*
 * Carries a header and its lines. The header holds code, creator, reason, remark and wid/wName,
 * and detail holds DetailBean lines with item and goods ids, names, type, barcode, counts, batch,
 * unit and unitRelation choices. Outer fields are read-only here, while DetailBean exposes setters
 * for the fields code fills when building a line.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

/** The body of an apply-in template, and (DetailBean) the goods and material lines of an apply. */
public class ContentBean {
    private String code;
    private String createName;
    private String createUid;
    private String reason;
    private String remark;
    private String wid;
    private String wName;
    private List<DetailBean> detail;

    public String getCode() {
        return code;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Named getwName with a lowercase w, unlike ApplyDetailEntity.getWName, so callers must use
     * this exact spelling.
     */
    public String getwName() {
        return wName;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String id;
        private String itemId;
        /**
         * goodsId and name have setters but no getters, so values put there cannot be read back
         * through this class.
         */
        private String goodsId;
        private String name;
        private String itemName;
        private String type;
        private String barCode;
        /**
         * num, surplus and batchNum are read-only strings, and setting a line's unit changes
         * neither unitName nor these counts.
         */
        private String num;
        private String surplus;
        private String batchNum;
        private String unit;
        private String unitName;
        /**
         * A read-only list of unit choices for the line. It may be null, so check it before
         * picking a unit.
         */
        private List<UnitBean> unitRelation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemId() {
            return itemId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getNum() {
            return num;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<UnitBean> getUnitRelation() {
            return unitRelation;
        }
    }
}
