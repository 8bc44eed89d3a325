package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;
import io.a.l;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryListModel extends BaseModel implements InventoryListContract.InventoryListModel2 {


    public InventoryListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * isNew picks the endpoint: true calls getNewInventoryList and false calls getInventoryList.
     * Both yield an InventoryList from the same params.
     */
    @Override
    public i_2<InventoryList> getInventoryList(HashMap<String, String> params, boolean isNew) {
        if (isNew) {
            i_2<InventoryList> list = ApiHelper.getService(InventoryApiService.class)
                    .getNewInventoryList(params);
            return list.flatMap(new ErrorFunctionHandle<InventoryList>() {
                @Override
                public l<InventoryList> onNext(i_2<InventoryList> observable) {
                    // Returns the given stream unchanged.
                    return observable;
                }
            });
        }else {

            i_2<InventoryList> list = ApiHelper.getService(InventoryApiService.class)
                    .getInventoryList(params);
            return list.flatMap(new ErrorFunctionHandle<InventoryList>() {
                @Override
                public l<InventoryList> onNext(i_2<InventoryList> observable) {
                    return observable;
                }
            });
        }
    }
}
