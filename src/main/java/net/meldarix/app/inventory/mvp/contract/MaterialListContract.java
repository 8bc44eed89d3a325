package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialListContract {
    interface View extends IView {
        /**
         * Ticks the write-zero checkbox as a loaded template says.
         */
        void setUpdateZero(boolean updateZero);

        void stopRefresh();

        void startRefresh();

        /**
         * The commit button's label, with the picked count.
         */
        void setConfirmText(String text);

        void resetState();
    }

    interface Model extends IModel {
        /**
         * Submit, add and overwrite each yield a String, not an entity.
         */
        Observable<String> submitInventory(HashMap<String, String> params);

        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params);

        Observable<List<MateriaDetail>> getTemplateMaterials(HashMap<String, String> params);

        /**
         * The parameter named e holds request parameters like the other methods' maps.
         */
        Observable<InventoryLogEntity> getInventoryLog(Map<String, String> e);

        Observable<String> addTemplate(Map<String, String> params);

        Observable<String> overwriteTemplate(Map<String, String> params);
    }
}
