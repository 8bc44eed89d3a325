/*
 * Loads the inventory log list, using the isNew flag to choose the shelf check log list or the
 * storage-and-shelve log list. Both branches get InventoryApiService through the inherited
 * repository manager. Both flatMap the BaseResponse through an ErrorFunctionHandle whose onNext
 * returns its input unchanged, so both emit an InventoryList.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryListModel extends BaseModel implements InventoryListContract.InventoryListModel {


    public InventoryListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Observable<InventoryList> getInventoryList(HashMap<String, String> params, boolean isNew) {
        // When isNew is true, this uses getCheckShelfLogList, the list counterpart of the shelf
        // check detail that InventoryDetailModel reads; when it is false, it uses
        // getStorageNShelveLogList with the same params.
        if (isNew) {
            Observable<BaseResponse<InventoryList>> list = repositoryManager.getService(InventoryApiService.class)
                    .getCheckShelfLogList(params);
            return list.flatMap(new ErrorFunctionHandle<InventoryList>() {
                @Override
                public ObservableSource<InventoryList> onNext(Observable<InventoryList> observable) {
                    return observable;
                }
            });
        }else {

            Observable<BaseResponse<InventoryList>> list = repositoryManager.getService(InventoryApiService.class)
                    .getStorageNShelveLogList(params);
            return list.flatMap(new ErrorFunctionHandle<InventoryList>() {
                @Override
                public ObservableSource<InventoryList> onNext(Observable<InventoryList> observable) {
                    return observable;
                }
            });
        }
    }
}
