package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * A material as the material endpoints send it, plus the picks, units and quantities the screens
 * keep on it while it is edited.
 */
public class MateriaDetail implements Serializable {
    private String id;
    private String mid;
    private String pid;
    private String shopId;
    private String name;
    private String type;
    private String typeStr;
    private String barCode;
    private String BC;
    private String brandName;
    private String validity;
    private String validityType;
    private String validityTypeNum;
    private String num;
    private String surplus;
    private String batch;
    private String batchNum;
    private List<UnitBean> unit;
    private List<CateBean> cate;
    private List<DistributionRela> distributionRela;
    private String wid;
    private String wids;
    private String wName;
    private String areaId;
    private String aName;
    private String areaName;
    private String gNumber;
    private String exportId;
    private String isPurchase;
    private String outed;
    private String remainApply;
    private String distributionPrice;
    private List<PriceDistribution> distributionPriceList;
    private PriceDistribution selectedPriceDistribution;
    private List<WareHouseEntity> sortWarehouse;
    private ArrayList<MateriaBatch> materiaListBatch;
    private String stockId;
    private String stockName;
    private String suppierId;
    private String suppierName;
    private String inputPrice;
    private String inputTotalPrice;
    private long createDate;
    private long edtDate;
    private UnitBean minUnitBean;
    private UnitBean selectUnitBean;
    private UnitBean selectPriceUnitBean;
    private UnitBean selectedUnit;
    private double editTotalNum;
    private String editTextLeft;
    private String editTextRight;
    private BigDecimal totalNumber = BigDecimal.ZERO;
    private BigDecimal totalBatchNumber;
    /**
     * A material is deletable unless a screen marks it otherwise, as GoodInfoEntity does for goods.
     */
    private boolean canDelete = true;
    /** The list screens call it select, the picking and dispatch screens selected: one flag. */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBC() {
        return BC;
    }

    public void setBC(String BC) {
        this.BC = BC;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getValidity() {
        return validity;
    }

    public String getValidityType() {
        return validityType;
    }

    public String getValidityTypeNum() {
        return validityTypeNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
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

    public List<UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public List<DistributionRela> getDistributionRela() {
        return distributionRela;
    }

    public String getWid() {
        return wid;
    }

    public String getWids() {
        return wids;
    }

    public void setWids(String wids) {
        this.wids = wids;
    }

    public String getwName() {
        return wName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getaName() {
        return aName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getgNumber() {
        return gNumber;
    }

    public void setgNumber(String gNumber) {
        this.gNumber = gNumber;
    }

    public String getExportId() {
        return exportId;
    }

    public void setExportId(String exportId) {
        this.exportId = exportId;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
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

    public String getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(String distributionPrice) {
        this.distributionPrice = distributionPrice;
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

    public List<WareHouseEntity> getSortWarehouse() {
        return sortWarehouse;
    }

    public void setSortWarehouse(List<WareHouseEntity> sortWarehouse) {
        this.sortWarehouse = sortWarehouse;
    }

    public ArrayList<MateriaBatch> getMateriaListBatch() {
        return materiaListBatch;
    }

    public void setMateriaListBatch(ArrayList<MateriaBatch> materiaListBatch) {
        this.materiaListBatch = materiaListBatch;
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

    public UnitBean getMinUnitBean() {
        return minUnitBean;
    }

    public void setMinUnitBean(UnitBean minUnitBean) {
        this.minUnitBean = minUnitBean;
    }

    public UnitBean getSelectUnitBean() {
        return selectUnitBean;
    }

    public void setSelectUnitBean(UnitBean selectUnitBean) {
        this.selectUnitBean = selectUnitBean;
    }

    public UnitBean getSelectPriceUnitBean() {
        return selectPriceUnitBean;
    }

    public void setSelectPriceUnitBean(UnitBean selectPriceUnitBean) {
        this.selectPriceUnitBean = selectPriceUnitBean;
    }

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public double getEditTotalNum() {
        return editTotalNum;
    }

    public void setEditTotalNum(double editTotalNum) {
        this.editTotalNum = editTotalNum;
    }

    public String getEditTextLeft() {
        return editTextLeft;
    }

    public void setEditTextLeft(String editTextLeft) {
        this.editTextLeft = editTextLeft;
    }

    public String getEditTextRight() {
        return editTextRight;
    }

    public void setEditTextRight(String editTextRight) {
        this.editTextRight = editTextRight;
    }

    public BigDecimal getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(BigDecimal totalNumber) {
        this.totalNumber = totalNumber;
    }

    public BigDecimal getTotalBatchNumber() {
        return totalBatchNumber;
    }

    public void setTotalBatchNumber(BigDecimal totalBatchNumber) {
        this.totalBatchNumber = totalBatchNumber;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelected() {
        return select;
    }

    public void setSelected(boolean select) {
        this.select = select;
    }

    /**
     * Works out a material's stock summary from its units and calls back once, before returning.
     * The minimum unit is the one flagged isMin "1" (else the smallest), the default unit the one
     * flagged isDefault "1" (else the minimum unit). The stock (surplus, or num when surplus is
     * empty) is split over the default and minimum units: 25 at 12 per box gives "2箱1个". The unit
     * names are joined by "/" ("箱/个"), the conversions read "1箱=12个" joined by ";", and the rate
     * is the default unit's value.
     */
    public static void CalculatingStock(MateriaDetail detail, CallBack callBack) {
        List<UnitBean> units = new ArrayList<>();
        if (detail.getUnit() != null) {
            units.addAll(detail.getUnit());
        }
        Collections.sort(units);
        UnitBean minUnit = null;
        UnitBean defaultUnit = null;
        for (UnitBean unit : units) {
            if ("1".equals(unit.getIsMin())) {
                minUnit = unit;
            }
            if ("1".equals(unit.getIsDefault())) {
                defaultUnit = unit;
            }
        }
        if (minUnit == null) {
            minUnit = units.isEmpty() ? new UnitBean() : units.get(0);
        }
        if (defaultUnit == null) {
            defaultUnit = minUnit;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder conversions = new StringBuilder();
        for (UnitBean unit : units) {
            names.append(names.length() > 0 ? "/" : "").append(StringUtils.toText(unit.getName()));
            if (unit != minUnit) {
                conversions.append(conversions.length() > 0 ? ";" : "").append("1")
                        .append(StringUtils.toText(unit.getName())).append("=")
                        .append(NumberUtils.formatNumber(unit.getValue()))
                        .append(StringUtils.toText(minUnit.getName()));
            }
        }
        String stockText = StringUtils.isEmpty(detail.getSurplus()) ? detail.getNum() : detail.getSurplus();
        double stock = NumberUtils.toDouble(stockText, 0);
        final StringBuilder stockBuilder = new StringBuilder();
        final UnitBean large = defaultUnit;
        final UnitBean small = minUnit;
        if (stock == 0 || StringUtils.isEmpty(small.getMuId())) {
            stockBuilder.append(NumberUtils.formatNumber(stock)).append(StringUtils.toText(small.getName()));
        } else {
            InventoryUtils.convertQuantityByUnitValue(large, stock, small, (largeText, smallText) -> {
                if (!largeText.isEmpty()) {
                    stockBuilder.append(largeText).append(StringUtils.toText(large.getName()));
                }
                if (!smallText.isEmpty()) {
                    stockBuilder.append(smallText).append(StringUtils.toText(small.getName()));
                }
            });
        }
        callBack.callBack(stockBuilder.toString(), defaultUnit, minUnit, names.toString(),
                conversions.toString(), NumberUtils.toDouble(defaultUnit.getValue(), 1));
    }

    public static class CateBean implements Serializable {
        private String cid;
        private String pid;
        private String name;
        private String pName;

        public String getCid() {
            return cid;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getPName() {
            return pName;
        }
    }

    public static class DistributionRela implements Serializable {
        private String distributionName;
        private String value;
        private String unitId;

        public String getDistributionName() {
            return distributionName;
        }

        public String getValue() {
            return value;
        }

        public String getUnitId() {
            return unitId;
        }
    }

    /**
     * What CalculatingStock works out: stock text, default and minimum unit, unit names,
     * conversions and the default unit's rate.
     */
    public interface CallBack {
        void callBack(String stock, UnitBean defaultUnit, UnitBean minUnit, String unitNames,
                      String conversions, double rate);
    }
}
