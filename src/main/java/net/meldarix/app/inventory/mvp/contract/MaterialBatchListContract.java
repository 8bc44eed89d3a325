/*
 * Pairs a view with no extra methods with a model that loads a material batch list from a
 * parameter map.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialBatchListContract {
    interface  View extends IView {

    }

    interface Model extends IModel {
        Observable<MaterialListBatchEntity> getBatchList(Map<String, String> paramsMap);
    }
}
