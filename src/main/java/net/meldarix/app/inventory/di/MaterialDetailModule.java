/*
 * Supplies the parts of the material-detail screen: the view given to the constructor, new empty
 * lists of picking details, warehouse areas and categories, adapters built over such lists, and
 * the concrete model as its contract type. The list factories in this package call the list
 * methods. The adapter factories get their list through a Provider and pass it to the matching
 * create method.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;

public class MaterialDetailModule {
    private MaterialDetailContract.View view;

    public MaterialDetailModule(MaterialDetailContract.View view) {
        this.view = view;
    }

    MaterialDetailContract.View getView() {
        return this.view;
    }
    /**
     * Returns a new empty ArrayList on each call; the return type is ArrayList, not List, because
     * createPickingAdapter takes an ArrayList.
     */
    ArrayList<PickingDetail> newPickingList() {
        return new ArrayList<>();
    }
    PickingDetailAdapter createPickingAdapter(ArrayList<PickingDetail> pickingDetails) {
        return new PickingDetailAdapter(pickingDetails);
    }
    AreaCategoryAdapter createAreaAdapter(List<WareHouseEntity.AreaBean> areaBeans) {
        return new AreaCategoryAdapter(areaBeans);
    }

    CategoryAreaAdapter createCategoryAdapter(List<CategoryListEntity> categoryListEntities) {
        return new CategoryAreaAdapter(categoryListEntities);
    }
    List<CategoryListEntity> newCategoryList() {
        return new ArrayList<>();
    }
    List<WareHouseEntity.AreaBean> newAreaList() {
        return new ArrayList<>();
    }

    /**
     * Passes the model through unchanged as MaterialDetailContract.Model.
     */
    MaterialDetailContract.Model adaptModel(MaterialDetailModel model) {
        return model;
    }
}
