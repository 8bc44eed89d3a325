/*
 * Handles batch stock-taking of goods through InventoryApiService: it sets goods inventory in
 * batch, adds and edits inventory goods templates, reads stock by goods ids, and reads a saved
 * template. Each method gets the service from the inherited repository manager. Each one flatMaps
 * the BaseResponse through an ErrorFunctionHandle whose onNext returns its input unchanged, so
 * callers see only the payload. Three of the five methods emit a String payload, and the class
 * keeps no state between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class GoodBatchInventoryModel extends BaseModel implements InventoryGoodsContract.InventoryGoodsModel {


    public GoodBatchInventoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Despite its name, this sends params to batchSetGoodsInventory and emits the String that the
     * service returns.
     */
    @Override
    public Observable<String> getInventoryNo(Map<String, String> params) {
        Observable<BaseResponse<String>> observable = repositoryManager.getService(InventoryApiService.class)
                .batchSetGoodsInventory(params);
        return observable.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    /**
     * Adds an inventory goods template through addInventoryGoodsTemplate; the emitted String is
     * whatever payload the service returns for the add.
     */
    @Override
    public Observable<String> getInventoryRemark(Map<String, String> params) {
        Observable<BaseResponse<String>> observable = repositoryManager.getService(InventoryApiService.class)
                .addInventoryGoodsTemplate(params);
        return observable.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    /**
     * Edits a template through editInventoryGoodsTemplate, sending the caller's params map
     * unchanged.
     */
    @Override
    public Observable<String> getInventoryStatus(Map<String, String> params) {
        Observable<BaseResponse<String>> observable = repositoryManager.getService(InventoryApiService.class)
                .editInventoryGoodsTemplate(params);
        return observable.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    /**
     * Fetches stock rows through getGoodsInventoryListByGids. The rows come in the order the
     * service emits them, because nothing here sorts or filters them.
     */
    @Override
    public Observable<List<InventoryGoodsEntity>> getInventoryGoods(Map<String, String> params) {
        Observable<BaseResponse<List<InventoryGoodsEntity>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsInventoryListByGids(params);
        return observable.flatMap(new ErrorFunctionHandle<List<InventoryGoodsEntity>>() {
            @Override
            public ObservableSource<List<InventoryGoodsEntity>> onNext(Observable<List<InventoryGoodsEntity>> observable) {
                return observable;
            }
        });
    }

    /**
     * Reads a saved template through getInventoryGoodsTemplate and emits it as an
     * InventoryLogEntity, whatever the method name suggests.
     */
    @Override
    public Observable<InventoryLogEntity> getInventoryLog(Map<String, String> params) {
        Observable<BaseResponse<InventoryLogEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getInventoryGoodsTemplate(params);
        return observable.flatMap(new ErrorFunctionHandle<InventoryLogEntity>() {
            @Override
            public ObservableSource<InventoryLogEntity> onNext(Observable<InventoryLogEntity> observable) {
                return observable;
            }
        });
    }
}
