package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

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
        i_2<List<Ware>> getWarehouseList();
        i_2<List<ProcessBomEntity>> getProcessBomList(Map<String, String> params);

        i_2<ProcessTemplate> getProcessTemplate(Map<String, String> map);

        /**
         * Saving, submitting and deleting templates all yield a String.
         */
        i_2<String> saveProcessTemplate(Map<String, String> map);

        i_2<String> submitProcess(Map<String, String> map);

        i_2<String> deleteProcessTemplate(Map<String, String> params);
    }
}
