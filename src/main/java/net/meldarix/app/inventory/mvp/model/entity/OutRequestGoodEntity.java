/*
 * Holds one goods line for an outbound request in public string fields: ids, name, barcode,
 * quantity, unit, distribution unit and price, batch, purchase flag and the chosen unit name.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class OutRequestGoodEntity {

    public String id;//平台大类id
    public String type; //平台物料分类名
    public String gName;//商品物料名称
    public String barCode;
    public String mid;
    public String num;
    public String unit;
    public String distributionUnit;
    public String distributionPrice;//出库价单价
    public String batchId;//批次id
    public String isPurchase;//是否统采
    public String selectUnitName;

}
