/*
 * Pairs an empty view with a model that loads a process BOM log detail from a HashMap of
 * parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessMaterialDetailContract {
    interface ProcessMaterialDetailView extends IView {
    }

    interface ProcessMaterialDetailModel extends IModel {
        Observable<ProcessBomLogDetailEntity> getProcessBomLogDetail(HashMap<String, String> map);
    }
}
