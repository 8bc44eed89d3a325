package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessBomDetail {
    interface ProcessBomDetailView extends IView {
        /**
         * The saved BOM's id comes back as a String.
         */
        void onBomSaved(String id);

        void onStatusChanged(int three);
    }

    interface ProcessBomDetailModel2 extends IModel {
        Observable<ProcessBomEntity> getProcessBomDetail(Map<String, String> map);

        /**
         * Deletion reports only a Boolean.
         */
        Observable<Boolean> deleteProcessBom(Map<String, String> map);
    }
}
