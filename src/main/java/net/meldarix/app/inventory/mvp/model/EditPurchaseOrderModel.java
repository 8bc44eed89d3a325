/*
 * Saves and adds purchase orders, loads template content and order detail, and lists warehouses
 * and suppliers. The first three methods call CategoryApi and the last three call
 * InventoryApiService. Each method gets its service from the inherited repository manager on every
 * call. Each one flatMaps the BaseResponse through an ErrorFunctionHandle whose onNext override
 * returns its input unchanged, so callers receive only the payload. No state is shared, so the
 * methods can be called in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * 创建采购单
 */
public class EditPurchaseOrderModel extends BaseModel implements ApplyPurchaseContract.ApplyPurchaseModel {


    public EditPurchaseOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Despite its name, this sends params to CategoryApi.savePurchaseTemplate and emits the String
     * payload that the service returns.
     */
    @Override
    public Observable<String> getPurchaseNo(Map<String, String> params) {
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class)
                .savePurchaseTemplate(params);
        return observable.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    /**
     * Sends params to CategoryApi.addPurchaseOrder and emits the String payload; the endpoint is
     * the add-order call, whatever the method name says.
     */
    @Override
    public Observable<String> getPurchaseRemark(Map<String, String> params) {
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class)
                .addPurchaseOrder(params);

        return observable.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });

    }

    /**
     * Calls CategoryApi.getPurchaseTemplateContent and emits only the nested ContentBean, not a
     * full ApplyPurchaseDetailEntity.
     */
    @Override
    public Observable<ApplyPurchaseDetailEntity.ContentBean> getPurchaseContent(Map<String, String> params) {
        Observable<BaseResponse<ApplyPurchaseDetailEntity.ContentBean>> observable = repositoryManager.getService(CategoryApi.class)
                .getPurchaseTemplateContent(params);
        return observable.flatMap(new ErrorFunctionHandle<ApplyPurchaseDetailEntity.ContentBean>() {
            @Override
            public ObservableSource<ApplyPurchaseDetailEntity.ContentBean> onNext(Observable<ApplyPurchaseDetailEntity.ContentBean> observable) {
                return observable;
            }
        });
    }

    /**
     * 获取采购单详情
     *
     * @param map 请求参数
     */
    @Override
    public Observable<ApplyPurchaseDetailEntity> getPurchaseDetail(Map<String, String> map) {
        // Unlike the three template and order calls above, the detail comes from
        // InventoryApiService.getPurchaseOrderDetail, a different service interface from the one
        // that saves and adds.
        Observable<BaseResponse<ApplyPurchaseDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getPurchaseOrderDetail(map);
        return observable.flatMap(new ErrorFunctionHandle<ApplyPurchaseDetailEntity>() {
            @Override
            public ObservableSource<ApplyPurchaseDetailEntity> onNext(Observable<ApplyPurchaseDetailEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * 获取商品单位列表
     */
    @Override
    public Observable<List<Ware>> getWares() {
        // Uses the same warehouseList endpoint as IncomingGoodsModel.getWareList, with no parameters.
        Observable<BaseResponse<List<Ware>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getWarehouseList();
        // Each call invokes getWarehouseList again, and the model does not store the previous
        // result.
        return observable.flatMap(new ErrorFunctionHandle<List<Ware>>() {
            @Override
            public ObservableSource<List<Ware>> onNext(Observable<List<Ware>> observable) {
                return observable;
            }
        });
    }

    /**
     * 获取供应商列表
     */
    @Override
    public Observable<List<Suppier>> getSuppliers() {
        // The supplier list also takes no parameters. As with getWares, the result is not kept
        // here, so a caller that needs it again must call again.
        Observable<BaseResponse<List<Suppier>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getSupplierList();
        return observable.flatMap(new ErrorFunctionHandle<List<Suppier>>() {
            @Override
            public ObservableSource<List<Suppier>> onNext(Observable<List<Suppier>> observable) {
                return observable;
            }
        });
    }
}
