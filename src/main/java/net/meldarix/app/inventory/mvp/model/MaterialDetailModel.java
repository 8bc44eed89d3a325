/*
 * Serves the material detail screen with two independent network reads: picking details filtered
 * by the caller's params, and the full category list. Each returns a list Observable wrapped by
 * ErrorFunctionHandle, whose override here returns its source unchanged. The two calls share no
 * state, so they can be made in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialDetailModel extends BaseModel implements MaterialDetailContract.Model {

    public MaterialDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The method returns before any request is sent; the call to the server happens when the
     * presenter subscribes.
     */
    @Override
    public Observable<List<PickingDetail>> getPickingDetails(Map<String,String> params) {

        // The params go to getDetailByOwner as given, and the results are not cached here.
        Observable<List<PickingDetail>> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class)
                .getDetailByOwner(params).flatMap(new ErrorFunctionHandle<List<PickingDetail>>() {
                    // Returning source unchanged means each emitted list reaches the caller
                    // without filtering or sorting here.
                    @Override
                    public io.reactivex.ObservableSource<List<PickingDetail>> onNext(Observable<List<PickingDetail>> source) {
                        return source;
                    }
                });

        return observable;
    }

    @Override
    public Observable<List<CategoryListEntity>> getCategoryList() {
        // getCategoryList takes no parameters, so every call requests the whole category list.
        Observable<List<CategoryListEntity>> observable = mRepositoryManager.obtainRetrofitService(CategoryApi.class)
                .getCategoryList().flatMap(new ErrorFunctionHandle<List<CategoryListEntity>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<CategoryListEntity>> onNext(Observable<List<CategoryListEntity>> source) {
                        return source;
                    }
                });
        return observable;
    }
}
