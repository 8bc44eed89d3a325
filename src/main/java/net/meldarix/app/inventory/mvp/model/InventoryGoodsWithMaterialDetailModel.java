/*
 * Fetches the detail of one stock-check log from InventoryApiService.getCheckInventoryLogDetail.
 * The BaseResponse is flatMapped through an ErrorFunctionHandle whose onNext returns its input
 * unchanged, so the caller receives an InventoryLogDetail. The class keeps no state, and onDestroy
 * only forwards to BaseModel.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryGoodsWithMaterialDetailModel extends BaseModel implements InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel {


    public InventoryGoodsWithMaterialDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Any cleanup added here should keep the super call, so that BaseModel's teardown still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取盘点详情
     */
    @Override
    public Observable<InventoryLogDetail> getInventoryLogDetail(Map<String, String> params) {
        // The params go to getCheckInventoryLogDetail as given; nothing here checks for required keys.
        Observable<BaseResponse<InventoryLogDetail>> observable = repositoryManager.getService(
                        InventoryApiService.class)
                        .getCheckInventoryLogDetail(params);
        // flatMap emits one InventoryLogDetail per response, and this class neither checks nor
        // changes the payload.
        return observable.flatMap(new ErrorFunctionHandle<InventoryLogDetail>() {
            @Override
            public ObservableSource<InventoryLogDetail> onNext(Observable<InventoryLogDetail> observable) {
                return observable;
            }
        });
    }
}
