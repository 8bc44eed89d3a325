/*
 * Plain holder of a goods id, name, unit id and name, barcode, quantity and type, all public
 * strings with no defaults, so any field left unset stays null.
 */
package net.meldarix.app.inventory.entity;

public class ApplyInRequestData {

    /**
     * goodsId
     */
    public String itemId;

    /**
     * goodsName
     */
    public String itemName;

    /**
     * unitId
     */
    public String unit;

    /**
     * unitName
     */
    public String unitName;

    /**
     * barcode
     */
    public String barCode;

    /**
     * 数量
     */
    public String num;

    /**
     * 0常规 1称重
     */
    public String type;
}
