/*
 * Holds one dispatch record as a tree of serializable beans. The header fields sit at the top,
 * followed by a list of InvoiceListBean entries. Each entry carries one ItemDetailBean, whose
 * goodsDetail and materialDetail lists hold the per-item lines, and each line holds its own lists
 * of units, areas, categories and batches. Apart from MaterialDetailBean.getTypeStr, which
 * rebuilds its label from type on every call, each accessor only reads or writes its field. No
 * method checks or converts input, so quantities, prices, times and ids stay as the String given,
 * and lists stay null until a setter supplies them.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

/**
 * Java object serialization writes every non-transient field, so each nested bean below also
 * implements Serializable. Any list stored in this tree must be a serializable List implementation
 * holding serializable elements, UnitBean included, or writing the object fails with
 * NotSerializableException.
 */
public class DispatchDetailEntity implements Serializable {

    /**
     * The header fields are all String with no initial value, so each reads null until its setter
     * runs. None is parsed, so createTime keeps whatever text it was given and has no ordering or
     * validation here.
     */
    private String id;
    private String createTime;
    private String intoWname;
    private String dynamic;
    /**
     * outWname and intoWname are separate fields from outWarehouse and intoWarehouse. Nothing here
     * keeps the two pairs in step, so setting one of them leaves the other unchanged.
     */
    private String outWname;
    private String receiptNumber;
    private String outWarehouse;
    private String intoWarehouse;
    private String createUid;

    private String applyId;
    private String cause;
    private String remark;

    private String createName;
    /**
     * invoiceList is stored and returned by reference. Adding or removing entries through the list
     * from getInvoiceList changes this entity directly, and the field is null, not an empty list,
     * until setInvoiceList runs.
     */
    private List<InvoiceListBean> invoiceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getOutWarehouse() {
        return outWarehouse;
    }

    public void setOutWarehouse(String outWarehouse) {
        this.outWarehouse = outWarehouse;
    }

    public String getIntoWarehouse() {
        return intoWarehouse;
    }

    public void setIntoWarehouse(String intoWarehouse) {
        this.intoWarehouse = intoWarehouse;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOutWname() {
        return outWname;
    }

    public void setOutWname(String outWname) {
        this.outWname = outWname;
    }

    public String getIntoWname() {
        return intoWname;
    }

    public void setIntoWname(String intoWname) {
        this.intoWname = intoWname;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public List<InvoiceListBean> getInvoiceList() {
        return invoiceList;
    }

    /**
     * Keeps the caller's list instance rather than copying it, so later changes the caller makes
     * to that list also show up through getInvoiceList.
     */
    public void setInvoiceList(List<InvoiceListBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * One entry of invoiceList. Besides its String fields it has two primitive fields, mSelect and
     * mPosition, whose accessors follow a different naming pattern from the rest.
     */
    public static class InvoiceListBean implements Serializable {

        private String id;
        private String dispatchId;
        private String type;
        /**
         * itemDetail is a single ItemDetailBean, not a list, so each entry reaches exactly one
         * goods list and one material list through it. When itemDetail is null, callers must check
         * for that before calling getGoodsDetail or getMaterialDetail.
         */
        private ItemDetailBean itemDetail;
        private String operateTime;
        private String operateUid;
        private String operateUname;
        private String outShopId;
        private String intoShopId;

        /**
         * mSelect starts as false, Java's default for boolean, so an entry never passed to
         * setSelect reads as unselected.
         */
        private boolean mSelect;
        /**
         * mPosition is an int and can never be null. It reads 0 until setPosition runs, so an
         * unset entry cannot be told apart from one explicitly placed at position 0.
         */
        private int mPosition;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(String dispatchId) {
            this.dispatchId = dispatchId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ItemDetailBean getItemDetail() {
            return itemDetail;
        }

        public void setItemDetail(ItemDetailBean itemDetail) {
            this.itemDetail = itemDetail;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getOperateUid() {
            return operateUid;
        }

        public void setOperateUid(String operateUid) {
            this.operateUid = operateUid;
        }

        public String getOperateUname() {
            return operateUname;
        }

        public void setOperateUname(String operateUname) {
            this.operateUname = operateUname;
        }

        public String getOutShopId() {
            return outShopId;
        }

        public void setOutShopId(String outShopId) {
            this.outShopId = outShopId;
        }

        public String getIntoShopId() {
            return intoShopId;
        }

        public void setIntoShopId(String intoShopId) {
            this.intoShopId = intoShopId;
        }

        /**
         * These accessors drop the m prefix, so JavaBeans introspection reports properties named
         * select and position, while anything matching on field names sees mSelect and mPosition.
         * Renaming either the fields or the accessors changes what such tools pick up.
         */
        public  void setSelect(boolean select){
            mSelect = select;
        }

        public boolean isSelect(){
            return mSelect;
        }


        public int getPosition() {
            return mPosition;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        /**
         * Splits the per-item lines of one invoice entry into two lists of distinct classes.
         * GoodsDetailBean and MaterialDetailBean share most field names but are unrelated types,
         * so code handling both has to process each list on its own.
         */
        public static class ItemDetailBean implements Serializable {
            /**
             * Either list may be null independently of the other. The getters return the stored
             * list itself, so iterating or modifying it works on live state.
             */
            private List<GoodsDetailBean> goodsDetail;
            private List<MaterialDetailBean> materialDetail;

            public List<GoodsDetailBean> getGoodsDetail() {
                return goodsDetail;
            }

            public void setGoodsDetail(List<GoodsDetailBean> goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public List<MaterialDetailBean> getMaterialDetail() {
                return materialDetail;
            }

            public void setMaterialDetail(List<MaterialDetailBean> materialDetail) {
                this.materialDetail = materialDetail;
            }

            /**
             * One material line. Compared with GoodsDetailBean it adds selectUnitName and the
             * derived typeStr, and it owns the CateBean type that goods lines also use. Its areas
             * and batches use its own NewAreaBeanX and BatchInfoBeanX classes.
             */
            public static class MaterialDetailBean implements Serializable {

                private String wid;
                private String areaId;
                private String itemId;
                private String barCode;
                /**
                 * selectUnitName is a single name string beside the unitData list. Nothing ties it
                 * to an entry in unitData, so it may name a unit that the list does not contain.
                 */
                private String selectUnitName;
                private String type;
                /**
                 * typeStr stays null until getTypeStr or setTypeStr runs. An instance serialized
                 * before any getTypeStr call therefore carries a null label even when type is set.
                 */
                private String typeStr;
                private String gtype;
                /**
                 * num, intoNum and consumeNum are quantities kept as text. Nothing here parses
                 * them or relates them to each other, so callers doing arithmetic must parse them
                 * and handle null or non-numeric values.
                 */
                private String num;
                private String intoNum;
                private String consumeNum;
                private String unit;
                private String itemName;
                private String ownerName;
                private String newWname;
                /**
                 * unitData, newArea, cate and batchInfo are each held by reference and start as
                 * null. No check ties their entries to this line's itemId or areaId.
                 */
                private List<UnitBean> unitData;
                private List<NewAreaBeanX> newArea;
                private List<CateBean> cate;
                private List<BatchInfoBeanX> batchInfo;

                // Derives the display label from the type code
                public String getTypeStr() {

                    // A switch on a String calls hashCode and then equals, so type must be
                    // non-null here. A null type throws NullPointerException on this line instead
                    // of reaching default. Matching is exact, so " 1" or "01" does not match "1".
                    switch (type) {
                        // Worked case: with type "1", the second case matches, typeStr becomes
                        // "半成品" and that value is returned. After setType("0"), the next call
                        // replaces it with "成品".
                        case "0":
                            typeStr = "成品";
                            break;
                        case "1":
                            typeStr = "半成品";
                            break;
                        case "2":
                            typeStr = "普通物料";
                            break;
                        // Any type other than "0", "1" or "2" lands here, so for example "3" or an
                        // empty string both yield "物料".
                        default:
                            typeStr = "物料";
                            break;
                    }
                    // Returns the field rather than a local, so the label just computed also stays
                    // stored in typeStr and travels with the object when serialized.
                    return typeStr;
                }

                /**
                 * Stores the given label, but the next getTypeStr call overwrites it from type. A
                 * value set here therefore lasts only until the getter is called again.
                 */
                public void setTypeStr(String typeStr) {
                    this.typeStr = typeStr;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }


                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getGtype() {
                    return gtype;
                }

                public void setGtype(String gtype) {
                    this.gtype = gtype;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getIntoNum() {
                    return intoNum;
                }

                public void setIntoNum(String intoNum) {
                    this.intoNum = intoNum;
                }

                public String getConsumeNum() {
                    return consumeNum;
                }

                public void setConsumeNum(String consumeNum) {
                    this.consumeNum = consumeNum;
                }

                public String getWid() {
                    return wid;
                }

                public void setWid(String wid) {
                    this.wid = wid;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getSelectUnitName() {
                    return selectUnitName;
                }

                public void setSelectUnitName(String selectUnitName) {
                    this.selectUnitName = selectUnitName;
                }

                public String getOwnerName() {
                    return ownerName;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                public String getNewWname() {
                    return newWname;
                }

                public void setNewWname(String newWname) {
                    this.newWname = newWname;
                }

                /**
                 * Returns the list with its UnitBean element type intact. By contrast,
                 * GoodsDetailBean.getUnitData returns List<?>.
                 */
                public List<UnitBean> getUnitData() {
                    return unitData;
                }

                public void setUnitData(List<UnitBean> unitData) {
                    this.unitData = unitData;
                }

                public List<CateBean> getCate() {
                    return cate;
                }

                public void setCate(List<CateBean> cate) {
                    this.cate = cate;
                }

                public List<BatchInfoBeanX> getBatchInfo() {
                    return batchInfo;
                }

                public void setBatchInfo(List<BatchInfoBeanX> batchInfo) {
                    this.batchInfo = batchInfo;
                }

                public List<NewAreaBeanX> getNewArea() {
                    return newArea;
                }

                public void setNewArea(List<NewAreaBeanX> newArea) {
                    this.newArea = newArea;
                }

                /**
                 * An area entry of a material line, consisting of an id and a display name. It has
                 * the same two fields as GoodsDetailBean.NewAreaBean but is a separate class, so
                 * an instance of one cannot be placed in the other's list.
                 */
                public static class NewAreaBeanX implements Serializable {

                    private String id;
                    private String areaName;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getAreaName() {
                        return areaName;
                    }

                    public void setAreaName(String areaName) {
                        this.areaName = areaName;
                    }
                }

                /**
                 * Category entry shared by both line types: MaterialDetailBean.cate and
                 * GoodsDetailBean.cate both hold CateBean. A change to this class therefore
                 * changes what both kinds of line carry.
                 */
                public static class CateBean implements Serializable{

                    private String cid;
                    private String mid;
                    private String name;
                    private String pid;
                    /**
                     * pName's accessors are getPName and setPName. Under the JavaBeans rule that
                     * leaves a name starting with two capitals unchanged, introspection reports
                     * the property as PName rather than pName.
                     */
                    private String pName;

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getMid() {
                        return mid;
                    }

                    public void setMid(String mid) {
                        this.mid = mid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPid() {
                        return pid;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
                    }

                    public String getPName() {
                        return pName;
                    }

                    public void setPName(String pName) {
                        this.pName = pName;
                    }
                }

                /**
                 * Batch entry of a material line. It has every field of
                 * GoodsDetailBean.BatchInfoBean plus distributionPrice, distributionUnit,
                 * purchaseUnitId and purchaseUnitName. Copying a material batch into a
                 * BatchInfoBean leaves those four values with nowhere to go.
                 */
                public static class BatchInfoBeanX implements Serializable{

                    /**
                     * aName and wName follow the same accessor pattern as pName, getAName and
                     * getWName, so introspection sees the properties AName and WName.
                     */
                    private String aName;
                    private String areaId;
                    private String articleNo;
                    private String batchCode;
                    private String batchId;
                    private String consumeNum;
                    private String distributionPrice;
                    private String distributionUnit;
                    /**
                     * expiryTime and productionTime are plain strings. This class neither
                     * validates nor orders them, so comparing dates requires parsing by the
                     * caller.
                     */
                    private String expiryTime;
                    private String intoNum;
                    private String itemId;
                    private String num;
                    private String productionTime;
                    private String purchasePrice;
                    private String purchaseUnitId;
                    private String purchaseUnitName;
                    private String supplier;
                    private String supplierId;
                    /**
                     * surplus and totalSurplus are independent text values. Nothing here keeps
                     * totalSurplus consistent with surplus or with num.
                     */
                    private String surplus;
                    private String totalSurplus;
                    private String type;
                    private String wName;
                    private String wid;

                    public String getDistributionPrice() {
                        return distributionPrice;
                    }

                    public void setDistributionPrice(String distributionPrice) {
                        this.distributionPrice = distributionPrice;
                    }

                    public String getDistributionUnit() {
                        return distributionUnit;
                    }

                    public void setDistributionUnit(String distributionUnit) {
                        this.distributionUnit = distributionUnit;
                    }

                    public String getAName() {
                        return aName;
                    }

                    public void setAName(String aName) {
                        this.aName = aName;
                    }

                    public String getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(String areaId) {
                        this.areaId = areaId;
                    }

                    public String getArticleNo() {
                        return articleNo;
                    }

                    public void setArticleNo(String articleNo) {
                        this.articleNo = articleNo;
                    }

                    public String getBatchCode() {
                        return batchCode;
                    }

                    public void setBatchCode(String batchCode) {
                        this.batchCode = batchCode;
                    }

                    public String getBatchId() {
                        return batchId;
                    }

                    public void setBatchId(String batchId) {
                        this.batchId = batchId;
                    }

                    public String getConsumeNum() {
                        return consumeNum;
                    }

                    public void setConsumeNum(String consumeNum) {
                        this.consumeNum = consumeNum;
                    }


                    public String getExpiryTime() {
                        return expiryTime;
                    }

                    public void setExpiryTime(String expiryTime) {
                        this.expiryTime = expiryTime;
                    }

                    public String getIntoNum() {
                        return intoNum;
                    }

                    public void setIntoNum(String intoNum) {
                        this.intoNum = intoNum;
                    }

                    public String getItemId() {
                        return itemId;
                    }

                    public void setItemId(String itemId) {
                        this.itemId = itemId;
                    }

                    public String getNum() {
                        return num;
                    }

                    public void setNum(String num) {
                        this.num = num;
                    }

                    public String getProductionTime() {
                        return productionTime;
                    }

                    public void setProductionTime(String productionTime) {
                        this.productionTime = productionTime;
                    }

                    public String getPurchasePrice() {
                        return purchasePrice;
                    }

                    public void setPurchasePrice(String purchasePrice) {
                        this.purchasePrice = purchasePrice;
                    }

                    public String getPurchaseUnitId() {
                        return purchaseUnitId;
                    }

                    public void setPurchaseUnitId(String purchaseUnitId) {
                        this.purchaseUnitId = purchaseUnitId;
                    }

                    public String getPurchaseUnitName() {
                        return purchaseUnitName;
                    }

                    public void setPurchaseUnitName(String purchaseUnitName) {
                        this.purchaseUnitName = purchaseUnitName;
                    }

                    public String getSupplier() {
                        return supplier;
                    }

                    public void setSupplier(String supplier) {
                        this.supplier = supplier;
                    }

                    public String getSupplierId() {
                        return supplierId;
                    }

                    public void setSupplierId(String supplierId) {
                        this.supplierId = supplierId;
                    }

                    public String getSurplus() {
                        return surplus;
                    }

                    public void setSurplus(String surplus) {
                        this.surplus = surplus;
                    }

                    public String getTotalSurplus() {
                        return totalSurplus;
                    }

                    public void setTotalSurplus(String totalSurplus) {
                        this.totalSurplus = totalSurplus;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getWName() {
                        return wName;
                    }

                    public void setWName(String wName) {
                        this.wName = wName;
                    }

                    public String getWid() {
                        return wid;
                    }

                    public void setWid(String wid) {
                        this.wid = wid;
                    }
                }
            }

            /**
             * One goods line, parallel to MaterialDetailBean but without selectUnitName or
             * typeStr. It uses its own NewAreaBean and BatchInfoBean classes.
             */
            public static class GoodsDetailBean implements Serializable{

                private String wid;
                private String areaId;
                private String itemId;
                private String barCode;
                /**
                 * type and gtype are plain strings. There is no getTypeStr in this class, so a
                 * goods line has no built-in mapping from its type code to a label.
                 */
                private String type;
                private String gtype;
                private String num;
                private String intoNum;
                private String consumeNum;
                private String unit;
                private String itemName;
                private String ownerName;
                private String newWname;

                /**
                 * newArea is a list while this line's areaId is a single value. Nothing here
                 * relates areaId to the ids inside newArea.
                 */
                private List<NewAreaBean> newArea;

                private List<UnitBean> unitData;
                /**
                 * CateBean is nested in MaterialDetailBean, a sibling class, so it is not in scope
                 * here by its simple name and must be written in qualified form.
                 */
                private List<MaterialDetailBean.CateBean> cate;
                private List<BatchInfoBean> batchInfo;

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }


                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getGtype() {
                    return gtype;
                }

                public void setGtype(String gtype) {
                    this.gtype = gtype;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getIntoNum() {
                    return intoNum;
                }

                public void setIntoNum(String intoNum) {
                    this.intoNum = intoNum;
                }

                public String getConsumeNum() {
                    return consumeNum;
                }

                public void setConsumeNum(String consumeNum) {
                    this.consumeNum = consumeNum;
                }

                public String getWid() {
                    return wid;
                }

                public void setWid(String wid) {
                    this.wid = wid;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }


                public String getOwnerName() {
                    return ownerName;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                public String getNewWname() {
                    return newWname;
                }

                public void setNewWname(String newWname) {
                    this.newWname = newWname;
                }

                /**
                 * Declared to return List<?> although the field is List<UnitBean>, so callers get
                 * elements typed as Object and must cast them to UnitBean. setUnitData still
                 * accepts only List<UnitBean>.
                 */
                public List<?> getUnitData() {
                    return unitData;
                }

                public void setUnitData(List<UnitBean> unitData) {
                    this.unitData = unitData;
                }

                public List<MaterialDetailBean.CateBean> getCate() {
                    return cate;
                }

                public void setCate(List<MaterialDetailBean.CateBean> cate) {
                    this.cate = cate;
                }

                public List<BatchInfoBean> getBatchInfo() {
                    return batchInfo;
                }

                public void setBatchInfo(List<BatchInfoBean> batchInfo) {
                    this.batchInfo = batchInfo;
                }


                public List<NewAreaBean> getNewArea() {
                    return newArea;
                }

                public void setNewArea(List<NewAreaBean> newArea) {
                    this.newArea = newArea;
                }

                /**
                 * Area entry of a goods line, with the same id and areaName pair as NewAreaBeanX.
                 * The two classes are not related by type.
                 */
                public static class NewAreaBean implements Serializable {

                    private String id;
                    private String areaName;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getAreaName() {
                        return areaName;
                    }

                    public void setAreaName(String areaName) {
                        this.areaName = areaName;
                    }
                }

                /**
                 * Batch entry of a goods line. It carries the nineteen fields it shares with
                 * BatchInfoBeanX but lacks distribution price and unit and purchase unit id and
                 * name.
                 */
                public static class BatchInfoBean implements Serializable {

                    private String aName;
                    private String areaId;
                    private String articleNo;
                    private String batchCode;
                    private String batchId;
                    private String consumeNum;
                    private String expiryTime;
                    private String intoNum;
                    private String itemId;
                    /**
                     * num, intoNum, consumeNum, surplus and totalSurplus are quantities stored as
                     * text, as is purchasePrice. Callers must parse them and handle null.
                     */
                    private String num;
                    private String productionTime;
                    private String purchasePrice;
                    private String supplier;
                    private String supplierId;
                    private String surplus;
                    private String totalSurplus;
                    private String type;
                    private String wName;
                    private String wid;


                    public String getAName() {
                        return aName;
                    }

                    public void setAName(String aName) {
                        this.aName = aName;
                    }

                    public String getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(String areaId) {
                        this.areaId = areaId;
                    }

                    public String getArticleNo() {
                        return articleNo;
                    }

                    public void setArticleNo(String articleNo) {
                        this.articleNo = articleNo;
                    }

                    public String getBatchCode() {
                        return batchCode;
                    }

                    public void setBatchCode(String batchCode) {
                        this.batchCode = batchCode;
                    }

                    public String getBatchId() {
                        return batchId;
                    }

                    public void setBatchId(String batchId) {
                        this.batchId = batchId;
                    }

                    public String getConsumeNum() {
                        return consumeNum;
                    }

                    public void setConsumeNum(String consumeNum) {
                        this.consumeNum = consumeNum;
                    }

                    public String getExpiryTime() {
                        return expiryTime;
                    }

                    public void setExpiryTime(String expiryTime) {
                        this.expiryTime = expiryTime;
                    }

                    public String getIntoNum() {
                        return intoNum;
                    }

                    public void setIntoNum(String intoNum) {
                        this.intoNum = intoNum;
                    }

                    public String getItemId() {
                        return itemId;
                    }

                    public void setItemId(String itemId) {
                        this.itemId = itemId;
                    }

                    public String getNum() {
                        return num;
                    }

                    public void setNum(String num) {
                        this.num = num;
                    }

                    public String getProductionTime() {
                        return productionTime;
                    }

                    public void setProductionTime(String productionTime) {
                        this.productionTime = productionTime;
                    }

                    public String getPurchasePrice() {
                        return purchasePrice;
                    }

                    public void setPurchasePrice(String purchasePrice) {
                        this.purchasePrice = purchasePrice;
                    }

                    public String getSupplier() {
                        return supplier;
                    }

                    public void setSupplier(String supplier) {
                        this.supplier = supplier;
                    }

                    public String getSupplierId() {
                        return supplierId;
                    }

                    public void setSupplierId(String supplierId) {
                        this.supplierId = supplierId;
                    }

                    public String getSurplus() {
                        return surplus;
                    }

                    public void setSurplus(String surplus) {
                        this.surplus = surplus;
                    }

                    public String getTotalSurplus() {
                        return totalSurplus;
                    }

                    public void setTotalSurplus(String totalSurplus) {
                        this.totalSurplus = totalSurplus;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getWName() {
                        return wName;
                    }

                    public void setWName(String wName) {
                        this.wName = wName;
                    }

                    public String getWid() {
                        return wid;
                    }

                    public void setWid(String wid) {
                        this.wid = wid;
                    }
                }
            }
        }
    }
}
