package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;

import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialManagerModel extends BaseModel implements MaterialManagerContract.Model {

    public MaterialManagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This runs on the ON_PAUSE lifecycle event named in its annotation. It only passes a fixed
     * message to c.a.a_2.a and releases nothing itself.
     */
    @android.arch.lifecycle.l(a = android.arch.lifecycle.c_2.a_2.ON_PAUSE)
    void onPause() {
        c.a.a_2.d("Release Resource", new Object[0]);
    }

    @Override
    public i_2<List<Picking>> getPickings() {
        // The picking list comes from ShopApi, not InventoryApiService.
        i_2<List<Picking>> observable = mRepositoryManager.obtainRetrofitService(ShopApi.class).getPickerList().flatMap(new ErrorFunctionHandle<List<Picking>>() {
            @Override
            public io.a.l<List<Picking>> onNext(i_2<List<Picking>> source) {
                return source;
            }
        });
        return observable;
    }
}
