/*
 * Holds one unit of measure as string fields; a bean can be copied with clone and sorted by its
 * value read as an integer. Four getters pass their field through StringUtils.valueOf, while
 * getMid and getValue return the stored field as it is.
 */
package net.meldarix.app.inventory.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class UnitBean implements Serializable, Cloneable, Comparable<UnitBean> {

    private String isDefault;
    private String isMin;
    private String mid;
    private String muId;
    private String name;
    private String value;


    /**
     * Copies through Object.clone, so the copy shares the same String references. Strings are
     * immutable, so a setter called on the copy leaves the original unchanged. If the clone call
     * throws, the stack trace is printed and null is returned.
     */
    @Override
    public Object clone() {

        UnitBean stu = null;
        try{
            stu = (UnitBean)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;

    }


    @Override
    public int compareTo(@NonNull UnitBean unitBean) {
        // Orders by value parsed as an int, with 0 as the fallback. So "3" sorts before "12" (3 -
        // 12 = -9), which a plain string comparison would not do.
        return NumberUtils.parseInt(value,0) - NumberUtils.parseInt(unitBean.value, 0);
    }

    public String getIsDefault() {
        return StringUtils.valueOf(isDefault);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsMin() {
        return StringUtils.valueOf(isMin);
    }

    public void setIsMin(String isMin) {
        this.isMin = isMin;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMuId() {
        return StringUtils.valueOf(muId);
    }

    public void setMuId(String muId) {
        this.muId = muId;
    }

    public String getName() {
        return StringUtils.valueOf(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
