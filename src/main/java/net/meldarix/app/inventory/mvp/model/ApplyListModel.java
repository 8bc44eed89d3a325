/*
 * Queries the application list through InventoryApiService.searchApplicationsList with a filter
 * map the caller builds. It emits ApplyListEntity payloads after flat-mapping the BaseResponse
 * through ErrorFunctionHandle.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class ApplyListModel extends BaseModel implements ApplyListContract.ApplyListModel {

    public ApplyListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<ApplyListEntity> getApplyList(Map<String, String> map) {

        Observable<BaseResponse<ApplyListEntity>> observable = repositoryManager.getService(InventoryApiService.class).searchApplicationsList(map);

        // The onNext override returns its Observable as is, so the unwrapped ApplyListEntity is
        // what the presenter subscribes to. Nothing here alters the search parameters.
        return observable
                .flatMap(new ErrorFunctionHandle<ApplyListEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyListEntity> onNext(Observable<ApplyListEntity> observable) {
                        return observable;
                    }
                });
    }
}
