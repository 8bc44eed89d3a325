/*
 * Loads the invoicing goods list and the quantity of each goods item from InventoryApiService for
 * the single-warehouse view. Both methods unwrap the BaseResponse by flatMapping it through an
 * ErrorFunctionHandle whose onNext override returns its input unchanged. No state is kept, so the
 * list and the quantities arrive as separate streams that the caller must match up.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * 这里是单仓库model层
 */
public class GoodsListModel extends BaseModel implements SingleWarehouseContract.SingleWarehouseModel {


    public GoodsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Takes a HashMap rather than a Map because the contract method it overrides declares one;
     * InventoryScanAddModel calls the same getInvoicingGoods with a Map.
     */
    @Override
    public Observable<SingleWarehouseBean> getSingleWarehouse(HashMap<String, String> params) {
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
     * InventoryEditModel.getGoodsNum uses this same getGoodsNum endpoint, and the whole list is
     * emitted as one item.
     */
    @Override
    public Observable<List<GoodNumBean>> getGoodNums(Map<String, String> params) {
        Observable<BaseResponse<List<GoodNumBean>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsNum(params);
       return observable.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public ObservableSource<List<GoodNumBean>> onNext(Observable<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }
}
