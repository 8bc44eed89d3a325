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
        /**
         * A processing run or a template was saved: the screen closes.
         */
        default void onSaveFinished() {
            killMyself();
        }

        /**
         * The template's BOMs are on their way; their rows arrive through the adapter.
         */
        default void onTemplateLoaded() {
        }
    }

    interface ProcessMaterialModel extends IModel {
        /**
         * Takes no parameters.
         */
        Observable<List<Ware>> getWarehouses();
        Observable<List<ProcessBomEntity>> getBomsByIds(Map<String, String> params);

        Observable<ProcessTemplate> getTemplate(Map<String, String> map);

        /**
         * Creating and updating templates and submitting a run all yield a String.
         */
        Observable<String> createTemplate(Map<String, String> map);

        Observable<String> createProcess(Map<String, String> map);

        Observable<String> updateTemplate(Map<String, String> params);
    }
}
