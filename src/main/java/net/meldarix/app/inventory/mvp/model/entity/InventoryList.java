/*
 * Holds a list of inventory log entries plus a total as plain getter-only data; with no setters or
 * constructors here, every getter returns null unless the fields are set by other means.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class InventoryList {
    private List<ListBean> list;
    /**
     * The total is kept as a String, not a number, so callers must parse it themselves.
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String logId;
        private String code;
        private String createTime;
        /**
         * The creator's name sits inside a nested object, so callers should check getCreateUName
         * for null before calling getName.
         */
        private CreateUNameBean createUName;

        public String getLogId() {
            return logId;
        }

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public CreateUNameBean getCreateUName() {
            return createUName;
        }

        public static class CreateUNameBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
