/*
 * Loads the invoicing goods list and looks up a goods item by barcode, both through
 * InventoryApiService. Each method flatMaps the BaseResponse through an ErrorFunctionHandle whose
 * onNext returns its input unchanged, so callers get the payload alone. The barcode lookup emits a
 * GoodInfoEntity, the same type that GoodsBatchListModel gets from getGoodsDetail, but it comes
 * from a different endpoint.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryScanAddModel extends BaseModel implements InventoryScanAddContract.InventoryScanAddModel {


    public InventoryScanAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The invoicing goods list (getInvoicingGoods), taking a Map.
     */
    @Override
    public Observable<SingleWarehouseBean> getSingleWarehouse(Map<String, String> params) {
        // This is the same endpoint as GoodsListModel.getSingleWarehouse, which takes a HashMap
        // instead.
        Observable<BaseResponse<SingleWarehouseBean>> observable = repositoryManager.getService(InventoryApiService.class)
                .getInvoicingGoods(params);

        return observable.flatMap(new ErrorFunctionHandle<SingleWarehouseBean>() {
            @Override
            public ObservableSource<SingleWarehouseBean> onNext(Observable<SingleWarehouseBean> observable) {
                return observable;
            }
        });
    }

    /**
     * Looks a barcode up with getGoodsByBarcode, the endpoint the scan screen also uses.
     */
    @Override
    public Observable<GoodInfoEntity> getGoodInfo(Map<String, String> params) {
        // The params map is forwarded unchanged, and nothing here reads or checks the barcode
        // itself.
        Observable<BaseResponse<GoodInfoEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsByBarcode(params);
        return observable.flatMap(new ErrorFunctionHandle<GoodInfoEntity>() {
            @Override
            public ObservableSource<GoodInfoEntity> onNext(Observable<GoodInfoEntity> observable) {
                return observable;
            }
        });
    }
}
