/*
 * Supplies a purchase-order list screen. It fetches orders from one of two ProcessBomApi list
 * endpoints, fetches purchase templates, and deletes through deleteTemplate. Every call returns
 * its bare payload after ErrorFunctionHandle, and no state is kept between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class PurchaseOrderListModel extends BaseModel implements PurchaseOrderListContract.PurchaseOrderListModel {
    public PurchaseOrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PurchaseOrderListEntity> getPurchaseOrderList(HashMap<String, String> params, boolean isPurchasingManagement) {

        // Declared without a value. The if/else below assigns it on both branches, so it is always
        // set before flatMap.
        Observable<BaseResponse<PurchaseOrderListEntity>> request;
        // The flag picks the endpoint, and both receive the same HashMap. For example,
        // getPurchaseOrderList(params, true) calls getPurchaseOrderReviewList, while false calls
        // getPurchaseOrderList. Both return BaseResponse<PurchaseOrderListEntity>, so one flatMap
        // serves either branch.
        if (isPurchasingManagement) {
            request = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getPurchaseOrderReviewList(params);
        } else {
            request = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getPurchaseOrderList(params);
        }
        return request.flatMap(new ErrorFunctionHandle<PurchaseOrderListEntity>() {
            @Override
            public ObservableSource<PurchaseOrderListEntity> onNext(Observable<PurchaseOrderListEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<PurchaseTemplatesEntity>> getPurchaseTemplates() {
        // Takes no parameters, so nothing from the caller shapes this template request.
        final Observable<BaseResponse<List<PurchaseTemplatesEntity>>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getPurchaseTemplates();
        return upResult.flatMap(new ErrorFunctionHandle<List<PurchaseTemplatesEntity>>() {
            @Override
            public ObservableSource<List<PurchaseTemplatesEntity>> onNext(Observable<List<PurchaseTemplatesEntity>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<Boolean> deletePurchaseOrder(HashMap<String, String> params) {
        // Shared with ProcessListMaterialModel. Both call ProcessBomApi.deleteTemplate with a
        // HashMap.
        final Observable<BaseResponse<Boolean>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).deleteTemplate(params);
        // The Boolean payload is left for the presenter to interpret. Nothing here checks it.
        return upResult.flatMap(new ErrorFunctionHandle<Boolean>() {
            @Override
            public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                return observable;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
