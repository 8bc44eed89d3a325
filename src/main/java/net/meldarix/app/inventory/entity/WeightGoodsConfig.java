/*
 * Plain data holder for a weighing-goods setting of a shop, with eight String fields. Each field
 * is read and written through a getter and setter pair that does no conversion and no checking. A
 * field that was never set therefore reads back as whatever it holds by default, which for a
 * String field is null. Callers must parse or compare these strings themselves, since every value,
 * status included, is kept as text.
 */
package net.meldarix.app.inventory.entity;

public class WeightGoodsConfig {
    private String shopId;
    private String name;
    private String code;
    private String weightCompany;
    private String weighType;
    private String priceType;
    private String priceRound;
    private String status;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWeightCompany() {
        return weightCompany;
    }

    public void setWeightCompany(String weightCompany) {
        this.weightCompany = weightCompany;
    }

    public String getWeighType() {
        return weighType;
    }

    public void setWeighType(String weighType) {
        this.weighType = weighType;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceRound() {
        return priceRound;
    }

    public void setPriceRound(String priceRound) {
        this.priceRound = priceRound;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
