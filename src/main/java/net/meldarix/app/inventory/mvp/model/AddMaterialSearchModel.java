/*
 * Fetches the category list from CategoryApi and hands subscribers plain lists of
 * CategoryListEntity instead of response wrappers. The constructor passes the RepositoryManager up
 * to BaseModel, which supplies the repositoryManager field used to look up the service.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class AddMaterialSearchModel extends BaseModel implements AddMaterialSearchContract.AddMaterialSearchModel {

    public AddMaterialSearchModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<List<CategoryListEntity>> getCategoryList() {


        Observable<BaseResponse<List<CategoryListEntity>>> observable = repositoryManager.getService(CategoryApi.class).getCategoryList();

        return observable
                .flatMap(new ErrorFunctionHandle<List<CategoryListEntity>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<CategoryListEntity>> onNext(Observable<List<CategoryListEntity>> observable) {
                        return observable;
                    }
                });
    }

}
