/*
 * Holds one apply record: its code, shopId, wid and wName, reason and remark, creator and creation
 * time, the audit fields and the dispatch status. An ItemListBean splits its lines into goods and
 * material. Status and time values stay strings, so any comparison or parsing falls to the caller.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ApplyDetailEntity {
    private String id;
    private String code;
    private String shopId;
    private String wid;
    private String wName;
    private String reason;
    private String remark;
    private String createName;
    private String createTime;
    private String auditStatus;
    private String auditUid;
    private String auditTime;
    private String auditReason;
    private String auditRemark;
    private String dispatchStatus;
    /**
     * The outer class has no setters, so this field and every field above stay null unless
     * assigned by means other than its own methods. Check itemList for null before reading goods
     * or material.
     */
    private ItemListBean itemList;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getShopId() {
        return shopId;
    }

    public String getWid() {
        return wid;
    }

    public String getWName() {
        return wName;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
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

    public String getAuditReason() {
        return auditReason;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public String getDispatchStatus() {
        return dispatchStatus;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * Both lists reuse ContentBean.DetailBean, so a goods line and a material line carry the same
     * fields, and only the list they sit in tells them apart.
     */
    public static class ItemListBean {
        private List<ContentBean.DetailBean> goods;
        private List<ContentBean.DetailBean> material;

        public List<ContentBean.DetailBean> getGoods() {
            return goods;
        }

        /**
         * Stores the list reference as given, so later changes to the caller's list show through
         * getGoods().
         */
        public void setGoods(List<ContentBean.DetailBean> goods) {
            this.goods = goods;
        }

        public List<ContentBean.DetailBean> getMaterial() {
            return material;
        }

        public void setMaterial(List<ContentBean.DetailBean> material) {
            this.material = material;
        }
    }
}
