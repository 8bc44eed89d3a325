/*
 * Groups dispatch lines into separate goods and material lists of BatchDispatchEntity, alongside a
 * string filter flag.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class BatchDispatch {

    private List<BatchDispatchEntity> goodsList;
    private List<BatchDispatchEntity> materialList;
    /**
     * Defaults to the string "0", so getIsFilter returns null only if null is set explicitly.
     */
    private String isFilter="0";

    public List<BatchDispatchEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BatchDispatchEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<BatchDispatchEntity> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<BatchDispatchEntity> materialList) {
        this.materialList = materialList;
    }

    public String getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(String isFilter) {
        this.isFilter = isFilter;
    }
}
