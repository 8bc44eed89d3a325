/*
 * Declares a model that lists and deletes process materials, alongside a view with no extra
 * methods.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessListContract {
    interface ProcessListMaterialView extends IView {
    }

    interface ProcessListMaterialModel extends IModel {
        Observable<ProcessMaterialListEntity> getProcessMaterialList(HashMap<String, String> map);
        Observable<Boolean> deleteProcessMaterial(HashMap<String, String> map);

        /**
         * Takes no parameters and yields ListBean items, not the wrapping entity.
         */
        Observable<List<ProcessMaterialListEntity.ListBean>> getProcessMaterialBeans();
    }
}
