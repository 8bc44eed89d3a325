/*
 * Holds a list of MateriaDetail items and a total kept as a String; total has a getter but no
 * setter here.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class MaterialListEntity {
    private List<MateriaDetail> list;
    private String total;

    public List<MateriaDetail> getList() {
        return list;
    }

    public void setList(List<MateriaDetail> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }
}
