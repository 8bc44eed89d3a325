/*
 * Describes one receipt moving stock from an out warehouse to an into warehouse, with creator,
 * creation time, a status text and a receipt number. Most accessors are plain. getIntoWarehouse
 * and getOutWarehouse instead build a display name. They split the stored address on '|', look up
 * each part as an area id through ShopDataManager with the application context, and prefix the
 * area names found to the stored warehouse name.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

import net.meldarix.app.inventory.MyApplication;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ReceiptEntity implements Serializable {

    private String id;
    private String intoAddress;
    private String intoWarehouse;
    private String outAddress;
    private String outWarehouse;
    private String dynamic;
    private String createUid;
    private String createTime;
    private String createName;
    private String receiptNumber;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntoAddress() {
        return intoAddress;
    }

    public void setIntoAddress(String intoAddress) {
        this.intoAddress = intoAddress;
    }

    /**
     * The address is only used when it contains '|'; a single id without one contributes nothing.
     * For "a1|a2" resolving to "East" and "Row3", the result is "EastRow3" followed by
     * intoWarehouse, with no separator. Ids that resolve to an empty name are skipped. A null
     * intoWarehouse is appended by string concatenation as the text null.
     */
    public String getIntoWarehouse() {

        String warehouseName = "";
        String address = StringUtils.nullToEmpty(getIntoAddress());
        if (address.contains("|")) {
            // split takes a regex, so the bar is escaped. Trailing empty parts are dropped, and
            // "|" alone yields a zero-length array, which the length check covers.
            String[] addressList = address.split("\\|");
            int length = addressList.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String areaId = StringUtils.nullToEmpty(addressList[i]);
                    String area = ShopDataManager.getInstance().getAreaName(MyApplication.getContext(), areaId);
                    if (!StringUtils.isEmpty(area)) {
                        warehouseName += area;
                    }
                }
            }
        }
        return warehouseName + intoWarehouse;
    }

    public void setIntoWarehouse(String intoWarehouse) {
        this.intoWarehouse = intoWarehouse;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    /**
     * Same construction as getIntoWarehouse applied to outAddress and outWarehouse; a change to
     * one getter's rules should be made in both.
     */
    public String getOutWarehouse() {
        String warehouseName = "";
        String address = StringUtils.nullToEmpty(getOutAddress());
        if (address.contains("|")) {
            String[] addressList = address.split("\\|");
            int length = addressList.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String areaId = StringUtils.nullToEmpty(addressList[i]);
                    String area = ShopDataManager.getInstance().getAreaName(MyApplication.getContext(), areaId);
                    if (!StringUtils.isEmpty(area)) {
                        warehouseName += area;
                    }
                }
            }
        }
        return warehouseName + outWarehouse;

    }

    public void setOutWarehouse(String outWarehouse) {
        this.outWarehouse = outWarehouse;
    }

    public String getReceiptNumber () {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }
}
