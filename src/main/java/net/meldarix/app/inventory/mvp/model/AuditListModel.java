/*
 * Supplies audit list data from two services: InventoryApiService for the audit search and the
 * warehouse list, and CategoryApi for distribution configs and for approving applications. Every
 * method flat-maps its BaseResponse through ErrorFunctionHandle with a pass-through onNext, so
 * callers receive only payloads. The methods share nothing but the inherited repositoryManager, so
 * they may be called in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class AuditListModel extends BaseModel implements AuditListContract.AuditListModel {

    public AuditListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Observable<AuditListEntity> getAuditList(Map<String, String> paraMap) {
        // The caller's filter map is passed to searchAuditApplications as is.
        Observable<BaseResponse<AuditListEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .searchAuditApplications(paraMap);

        return observable
                .flatMap(new ErrorFunctionHandle<AuditListEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<AuditListEntity> onNext(Observable<AuditListEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<List<WareHouseEntity>> getWareHouses() {

        // getWarehouseListForApply takes no parameters, so its result does not depend on the
        // filter passed to getAuditList.
        Observable<BaseResponse<List<WareHouseEntity>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getWarehouseListForApply();

        return observable
                .flatMap(new ErrorFunctionHandle<List<WareHouseEntity>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<WareHouseEntity>> onNext(Observable<List<WareHouseEntity>> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<List<DistributionConfig>> getDistributionConfigs() {

        // A new empty HashMap is sent on each call, so the distribution configs are always
        // requested with no parameters.
        Observable<BaseResponse<List<DistributionConfig>>> observable = repositoryManager.getService(CategoryApi.class)
                .getDistributionConfig(new HashMap<>());

        return observable
                .flatMap(new ErrorFunctionHandle<List<DistributionConfig>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<DistributionConfig>> onNext(Observable<List<DistributionConfig>> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<Boolean> submitAudit(Map<String, String> map) {

        // submitAudit posts the map to approveApplications on CategoryApi and emits the Boolean
        // payload, so a subscriber tests that value rather than a wrapper.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(CategoryApi.class)
                .approveApplications(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                        return observable;
                    }
                });

    }

}
