/*
 * Supports receiving goods through InventoryApiService: it loads a warehouse's detail, the
 * dispatched goods or materials to receive, and the warehouse list, and it submits the received
 * items. Four of the five methods flatMap the BaseResponse through an ErrorFunctionHandle whose
 * onNext returns its input unchanged, so callers get only the payload. submitIncoming is the
 * exception: it returns the BaseResponse itself, and its caller handles the wrapper. No state is
 * shared between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class IncomingGoodsModel extends BaseModel implements IncomingGoodsContract.IncomingGoodsModelContract {


    public IncomingGoodsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads one warehouse through getWarehouse, sending the caller's params as given.
     */
    @Override
    public Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> params) {
        Observable<BaseResponse<WarehouseDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getWarehouse(params);
        return observable.flatMap(new ErrorFunctionHandle<WarehouseDetailEntity>() {
            @Override
            public ObservableSource<WarehouseDetailEntity> onNext(Observable<WarehouseDetailEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * The goods to receive come from getDispatchGoodsList and are emitted as a single
     * IncomingGoodsEntity.
     */
    @Override
    public Observable<IncomingGoodsEntity> getIncomingGoods(Map<String, String> params) {
        Observable<BaseResponse<IncomingGoodsEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getDispatchGoodsList(params);
        return observable.flatMap(new ErrorFunctionHandle<IncomingGoodsEntity>() {
            @Override
            public ObservableSource<IncomingGoodsEntity> onNext(Observable<IncomingGoodsEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * Returns the same IncomingGoodsEntity type as getIncomingGoods, but from the material endpoint.
     */
    @Override
    public Observable<IncomingGoodsEntity> getShipmentGoods(Map<String, String> params) {
        Observable<BaseResponse<IncomingGoodsEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getDispatchMaterialList(params);
        return observable.flatMap(new ErrorFunctionHandle<IncomingGoodsEntity>() {
            @Override
            public ObservableSource<IncomingGoodsEntity> onNext(Observable<IncomingGoodsEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * Sends params to submitDispatchItem, and the IncomingEntity stays inside the BaseResponse, so
     * the caller must unwrap it. Routing this call through ErrorFunctionHandle would change the
     * declared return type, and the contract would have to change with it.
     */
    @Override
    public Observable<BaseResponse<IncomingEntity>> submitIncoming(Map<String, String> params) {
        return repositoryManager.getService(InventoryApiService.class)
                .submitDispatchItem(params);
    }

    /**
     * Calls the service's getWarehouseList, the same endpoint EditPurchaseOrderModel uses, with no
     * parameters.
     */
    @Override
    public Observable<List<Ware>> getWareList() {
        // The full list is requested on each call; nothing here keeps it between calls.
        Observable<BaseResponse<List<Ware>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getWarehouseList();
        return observable.flatMap(new ErrorFunctionHandle<List<Ware>>() {
            @Override
            public ObservableSource<List<Ware>> onNext(Observable<List<Ware>> observable) {
                return observable;
            }
        });
    }
}
