/*
 * Holds a page of apply rows, each with code, type, wName, creator, creation time and the audit
 * and dispatch statuses. total is a string.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ApplyListEntity {
    private List<ListBean> list;
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Only getters exist, so rows are read-only through this class, and every field is null until
     * filled by other means.
     */
    public static class ListBean {
        private String id;
        private String code;
        private String type;
        private String wName;
        private String createName;
        private String createTime;
        /**
         * Both statuses are raw strings. No values are defined here, so any mapping to labels or
         * states lives with the caller.
         */
        private String auditStatus;
        private String dispatchStatus;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getWName() {
            return wName;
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

        public String getDispatchStatus() {
            return dispatchStatus;
        }
    }
}
