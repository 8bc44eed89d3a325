/*
 * Holds one purchase application's detail: header fields such as code, status, creator and auditor
 * ids with their times, plus a nested content split into goods and materials. There are no setters
 * or constructor, so every field stays null unless something writes the private fields directly.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ApplyPurchaseDetailEntity {

    private String id;
    private String shopId;
    private String code;
    private String status;
    private String createTime;
    private String createUid;
    private String auditTime;
    private String auditUid;
    private String remark;
    /**
     * May be null, because nothing here builds a default ContentBean.
     */
    private ContentBean content;
    private String createUser;
    private String auditUser;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUid() {
        return auditUid;
    }

    public String getRemark() {
        return remark;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getAuditUser() {
        return auditUser;
    }

    /**
     * Splits purchase lines into goods and materials, both typed as PurchaseDetail. Either list is
     * null when the source never fills it, since neither has an initializer.
     */
    public static class ContentBean {
        private List<PurchaseDetail> goodsList;
        private List<PurchaseDetail> materialList;

        public List<PurchaseDetail> getGoodsList() {
            return goodsList;
        }

        public List<PurchaseDetail> getMaterialList() {
            return materialList;
        }

    }
}
