/*
 * Warehouse contract: the model lists WareHouseEntity values and its single call takes no
 * parameters, while the view adds nothing to IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface WareHouseContract {

    public interface WareHouseView extends IView {

    }

    public interface WareHouseModel extends IModel {
        Observable<List<WareHouseEntity>> getWareHouses();
    }

}
