/*
 * One page of purchase orders with the total given as a string. Each order gives its id, code and
 * status, plus a user and a time for both creation and audit.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class PurchaseOrderListEntity {
    private List<ListBean> list;
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public static class ListBean {
        private String id;
        private String code;
        /**
         * A plain string, so comparing statuses means comparing text.
         */
        private String status;
        private String createUser;
        private String createTime;
        private String auditUser;
        private String auditTime;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public String getAuditTime() {
            return auditTime;
        }
    }
}
