/*
 * Saves shelf inventory and reads goods quantities for the inventory edit screen, both through
 * InventoryApiService. saveInventory chooses one of two write endpoints with its isAdd flag, and
 * getGoodsNum reads counts. Each flatMaps the BaseResponse through an ErrorFunctionHandle whose
 * onNext returns its input unchanged. No state is kept, so a save and a count read can be made in
 * any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryEditModel extends BaseModel implements InventoryEditContract.InventoryEditModel {


    public InventoryEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * isAdd true creates a record via addShelvesInventory; false sends the same params to
     * storageAndShelve. The Boolean result is passed on as the service emits it.
     */
    @Override
    public Observable<Boolean> saveInventory(HashMap<String, String> params, boolean isAdd) {
        // The service is looked up once here and shared by both branches below.
        InventoryApiService apiService = repositoryManager.getService(
                InventoryApiService.class);
        if (isAdd) {
            Observable<BaseResponse<Boolean>> observable = apiService.addShelvesInventory(params);
            return observable.flatMap(new ErrorFunctionHandle<Boolean>() {
                @Override
                public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                    return observable;
                }
            });
        }else {
            Observable<BaseResponse<Boolean>> observable = apiService.storageAndShelve(params);
            return observable.flatMap(new ErrorFunctionHandle<Boolean>() {
                @Override
                public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                    return observable;
                }
            });
        }
    }

    /**
     * Same getGoodsNum endpoint that GoodsListModel uses, taking a plain Map.
     */
    @Override
    public Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> params) {
        Observable<BaseResponse<List<GoodNumBean>>> observable = repositoryManager.getService(
                InventoryApiService.class).getGoodsNum(params);
        // The whole List of GoodNumBean is emitted as one item, not one emission per bean.
        return observable.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public ObservableSource<List<GoodNumBean>> onNext(Observable<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }

}
