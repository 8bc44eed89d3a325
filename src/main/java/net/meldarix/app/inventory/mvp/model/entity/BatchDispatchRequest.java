/*
 * Public-field request for one dispatch: the item id, name, type, allocation type and chosen unit
 * name, together with its detail lines.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class BatchDispatchRequest {

    public String id;
    public String name;
    /**
     * 1 商品调度；2 配料调度
     */
    public String type;
    public String invenNum;
    // 0直接入库; 1申购单入库; 2订货单入库
    public String allocationType;
    public String selectUnitName;
    public List<BatchDispatchRequestDetail> detail;

}
