package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessMaterialContract {
    interface ProcessMaterialView extends IView {
    }

    interface ProcessMaterialModel2 extends IModel {
        /**
         * Takes no parameters.
         */
        Observable<List<Ware>> getWarehouseList();
        Observable<List<ProcessBomEntity>> getProcessBomList(Map<String, String> params);

        Observable<ProcessTemplate> getProcessTemplate(Map<String, String> map);

        /**
         * Saving, submitting and deleting templates all yield a String.
         */
        Observable<String> saveProcessTemplate(Map<String, String> map);

        Observable<String> submitProcess(Map<String, String> map);

        Observable<String> deleteProcessTemplate(Map<String, String> params);
    }
}
