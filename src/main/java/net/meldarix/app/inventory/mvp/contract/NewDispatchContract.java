/*
 * Declares the new-dispatch screen. The model loads warehouse and apply details, goods and
 * material surplus, item matches, price and distribution configs, and creates or submits
 * dispatches, each from a parameter map. The view shows warehouse and apply details, is told when
 * data changes, and supplies the out-warehouse id and shop id.
 */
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

public interface NewDispatchContract {
    interface NewDispatchView extends IView {
        /**
         * Receives the result of getWarehouseDetail.
         */
        void showWarehouseDetail(WarehouseDetailEntity result);

        void showApplyDetail(ApplyDetailEntity result);

        void onDataChanged();

        /**
         * The view, not the model, holds the out-warehouse and its shop id.
         */
        String getWarehouseId();

        /**
         * Paired with getWarehouseId; the view holds both values.
         */
        String getShopId();
    }

    interface DispatchModel extends IModel {
        Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> params);

        /**
         * matchApplyItems and matchItems both yield MatchItem and take different parameters.
         */
        Observable<MatchItem> matchApplyItems(Map<String, String> params);

        Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> params);

        /**
         * Goods and material surpluses both yield GoodNumBean lists.
         */
        Observable<List<GoodNumBean>> getGoodsSurplus(Map<String, String> params);

        Observable<List<GoodNumBean>> getMaterialSurplus(Map<String, String> params);

        Observable<MatchItem> matchItems(Map<String, String> params);

        /**
         * Creating a dispatch and submitting an apply dispatch both yield QuickResponse.
         */
        Observable<QuickResponse> createDispatch(Map<String, String> params);

        Observable<QuickResponse> submitApplyDispatch(Map<String, String> hashMap);

        /**
         * Price distributions and distribution configs come back as lists of different entity
         * types.
         */
        Observable<List<PriceDistributionConfig>> getPriceDistributions(Map<String, String> hashMap);

        Observable<List<DistributionConfig>> getDistributionConfigs(Map<String, String> hashMap);
    }
}
