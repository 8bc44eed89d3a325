/*
 * Batch dispatch contract: from string maps, the model loads a BatchDispatch, sends a request that
 * yields a BatchDispatchResponse, and fetches price distribution configs. The view has separate
 * callbacks for the entity list before dispatch and for the list once the result arrives, so one
 * List<BatchDispatchEntity> type serves both stages.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.BatchDispatch;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchResponse;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface BatchDispatchContract {

    public interface BatchDispatchView extends IView {

        void showBatchDispatch(List<BatchDispatchEntity> data);

        void showBatchDispatchResult(List<BatchDispatchEntity> data);

        /**
         * Receives the list emitted by getPriceDistributionConfigs.
         */
        void showPriceDistributionConfigs(List<PriceDistributionConfig> priceDistributionConfigs);
    }

    public interface BatchDispatchModel extends IModel {
        Observable<BatchDispatch> getBatchDispatch(Map<String, String> map);

        Observable<BatchDispatchResponse> getBatchDispatchResponse(Map<String, String> body);

        Observable<List<PriceDistributionConfig>> getPriceDistributionConfigs(Map<String, String> body);
    }

}
