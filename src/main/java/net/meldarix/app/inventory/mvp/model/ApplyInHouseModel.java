/*
 * Backs an application template form with CategoryApi calls that add, edit and read templates and
 * that submit or edit an application. It adds one InventoryApiService read of an existing
 * application. Each method forwards its map unchanged and flat-maps the BaseResponse through
 * ErrorFunctionHandle, whose onNext here returns the Observable it receives, so the caller sees
 * only the payload. Four methods yield a String payload, getTemplateInfo yields a TemplateInfo,
 * and getApplyDetail yields an ApplyDetailEntity.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class ApplyInHouseModel extends BaseModel implements ApplyTemplateContract.ApplyTemplateModel {

    public ApplyInHouseModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<String> getApplyTitle(Map<String, String> map) {
        // getApplyTitle posts the map to addApplicationTemplate and emits the String payload of
        // that response.
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class).addApplicationTemplate(map);

        return observable
                .flatMap(new ErrorFunctionHandle<String>() {
                    @Override
                    public io.reactivex.ObservableSource<String> onNext(Observable<String> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<String> getApplyNo(Map<String, String> map) {
        // getApplyNo posts to editApplicationTemplate and, like getApplyTitle, emits a String.
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class).editApplicationTemplate(map);

        return observable
                .flatMap(new ErrorFunctionHandle<String>() {
                    @Override
                    public io.reactivex.ObservableSource<String> onNext(Observable<String> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<String> getApplyRemark(Map<String, String> map) {

        // getApplyRemark is the method that reaches the submitApplication endpoint.
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class).submitApplication(map);

        return observable
                .flatMap(new ErrorFunctionHandle<String>() {
                    @Override
                    public io.reactivex.ObservableSource<String> onNext(Observable<String> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<String> getApplyType(Map<String, String> map) {

        // getApplyType reaches the editApplication endpoint.
        Observable<BaseResponse<String>> observable = repositoryManager.getService(CategoryApi.class).editApplication(map);

        return observable
                .flatMap(new ErrorFunctionHandle<String>() {
                    @Override
                    public io.reactivex.ObservableSource<String> onNext(Observable<String> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<TemplateInfo> getTemplateInfo(Map<String, String> map) {

        // Loads a stored template as TemplateInfo through getApplicationTemplate.
        Observable<BaseResponse<TemplateInfo>> observable = repositoryManager.getService(CategoryApi.class).getApplicationTemplate(map);

        return observable
                .flatMap(new ErrorFunctionHandle<TemplateInfo>() {
                    @Override
                    public io.reactivex.ObservableSource<TemplateInfo> onNext(Observable<TemplateInfo> observable) {
                        return observable;
                    }
                });

    }

    @Override
    public Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> map) {
        // This is identical to ApplyDetailModel.getApplyDetail: the same getApplication endpoint
        // and the same unwrapping.
        Observable<BaseResponse<ApplyDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class).getApplication(map);

        return observable
                .flatMap(new ErrorFunctionHandle<ApplyDetailEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyDetailEntity> onNext(Observable<ApplyDetailEntity> observable) {
                        return observable;
                    }
                });
    }
}
