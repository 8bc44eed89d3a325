/*
 * Serializable pair of lists, with batch entries in list and unit entries in relation. Both lists
 * start null until their setters run.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.util.List;

public class MaterialListBatchEntity implements Serializable {


    private List<MateriaBatch> list;
    private List<UnitBean> relation;

    public List<MateriaBatch> getList() {
        return list;
    }

    public void setList(List<MateriaBatch> list) {
        this.list = list;
    }

    public List<UnitBean> getRelation() {
        return relation;
    }

    public void setRelation(List<UnitBean> relation) {
        this.relation = relation;
    }


}
