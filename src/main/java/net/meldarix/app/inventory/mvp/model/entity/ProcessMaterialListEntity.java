/*
 * One page of processing material rows with the total given as a string. Each row gives an id, a
 * log id, a name, a finished kind, the creator's name and the creation time, all read-only.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ProcessMaterialListEntity {
    private List<ListBean> list;
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * id and logId are separate fields, and neither is derived from the other here. A caller must
     * pick the right one for each lookup.
     */
    public static class ListBean {
        private String id;
        private String logId;
        private String name;
        private String finishedKind;
        private String createUName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getLogId() {
            return logId;
        }

        public String getName() {
            return name;
        }

        public String getFinishedKind() {
            return finishedKind;
        }

        public String getCreateUName() {
            return createUName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
