/*
 * Reads a purchase-order detail and sends two state changes, all through InventoryApiService. Only
 * the detail read goes through ErrorFunctionHandle. The confirm and cancel calls hand back the raw
 * BaseResponse<Boolean>, so their callers must check the envelope themselves.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for the detail of a purchase order, plus putting it into stock (confirm) and changing its
 * state (cancel), all through InventoryApiService.
 */
public class PurchaseDetailModel extends BaseModel implements PurchaseDetailContract.PurchaseDetailModel {

    public PurchaseDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ApplyPurchaseDetailEntity> getApplyPurchaseDetail(Map<String, String> parms) {
        final Observable<BaseResponse<ApplyPurchaseDetailEntity>> dispatch = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getPurchaseOrderDetail(parms);
        // The detail request is the only one in this class whose payload is unwrapped by
        // ErrorFunctionHandle; the onNext override adds no step of its own.
        return dispatch.flatMap(new ErrorFunctionHandle<ApplyPurchaseDetailEntity>() {
            @Override
            public ObservableSource<ApplyPurchaseDetailEntity> onNext(Observable<ApplyPurchaseDetailEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<BaseResponse<Boolean>> confirmPurchaseDetail(Map<String, String> parms) {
        // Returned without flatMap or ErrorFunctionHandle, so the BaseResponse reaches the
        // presenter as the service sent it. Adding the wrapping would change the contract's return
        // type.
        return mRepositoryManager.obtainRetrofitService(InventoryApiService.class).putPurchaseOrderStorage(parms);
    }

    @Override
    public Observable<BaseResponse<Boolean>> cancelPurchaseDetail(Map<String, String> parms) {
        // Returns the same raw envelope as confirmPurchaseDetail but calls
        // editPurchaseOrderStatus. Whatever status that call expects comes only from the caller's
        // map.
        return mRepositoryManager.obtainRetrofitService(InventoryApiService.class).editPurchaseOrderStatus(parms);
    }
}
