/*
 * Declares the BOM list screen's contract. The view adds nothing to IView, and the model offers a
 * single RxJava request.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.SelectBom;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessBomListContract {
    interface ProcessBomListView extends IView {
    }

    interface ProcessBomListModel extends IModel {
        /**
         * Takes a String map and yields one SelectBom.
         */
        Observable<SelectBom> getSelectBom(Map<String, String> map);
    }
}
