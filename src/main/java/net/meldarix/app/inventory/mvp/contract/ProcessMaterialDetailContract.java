package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.HashMap;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ProcessMaterialDetailContract {
    interface ProcessMaterialDetailView extends IView {
    }

    interface ProcessMaterialDetailModel2 extends IModel {
        /**
         * Requires a HashMap rather than any Map.
         */
        i_2<ProcessBomLogDetailEntity> getProcessBomLogDetail(HashMap<String, String> map);
    }
}
