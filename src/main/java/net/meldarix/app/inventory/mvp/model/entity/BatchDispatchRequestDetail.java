/*
 * One detail line of a dispatch request. It uses only public String fields, which say where stock
 * goes, at what price and how much.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class BatchDispatchRequestDetail {

    /**
     * 申购单ID或者订货单ID
     */
    public String applyId;
    /**
     * 申购单入库时为申购单号，订货单入库时为订货单号
     */
    public String applyNum;
    /**
     * 应用指导价(入库价)
     */
    public String distributionPrice;
    /**
     * Holds a unit as a plain string. Nothing here checks it against selectUnitName on this line
     * or on the parent request.
     */
    public String distributionUnit;
    /**
     * 入库单商品ID
     */
    public String intoItemId;
    /**
     * 入库仓库
     */
    public String intoWarehouse;
    /**
     * 配置各店面仓库权限，若给予对方仓库权限可调度到对方仓库，供后期调度使用
     */
    public String intoWarehouseName;
    /**
     * 申购单入库时为申购者的仓库ID，订货单入库时为订货方仓库ID
     */
    public String intoWarehouseOwner;
    /**
     * 申购单入库时为申购单的商品是否属于采购供货商,值为0，属于采购供货商;值为空，表示不属于采购供货商
     */
    public String isPurchase;
    /**
     * 是否调度成功（0表示失败，1表示成功，如果是调度成功，不需要确认的调度直接审核通过，需审核的调度用来判断是否显示到列表中
     */
    public String isSuccess;
    /**
     * 实际调度或则入库数量
     */
    public String num;
    public String selectUnitName;
}
