/*
 * Serves a screen of processing-material records with three requests: a list read, a template read
 * and a delete. Each goes through ProcessBomApi and comes back as a bare payload after
 * ErrorFunctionHandle. The model keeps no fields, so the calls do not depend on each other's
 * order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for the processing material list. It fetches the list, fetches the templates and deletes
 * one, all through ProcessBomApi. Parameters here are HashMaps, unlike the Map-typed models.
 */
public class ProcessListMaterialModel extends BaseModel implements ProcessListContract.ProcessListMaterialModel {
    public ProcessListMaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ProcessMaterialListEntity> getProcessMaterialList(HashMap<String, String> params) {
        // Despite the model's naming, this calls getProcessBomLogList. Its result type,
        // ProcessMaterialListEntity, is also the outer type of the ListBean elements that
        // getProcessMaterialBeans returns.
        final Observable<BaseResponse<ProcessMaterialListEntity>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBomLogList(params);
        return upResult.flatMap(new ErrorFunctionHandle<ProcessMaterialListEntity>() {
            @Override
            public ObservableSource<ProcessMaterialListEntity> onNext(Observable<ProcessMaterialListEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<ProcessMaterialListEntity.ListBean>> getProcessMaterialBeans() {
        // Takes no parameters, so nothing from the caller is sent. The templates come back as
        // ProcessMaterialListEntity.ListBean, a type nested in the list entity above.
        final Observable<BaseResponse<List<ProcessMaterialListEntity.ListBean>>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getTemplateList();
        return upResult.flatMap(new ErrorFunctionHandle<List<ProcessMaterialListEntity.ListBean>>() {
            @Override
            public ObservableSource<List<ProcessMaterialListEntity.ListBean>> onNext(Observable<List<ProcessMaterialListEntity.ListBean>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteProcessMaterial(HashMap<String, String> params) {
        // Calls the same ProcessBomApi.deleteTemplate as PurchaseOrderListModel. A change to
        // that service method affects both models.
        final Observable<BaseResponse<Boolean>> t = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).deleteTemplate(params);
        // The Boolean payload is not read here. The presenter decides what true or false means for
        // the list.
        return t.flatMap(new ErrorFunctionHandle<Boolean>() {
            @Override
            public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                return observable;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
