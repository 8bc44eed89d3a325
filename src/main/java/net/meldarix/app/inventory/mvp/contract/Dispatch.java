package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.QuickResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface Dispatch {
    interface NewDispatchView extends IView {
        void showWarehouseDetail(WarehouseDetailEntity result);

        void showApplyDetail(ApplyDetailEntity result);

        void onSubmitSuccess();

        /**
         * The view, not the model, holds the outgoing and incoming warehouse ids.
         */
        String getOutWarehouseId();

        String getInWarehouseId();
    }

    /**
     * Every request takes a String map. Plain and price matching share MatchItem, and quick
     * dispatch and quick apply share QuickResponse.
     */
    interface DispatchModel extends IModel {
        Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> params);

        Observable<MatchItem> getMatchItem(Map<String, String> params);

        Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> params);

        /**
         * Goods numbers and applied goods numbers both yield GoodNumBean lists.
         */
        Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> params);

        Observable<List<GoodNumBean>> getApplyGoodsNum(Map<String, String> params);

        Observable<MatchItem> getPriceMatchItem(Map<String, String> params);

        Observable<QuickResponse> quickDispatch(Map<String, String> params);

        Observable<QuickResponse> quickApply(Map<String, String> hashMap);

        /**
         * The price and plain distribution configs come back as separate list types.
         */
        Observable<List<PriceDistributionConfig>> getPriceDistributionConfig(Map<String, String> hashMap);

        Observable<List<DistributionConfig>> getDistributionConfig(Map<String, String> hashMap);
    }
}
