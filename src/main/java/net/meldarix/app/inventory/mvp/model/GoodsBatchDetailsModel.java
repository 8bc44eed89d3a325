/*
 * Loads one goods item's details for the goods info screen by sending the caller's params to
 * InventoryApiService.getGoodsDetail. The BaseResponse is flatMapped through an
 * ErrorFunctionHandle whose onNext returns its input unchanged, so the caller receives a
 * GoodInfoEntity stream. GoodsBatchListModel.getGoodInfo uses the same endpoint, and this class
 * keeps no state.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class GoodsBatchDetailsModel extends BaseModel implements GoodInfoContract.GoodInfoModel {

    /**
     * There is no onDestroy override here, so BaseModel's own teardown applies as is.
     */
    public GoodsBatchDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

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
}
