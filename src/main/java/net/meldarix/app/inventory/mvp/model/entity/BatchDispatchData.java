/*
 * Pairs an apply id with a distribution id in public, mutable fields set by the constructor.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class BatchDispatchData {
    public String applyId;
    /**
     * 调度地址ID
     */
    public String distributionId;

    public BatchDispatchData(String applyId, String distributionId) {
        this.applyId = applyId;
        this.distributionId = distributionId;
    }

}
