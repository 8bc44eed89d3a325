/*
 * Gives the batch info screen a goods item's details and its batch list, both from
 * InventoryApiService. Each method gets the service through the inherited repository manager. Each
 * one flatMaps the BaseResponse through an ErrorFunctionHandle whose onNext returns its input
 * unchanged. The two requests are independent, so a screen that needs both can make them in either
 * order and combine the results itself.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.BatchInfoResponse;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class GoodsBatchListModel extends BaseModel implements BatchInfoContract.BatchInfoModel {


    public GoodsBatchListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取商品信息
     */
    @Override
    public Observable<GoodInfoEntity> getGoodInfo(Map<String, String> params) {
        Observable<BaseResponse<GoodInfoEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsDetail(params);
        return observable.flatMap(new ErrorFunctionHandle<GoodInfoEntity>() {
            @Override
            public ObservableSource<GoodInfoEntity> onNext(Observable<GoodInfoEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * Batches come from getGoodsBatch, a different endpoint from the details call above. They are
     * emitted as a single BatchInfoResponse, not as a list.
     */
    @Override
    public Observable<BatchInfoResponse> getBatchInfo(Map<String, String> params) {
        Observable<BaseResponse<BatchInfoResponse>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsBatch(params);
        return observable.flatMap(new ErrorFunctionHandle<BatchInfoResponse>() {
            @Override
            public ObservableSource<BatchInfoResponse> onNext(Observable<BatchInfoResponse> observable) {
                return observable;
            }
        });
    }
}
