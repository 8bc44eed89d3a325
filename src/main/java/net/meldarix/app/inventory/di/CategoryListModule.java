/*
 * Holds an AddMaterialSearchView from the constructor and supplies several pieces: that view, new
 * empty category and area lists, AreaCategoryAdapter or CategoryAreaAdapter instances wrapping
 * given lists, and AddMaterialSearchModel as its contract model.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.model.AddMaterialSearchModel;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;

public class CategoryListModule {


    private AddMaterialSearchContract.AddMaterialSearchView view;
    public CategoryListModule(AddMaterialSearchContract.AddMaterialSearchView view){
        this.view = view;
    }
    AddMaterialSearchContract.AddMaterialSearchView getView(){
        return this.view;
    }

    CategoryAreaAdapter provideCategoryListAdapter(List<CategoryListEntity> list){
        return new CategoryAreaAdapter(list);
    }

    /**
     * Returns a new empty list on each call, so no two callers share it through this method.
     */
    List<CategoryListEntity>provideCategoryList(){
        return new ArrayList<>();
    }

    /**
     * Also returns a new empty list per call, for the area entries.
     */
    List<WareHouseEntity.AreaBean>provideAreaList(){
        return new ArrayList<>();
    }

    AreaCategoryAdapter provideAreaAdapter(List<WareHouseEntity.AreaBean> list){
        return new AreaCategoryAdapter(list);
    }

    /**
     * Builds the same kind of adapter as provideAreaAdapter, a new AreaCategoryAdapter over the
     * given list. Two adapters built from one list both receive that same list object.
     */
    AreaCategoryAdapter provideAreaPicker(List<WareHouseEntity.AreaBean> list){
        return new AreaCategoryAdapter(list);
    }

    /**
     * Returns the argument unchanged, typed as the contract model, so a null argument comes back
     * as null.
     */
    AddMaterialSearchContract.AddMaterialSearchModel provideModel(AddMaterialSearchModel model){
        return model;
    }

}
