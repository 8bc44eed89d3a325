package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;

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

/**
 * The two calls are independent and use different services: picking details come from
 * InventoryApiService and categories from CategoryApi.
 */
public class MaterialDetailModel extends BaseModel implements MaterialDetailContract.Model {

    public MaterialDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public i_2<List<PickingDetail>> getPickingDetails(Map<String,String> params) {

        // The params go to getPickingDetails as given, and the results are not cached here.
        i_2<List<PickingDetail>> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class)
                .getPickingDetails(params).flatMap(new ErrorFunctionHandle<List<PickingDetail>>() {
                    @Override
                    public io.a.l<List<PickingDetail>> onNext(i_2<List<PickingDetail>> source) {
                        return source;
                    }
                });

        return observable;
    }

    @Override
    public i_2<List<CategoryListEntity>> getCategories() {
        // getCategories takes no parameters, so every call requests the whole category list.
        i_2<List<CategoryListEntity>> observable = mRepositoryManager.obtainRetrofitService(CategoryApi.class)
                .getCategoryList().flatMap(new ErrorFunctionHandle<List<CategoryListEntity>>() {
                    @Override
                    public io.a.l<List<CategoryListEntity>> onNext(i_2<List<CategoryListEntity>> source) {
                        return source;
                    }
                });
        return observable;
    }
}
