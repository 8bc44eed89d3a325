package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialListContract {
    interface MaterialListView extends IView {
        /**
         * Tells the view whether a check is under way.
         */
        void setCheckStarted(boolean startCheck);

        void onRefreshFinished();

        void onLoadMoreFinished();

        /**
         * sourceId arrives as a String.
         */
        void onSourceIdReceived(String sourceId);

        void onSubmitSuccess();
    }

    interface MaterialListModel extends IModel {
        /**
         * Submit, start and save each yield a String, not an entity.
         */
        Observable<String> submitInventory(HashMap<String, String> params);

        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params);

        Observable<List<MateriaDetail>> getMaterialDetails(HashMap<String, String> params);

        /**
         * The parameter named e holds request parameters like the other methods' maps.
         */
        Observable<InventoryLogEntity> getInventoryLog(HashMap<String, String> e);

        Observable<String> startInventory(HashMap<String, String> params);

        Observable<String> saveInventory(HashMap<String, String> params);
    }
}
