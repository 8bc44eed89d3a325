/*
 * Serves two inventory queries through InventoryApiService: a single warehouse record for a goods
 * query, and a list of goods counts. Both take a map the caller builds and pass it through
 * untouched. Both drop the BaseResponse wrapper the same way, by flat-mapping through
 * ErrorFunctionHandle with an onNext that returns its input. The methods share nothing but the
 * repositoryManager inherited from BaseModel, so they can be called in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class AddShopGoodsModel extends BaseModel implements AddShopGoodsContract.Model {

    public AddShopGoodsModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<SingleWarehouseBean> getSingleWarehouse(Map<String, String> paraMap) {


        // getSingleWarehouse is backed by the getInvoicingGoods endpoint, so the map must carry
        // that endpoint's parameters. The result is one SingleWarehouseBean, not a list.
        Observable<BaseResponse<SingleWarehouseBean>> observable = repositoryManager.getService(InventoryApiService.class)
                .getInvoicingGoods(paraMap);

        return observable
                .flatMap(new ErrorFunctionHandle<SingleWarehouseBean>() {
                    @Override
                    public io.reactivex.ObservableSource<SingleWarehouseBean> onNext(Observable<SingleWarehouseBean> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> paraMap) {

        Observable<BaseResponse<List<GoodNumBean>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsNum(paraMap);


        // The unwrapping matches getSingleWarehouse, but here the payload is a List, so
        // subscribers receive List<GoodNumBean> values rather than single items.
        return observable
                .flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<GoodNumBean>> onNext(Observable<List<GoodNumBean>> observable) {
                        return observable;
                    }
                });
    }

}
