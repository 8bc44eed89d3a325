/*
 * Single warehouse contract: the model fetches a SingleWarehouseBean from a HashMap and a list of
 * GoodNumBean from a Map. The view only toggles its loading state.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface SingleWarehouseContract {

    public interface SingleWarehouseView extends IView {

        void showLoading();

        void hideLoading();
    }

    public interface SingleWarehouseModel extends IModel {
        /**
         * Takes the concrete HashMap type, so callers holding only a Map must copy or cast it
         * first.
         */
        Observable<SingleWarehouseBean> getSingleWarehouse(HashMap<String, String> headParams);

        Observable<List<GoodNumBean>> getGoodNums(Map<String, String> map);
    }

}
