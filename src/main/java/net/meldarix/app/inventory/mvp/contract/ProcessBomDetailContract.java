/*
 * Pairs the BOM detail screen with its model. The model fetches one ProcessBomEntity, or deletes
 * it, from a String map of request parameters. The view offers setters for the title and for an
 * int material count.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessBomDetailContract {
    interface ProcessBomDetailView extends IView {
        /**
         * The BOM's material name becomes the title.
         */
        void setTitle(String goodName);

        void setMaterialCount(int materialCount);
    }

    interface ProcessBomDetailModel extends IModel {
        Observable<ProcessBomEntity> getProcessBomDetail(Map<String, String> map);

        /**
         * Deletion reports only a Boolean.
         */
        Observable<Boolean> deleteProcessBom(Map<String, String> map);
    }
}
