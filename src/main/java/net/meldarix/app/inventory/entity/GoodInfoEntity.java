/*
 * Serializable goods record that carries ids, names, prices, counts and validity, mostly as
 * strings. Several values can arrive under either of two field names: gid and id, goodsName and
 * gName, type and gType, shelveNum and shelvesNum. The getters reconcile each pair lazily, copying
 * the other field in when their own is empty, or zero for the shelf counts. Every such getter
 * except getId stores the copied value, so a read can change the object's state. Other helpers
 * build display text: category and shelf lists joined by newlines, a type label, a validity label
 * with a unit suffix, and a full image URL.
 */
package net.meldarix.app.inventory.entity;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.utils.DataHelper;

public class GoodInfoEntity implements Serializable {

    private String areaId;
    private String areaName;
    private String brandName;
    private String stockId;
    private String stockName;
    private String suppierId;
    private String suppierName;
    private String barCode;
    private List<Category> cate;
    private String cost;
    /**
     * gid and id both hold the goods id. getGid prefers gid and getId prefers id, and each falls
     * back on the other.
     */
    private String gid;//商品id
    /**
     * Paired with gName; getGoodsName and getgName each fill their own field from the other when
     * it is empty.
     */
    private String goodsName;//商品名
    private String id;//商品id
    private String image;
    private String imageName;
    private String lossNum;
    private String outCount;
    private String price;
    private String secBarCode;
    private List<Shelf> shelves;
    private String shopId;
    private String shopName;
    private String specifications;
    private String surplus;
    private String total;
    /**
     * A type of "0" marks ordinary goods. getTypeDesc and isCommonGoods read this field directly
     * rather than through getType, so a value held only in gType does not reach them.
     */
    private String type;
    private String unit;
    private String validity;
    private String validityType;
    private String gName;
    private boolean isSelected = false;
    private String gNumber;
    private String gType;
    private long createDate = 0;//添加时间
    private long edtDate = 0;//修改时间
    private String outed;//已出库数量

    /**
     * shelveNum and shelvesNum mirror each other: either setter writes both fields, and either
     * getter refills its own field from the other when its value reads as zero.
     */
    private String shelveNum;
    private String batch;//批次数量
    private String batchNum;//入库总数量

    private String remainApply;//剩余申请
    private String shelvesNum;//剩余数量

    /*申货单详情*/
    private String exportId;
    /**
     * A plain string kept apart from distributionPriceList and selectedPriceDistribution; no
     * method here derives one of them from another.
     */
    private String distributionPrice;

    private List<PriceDistribution> distributionPriceList;

    private PriceDistribution selectedPriceDistribution;

    //是否可以删除
    private boolean isCanDelete = true;

    /*录入入库*/
    private String inputPrice;
    private String inputTotalPrice;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getSuppierId() {
        return suppierId;
    }

    public void setSuppierId(String suppierId) {
        this.suppierId = suppierId;
    }

    public String getSuppierName() {
        return suppierName;
    }

    public void setSuppierName(String suppierName) {
        this.suppierName = suppierName;
    }

    public List<PriceDistribution> getDistributionPriceList() {
        return distributionPriceList;
    }

    public void setDistributionPriceList(List<PriceDistribution> distributionPriceList) {
        this.distributionPriceList = distributionPriceList;
    }

    public PriceDistribution getSelectedPriceDistribution() {
        return selectedPriceDistribution;
    }

    public void setSelectedPriceDistribution(PriceDistribution selectedPriceDistribution) {
        this.selectedPriceDistribution = selectedPriceDistribution;
    }

    public String getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(String distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public String getExportId() {
        return exportId;
    }

    public void setExportId(String exportId) {
        this.exportId = exportId;
    }

    public String getOuted() {
        return outed;
    }

    public void setOuted(String outed) {
        this.outed = outed;
    }

    public String getRemainApply() {
        return remainApply;
    }

    public void setRemainApply(String remainApply) {
        this.remainApply = remainApply;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public String getShelveNum() {
        if (NumberUtils.toDouble(shelveNum, 0.0) == 0.0) {
            shelveNum = NumberUtils.formatNumber(shelvesNum);
        }
        return shelveNum;
    }

    public void setShelveNum(String shelveNum) {
        this.shelveNum = shelveNum;
        // Writing both fields keeps the pair equal, so afterwards neither getter's fallback fires
        // unless the value itself is zero.
        this.shelvesNum = this.shelveNum;

    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getShelvesNum() {
        // Mirror of getShelveNum with the two fields swapped.
        if (NumberUtils.toDouble(shelvesNum, 0.0) == 0.0) {
            shelvesNum = NumberUtils.formatNumber(shelveNum);
        }
        return shelvesNum;
    }

    public void setShelvesNum(String shelvesNum) {
        this.shelvesNum = shelvesNum;
        this.shelveNum = this.shelvesNum;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Category> getCate() {
        return cate;
    }

    /**
     * Joins the category names with newlines and then drops the one trailing newline; a null or
     * empty list gives an empty string. For example, the names A and B yield "A\nB".
     */
    public String getCateDesc() {
        String desc = "";
        if (cate != null) {
            for (Category category : cate) {
                desc = desc + category.getName() + "\n";
            }
        }
        if (desc.endsWith("\n")) {
            desc = desc.substring(0, desc.length() - 1);
        }
        return desc;
    }

    public void setCate(List<Category> cate) {
        this.cate = cate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getGid() {
        // An empty gid takes id's value through toSafeString and keeps it, so later calls return
        // it without looking at id again.
        if (StringUtils.isEmpty(gid)) {
            gid = StringUtils.toSafeString(id);
        }
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGoodsName() {
        if (StringUtils.isEmpty(goodsName)) {
            goodsName = StringUtils.toSafeString(gName);
        }
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getId() {
        // Unlike getGid, this method does not store its fallback: an empty id returns the gid
        // field as it stands, which can itself be null.
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        // 有时候返回商品数据，商品唯一标识为gid
        return gid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * imageName falls back to image, and that choice is stored. A name starting with "http" is
     * returned as it is. Otherwise the saved "picImageUrl" template has its "{picName}"
     * placeholder replaced by the name, so a template ".../{picName}" with the name "a.jpg" gives
     * ".../a.jpg".
     */
    public String getImageName(Context context) {

        if (StringUtils.isEmpty(imageName)) {
            imageName = StringUtils.toSafeString(image);
        }
        if (imageName.startsWith("http")) {
            return StringUtils.toSafeString(imageName);
        } else {
            String url = DataHelper.getString(context, "picImageUrl");
            url = url.replace("{picName}", StringUtils.toSafeString(imageName));
            return url;
        }
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLossNum() {
        return lossNum;
    }

    public void setLossNum(String lossNum) {
        this.lossNum = lossNum;
    }

    public String getOutCount() {
        return outCount;
    }

    public void setOutCount(String outCount) {
        this.outCount = outCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSecBarCode() {
        return secBarCode;
    }

    public void setSecBarCode(String secBarCode) {
        this.secBarCode = secBarCode;
    }

    public List<Shelf> getShelves() {
        return shelves;
    }

    public String getShelvesDesc() {
        // Each shelf adds "area-shelf" followed by a newline. The contains check is true only when
        // at least one entry was appended, and the substring then removes that final newline.
        StringBuilder desc = new StringBuilder("");
        if (shelves != null) {
            for (Shelf stockDetail : shelves) {
                desc.append(stockDetail.getAreaName() + "-" + stockDetail.getShelfName() + "\n");
            }
        }
        String s = desc.toString();
        if (s.contains("\n")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getType() {
        // An empty type is filled from gType and kept, which is the reverse of the fallback in
        // getgType.
        if (StringUtils.isEmpty(type)) {
            type = StringUtils.toSafeString(gType);
        }
        return type;
    }

    public String getTypeDesc() {
        // Reads the type field rather than getType. "0" gives the ordinary-goods label, and any
        // other string falls to the default weighed-goods label.
        String typeDesc = "";
        String type = StringUtils.toSafeString(this.type);
        switch (type) {
            case "0":
                typeDesc = "普通商品";
                break;

            default:
                typeDesc = "称重商品";
                break;
        }
        return typeDesc;
    }

    public boolean isCommonGoods() {
        String type = StringUtils.toSafeString(this.type);
        // Agrees with getTypeDesc: this returns true only when the type field converts to "0".
        return "0".equals(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return StringUtils.toSafeString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getValidityType() {
        return validityType;
    }

    public String getValidityDesc() {
        // Types "0", "1" and "2" append the month, day and year suffixes to validity, so validity
        // "6" with type "2" gives "6年". Any other type returns the validityType field as stored,
        // which means the initial "0" never reaches the caller.
        String validityDesc = "0";
        String validityType = StringUtils.toSafeString(this.validityType);
        switch (validityType) {
            case "0":
                validityDesc = this.validity + "月";
                break;

            case "1":
                validityDesc = this.validity + "日";
                break;

            case "2":
                validityDesc = this.validity + "年";
                break;

            default:
                validityDesc = this.validityType;
                break;
        }
        return validityDesc;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public String getgName() {
        // Mirror of getGoodsName: an empty gName is filled from goodsName and kept.
        if (StringUtils.isEmpty(gName)) {
            gName = StringUtils.toSafeString(goodsName);
        }
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgType() {
        // This check uses isBlank where getType uses isEmpty, so a whitespace-only gType is also
        // replaced by getType's result. That call may in turn copy gType into type when type is
        // empty.
        if (StringUtils.isBlank(gType)) {
            gType = StringUtils.toSafeString(getType());
        }
        return gType;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getgNumber() {
        return gNumber;
    }

    public void setgNumber(String gNumber) {
        this.gNumber = gNumber;
    }

    public String getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(String inputPrice) {
        this.inputPrice = inputPrice;
    }

    public String getInputTotalPrice() {
        return inputTotalPrice;
    }

    public void setInputTotalPrice(String inputTotalPrice) {
        this.inputTotalPrice = inputTotalPrice;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getEdtDate() {
        return edtDate;
    }

    public void setEdtDate(long edtDate) {
        this.edtDate = edtDate;
    }

    /**
     * Serializable shelf location record with area, shelf, shop and gid fields; getShelvesDesc
     * iterates the Shelf type, not this one.
     */
    public static class ShelvesBean implements Serializable {

        private String areaId;
        private String areaName;
        private String gid;
        private String shelfId;
        private String shelfName;
        private String shopId;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getShelfId() {
            return shelfId;
        }

        public void setShelfId(String shelfId) {
            this.shelfId = shelfId;
        }

        public String getShelfName() {
            return shelfName;
        }

        public void setShelfName(String shelfName) {
            this.shelfName = shelfName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
