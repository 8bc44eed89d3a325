/*
 * Warehouse filter contract: the model lists warehouses and shop filters, and neither call takes
 * parameters. The view declares nothing beyond IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface WareHouseFilterContract {

    public interface WareHouseFilterView extends IView {

    }

    public interface WareHouseFilterModel extends IModel {
        Observable<List<WareHouseEntity>> getWareHouses();

        Observable<List<ShopFilterEntity>> getShopFilters();
    }
}
