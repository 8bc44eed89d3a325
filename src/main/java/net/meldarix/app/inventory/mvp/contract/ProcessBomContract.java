/*
 * Pairs an empty view with a model that loads a process BOM list from a HashMap of parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessBomContract {
    interface ProcessBomView extends IView {
    }

    interface ProcessBomModel extends IModel {
        Observable<ProcessBomListEntity> getProcessBomList(HashMap<String, String> hashMap);
    }
}
