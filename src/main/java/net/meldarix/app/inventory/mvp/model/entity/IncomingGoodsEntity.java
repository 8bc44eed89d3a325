/*
 * Nests a dispatch's matched lines under success.list, and each line pairs details from the server
 * with state the screen writes back: the chosen unit, the target warehouse and area, typed
 * quantities and a replaceable batch list. Lines that did not match come back separately in error.
 * Fields without setters are only read in this class, so only deserialization fills them, and the
 * setters are the only writers. The batch rows implement Serializable but the line itself does
 * not, so batches can go through Java serialization on their own while whole lines cannot.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

/**
 * The lines of a dispatch to receive: success.list, and error rows for lines that did not match.
 */
public class IncomingGoodsEntity {
    /**
     * Callers reach the matched lines through getSuccess().getList(), and either step may return
     * null when the reply omits it.
     */
    private SuccessBean success;
    private List<ErrorBean> error;

    public SuccessBean getSuccess() {
        return success;
    }

    public List<ErrorBean> getError() {
        return error;
    }

    public static class SuccessBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One dispatched line. All quantities and ids arrive as strings, so any arithmetic means
         * parsing them first and handling null or non-numeric text.
         */
        public static class ListBean {
            private String itemId;
            private String name;
            private String barCode;
            private String type;
            private String gType;
            private String unit;
            /**
             * unitData holds the units the line offers, and selectUnit holds the one picked via
             * setSelectUnit. Nothing here checks that the picked unit is an entry of unitData.
             */
            private ArrayList<UnitBean> unitData;
            private UnitBean selectUnit;
            /**
             * Held as received; its element type declares no fields of its own.
             */
            private ArrayList<CateDataBean> cate;
            /**
             * The three counts come from the server as text and have no setters. Nothing here
             * derives one from another.
             */
            private String outNum;
            private String overIntoNum;
            private String overConsumeNum;
            /**
             * The warehouse and the area are each an id and name pair. Each setter changes one
             * field only, so moving a line to another warehouse means calling both setWid and
             * setWarehouse, or the id and the shown name disagree.
             */
            private String wid;
            private String warehouse;
            private String areaId;
            private String wArea;
            /**
             * setBatchInfo stores the given list by reference, so later changes to the caller's
             * list also show here.
             */
            private ArrayList<BatchInfoBean> batchInfo;
            /**
             * Raw text typed for receiving and for shipping on this line. It is stored unvalidated
             * and is null until something sets it.
             */
            private String incomingGoodsEditText;
            private String shipmentsEditText;

            public String getItemId() {
                return itemId;
            }

            public String getName() {
                return name;
            }

            public String getBarCode() {
                return barCode;
            }

            public String getType() {
                return type;
            }

            public String getgType() {
                return gType;
            }

            public String getUnit() {
                return unit;
            }

            public ArrayList<UnitBean> getUnitData() {
                return unitData;
            }

            public UnitBean getSelectUnit() {
                return selectUnit;
            }

            /**
             * Replaces the pick outright; passing null clears it.
             */
            public void setSelectUnit(UnitBean selectUnit) {
                this.selectUnit = selectUnit;
            }

            public ArrayList<CateDataBean> getCate() {
                return cate;
            }

            public String getOutNum() {
                return outNum;
            }

            public String getOverIntoNum() {
                return overIntoNum;
            }

            public String getOverConsumeNum() {
                return overConsumeNum;
            }

            public String getWid() {
                return wid;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getwArea() {
                return wArea;
            }

            public void setwArea(String wArea) {
                this.wArea = wArea;
            }

            public ArrayList<BatchInfoBean> getBatchInfo() {
                return batchInfo;
            }

            /**
             * Swaps in a whole new batch list rather than editing entries in place.
             */
            public void setBatchInfo(ArrayList<BatchInfoBean> batchInfo) {
                this.batchInfo = batchInfo;
            }

            public String getIncomingGoodsEditText() {
                return incomingGoodsEditText;
            }

            public void setIncomingGoodsEditText(String incomingGoodsEditText) {
                this.incomingGoodsEditText = incomingGoodsEditText;
            }

            public String getShipmentsEditText() {
                return shipmentsEditText;
            }

            public void setShipmentsEditText(String shipmentsEditText) {
                this.shipmentsEditText = shipmentsEditText;
            }

            /**
             * One batch of the line: its stock location, supplier, purchase price and unit, and
             * its dates, all as strings. Only the two edit texts and the flag can be written;
             * every other field is read-only.
             */
            public static class BatchInfoBean implements Serializable {
                private String batchId;
                private String batchCode;
                private String itemId;
                private String type;
                /**
                 * num and numShow are separate strings, and neither is computed from the other
                 * here.
                 */
                private String num;
                private String numShow;
                private String wid;
                private String wName;
                private String areaId;
                private String aName;
                private String supplierId;
                private String supplier;
                private String purchasePrice;
                private String purchaseUnitId;
                private String purchaseUnit;
                private String purchaseUnitName;
                private String productionTime;
                private String expiryTime;
                private String articleNo;
                /**
                 * surplus and totalSurplus are likewise independent server strings.
                 */
                private String surplus;
                private String totalSurplus;
                /**
                 * Per-batch typed text, separate from the line's own edit texts. Nothing here adds
                 * the batch entries up into the line's value, so a caller keeping both must keep
                 * them in step itself.
                 */
                private String incomingGoodsEditText;
                private String shipmentsEditText;
                /**
                 * A boolean written by setBatchInfo(boolean). It shares its name with the line's
                 * batch list, but it is a different field on a different class.
                 */
                private boolean batchInfo;

                public String getBatchId() {
                    return batchId;
                }

                public String getBatchCode() {
                    return batchCode;
                }

                public String getItemId() {
                    return itemId;
                }

                public String getType() {
                    return type;
                }

                public String getNum() {
                    return num;
                }

                public String getNumShow() {
                    return numShow;
                }

                public String getWid() {
                    return wid;
                }

                public String getwName() {
                    return wName;
                }

                public String getAreaId() {
                    return areaId;
                }

                public String getaName() {
                    return aName;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public String getSupplier() {
                    return supplier;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }

                public String getPurchaseUnitId() {
                    return purchaseUnitId;
                }

                public String getPurchaseUnit() {
                    return purchaseUnit;
                }

                public String getPurchaseUnitName() {
                    return purchaseUnitName;
                }

                public String getProductionTime() {
                    return productionTime;
                }

                public String getExpiryTime() {
                    return expiryTime;
                }

                public String getArticleNo() {
                    return articleNo;
                }

                public String getSurplus() {
                    return surplus;
                }

                public String getTotalSurplus() {
                    return totalSurplus;
                }

                public String getIncomingGoodsEditText() {
                    return incomingGoodsEditText;
                }

                public void setIncomingGoodsEditText(String incomingGoodsEditText) {
                    this.incomingGoodsEditText = incomingGoodsEditText;
                }

                public String getShipmentsEditText() {
                    return shipmentsEditText;
                }

                public void setShipmentsEditText(String shipmentsEditText) {
                    this.shipmentsEditText = shipmentsEditText;
                }

                public void setBatchInfo(boolean batchInfo) {
                    this.batchInfo = batchInfo;
                }
            }

            /** A packing entry of the line; the app only hands it back on submit. */
            public static class CateDataBean {
            }
        }
    }

    /**
     * A line that failed to match. It keeps both itemName and name, which are never merged here,
     * plus its bar code and the server's reason.
     */
    public static class ErrorBean {
        private String itemName;
        private String name;
        private String barCode;
        private String reason;

        public String getItemName() {
            return itemName;
        }

        public String getName() {
            return name;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getReason() {
            return reason;
        }
    }
}
