/*
 * A page of BomMaterial entries with the total count given as a string.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class SelectBom {
    private List<BomMaterial> list;
    private String total;

    public List<BomMaterial> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
