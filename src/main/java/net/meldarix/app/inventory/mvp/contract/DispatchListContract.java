package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface DispatchListContract {

    public interface DispatchListView extends IView {
        void showLoading();

        void hideLoading();
    }

    /**
     * getWareHouses takes no parameters; getDispatchList takes a string map named headerParams and
     * yields one list entity.
     */
    public interface DispatchListModel2 extends IModel {
        i_2<List<WareHouseEntity>> getWareHouses();

        i_2<DispatchListEntity> getDispatchList(Map<String, String> headerParams);
    }

}
