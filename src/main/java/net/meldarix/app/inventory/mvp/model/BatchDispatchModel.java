/*
 * Drives batch dispatch through CategoryApi. It loads a match list for several applications, looks
 * up price distribution configs by mids, and posts a combined dispatch record. All three methods
 * forward the caller's map and unwrap the BaseResponse through ErrorFunctionHandle, whose onNext
 * returns its input unchanged.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatch;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchResponse;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class BatchDispatchModel extends BaseModel implements BatchDispatchContract.BatchDispatchModel {

    public BatchDispatchModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Observable<BatchDispatch> getBatchDispatch(Map<String, String> map) {

        // getMultiApplicationMatchList returns one BatchDispatch payload for the whole request.
        Observable<BaseResponse<BatchDispatch>> observable = repositoryManager.getService(CategoryApi.class).getMultiApplicationMatchList(map);

        return observable
                .flatMap(new ErrorFunctionHandle<BatchDispatch>() {
                    @Override
                    public io.reactivex.ObservableSource<BatchDispatch> onNext(Observable<BatchDispatch> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<List<PriceDistributionConfig>> getPriceDistributionConfigs(Map<String, String> map) {

        // The mids travel in the map, and the whole List of PriceDistributionConfig is emitted as
        // one value.
        Observable<BaseResponse<List<PriceDistributionConfig>>> observable = repositoryManager.getService(CategoryApi.class).getDistributionByMids(map);

        return observable
                .flatMap(new ErrorFunctionHandle<List<PriceDistributionConfig>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<PriceDistributionConfig>> onNext(Observable<List<PriceDistributionConfig>> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BatchDispatchResponse> getBatchDispatchResponse(Map<String, String> map){

        // addMultDispatchRecord writes the batch, and its payload is a BatchDispatchResponse
        // rather than a Boolean, so callers read the outcome from that object.
        Observable<BaseResponse<BatchDispatchResponse>> observable = repositoryManager.getService(CategoryApi.class).addMultDispatchRecord(map);

        return observable
                .flatMap(new ErrorFunctionHandle<BatchDispatchResponse>() {
                    @Override
                    public io.reactivex.ObservableSource<BatchDispatchResponse> onNext(Observable<BatchDispatchResponse> observable) {
                        return observable;
                    }
                });

    }
}
