/*
 * Carries one loss result as strings: consumed, shelf and inventory amounts, the theoretical total
 * in totalSurplus, surplus and the loss way. Each field has a plain getter and setter with no
 * checks. Parsing these strings into numbers, and any arithmetic between them, is left to callers.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class LossResultBean {

    private String consumeNum;
    private String shelfAmount;
    private String inventoryAmount;
    private String totalSurplus;//理论库存个数
    /**
     * Stored exactly as given; nothing here limits which values it may take.
     */
    private String lossWay;
    private String surplus;

    public String getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(String consumeNum) {
        this.consumeNum = consumeNum;
    }

    public String getShelfAmount() {
        return shelfAmount;
    }

    public void setShelfAmount(String shelfAmount) {
        this.shelfAmount = shelfAmount;
    }

    public String getInventoryAmount() {
        return inventoryAmount;
    }

    public void setInventoryAmount(String inventoryAmount) {
        this.inventoryAmount = inventoryAmount;
    }

    public String getTotalSurplus() {
        return totalSurplus;
    }

    public void setTotalSurplus(String totalSurplus) {
        this.totalSurplus = totalSurplus;
    }

    public String getLossWay() {
        return lossWay;
    }

    public void setLossWay(String lossWay) {
        this.lossWay = lossWay;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }
}
