/*
 * Loads goods inventory through InventoryApiService.getGoodsInventoryList for a map the caller
 * builds, and emits InventorGoods payloads with the response wrapper removed.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.InventorGoods;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class BatchInventoryGoodsListModel extends BaseModel implements InventorGoodsContract.InventorGoodsModel {

    public BatchInventoryGoodsListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<InventorGoods> getInventorGoods(Map<String, String> map) {

        Observable<BaseResponse<InventorGoods>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodsInventoryList(map);

        // Flat-mapping through ErrorFunctionHandle drops the BaseResponse wrapper. The onNext
        // override forwards the Observable untouched, so any filtering of the goods is left to the
        // caller.
        return observable
                .flatMap(new ErrorFunctionHandle<InventorGoods>() {
                    @Override
                    public io.reactivex.ObservableSource<InventorGoods> onNext(Observable<InventorGoods> observable) {
                        return observable;
                    }
                });
    }
}
