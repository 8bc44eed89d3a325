/*
 * Carries the search screen's view and turns raw inputs into the types the GoodsSearch factories
 * hand out. The view is the only stored state; none of the other methods keeps what it builds or
 * receives.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.model.GoodsSearchModel;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public class GoodsSearchModule {
    private GoodsSearchContract.View view;
    public GoodsSearchModule(GoodsSearchContract.View view) {
        this.view = view;
    }

    GoodsSearchContract.View getView() {
        return this.view;
    }

    List<WareHouseEntity.AreaBean> newAreaList() {
        return new ArrayList<>();
    }

    /**
     * Identical to createAreaAdapter below; each call wraps the caller's list in a new
     * AreaCategoryAdapter.
     */
    AreaCategoryAdapter createAdapter(List<WareHouseEntity.AreaBean> list) {
        return new AreaCategoryAdapter(list);
    }

    AreaCategoryAdapter createAreaAdapter(List<WareHouseEntity.AreaBean> list) {
        return new AreaCategoryAdapter(list);
    }

    GoodsSearchContract.Model provideModel(GoodsSearchModel model) {
        return model;
    }
}
