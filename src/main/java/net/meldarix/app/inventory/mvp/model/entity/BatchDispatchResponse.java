/*
 * Result of a batch dispatch: a log id and a list of apply entries typed as
 * AuditListEntity.ListBean.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class BatchDispatchResponse {

    private String logId;
    /**
     * Starts as an empty list, so getApplyList returns non-null unless setApplyList(null) is
     * called.
     */
    private List<AuditListEntity.ListBean> applyList = new ArrayList<>();

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public List<AuditListEntity.ListBean> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<AuditListEntity.ListBean> applyList) {
        this.applyList = applyList;
    }
}
