/*
 * Backs a process-material screen with six requests: a BOM detail list, the warehouse list,
 * starting a process, and reading, creating or updating a template. Five go through ProcessBomApi
 * and only the warehouse list uses InventoryApiService. Every one returns its payload after
 * ErrorFunctionHandle. None stores anything in the model, so results must be kept by the caller if
 * a later request needs them.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class ProcessMaterialModel extends BaseModel implements ProcessMaterialContract.ProcessMaterialModel {
    public ProcessMaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<List<ProcessBomEntity>> getBomsByIds(Map<String, String> params) {
        // getProcessBomDetailList answers with a list, so one map can yield several
        // ProcessBomEntity objects. This method does not inspect the list, so an empty one is not
        // treated specially here.
        final Observable<BaseResponse<List<ProcessBomEntity>>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBomDetailList(params);
        return upResult.flatMap(new ErrorFunctionHandle<List<ProcessBomEntity>>() {
            @Override
            public ObservableSource<List<ProcessBomEntity>> onNext(Observable<List<ProcessBomEntity>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<Ware>> getWarehouses( ) {
        // The only request here with no parameters and the only one using InventoryApiService. The
        // warehouses arrive as Ware entities.
        final Observable<BaseResponse<List<Ware>>> upResult = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getWarehouseList();
        return upResult.flatMap(new ErrorFunctionHandle<List<Ware>>() {
            @Override
            public ObservableSource<List<Ware>> onNext(Observable<List<Ware>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> createProcess(Map<String, String> params) {
        // Calls beginMachining and yields a String payload. This model does not parse it, so its
        // meaning is set by the service and the caller.
        final Observable<BaseResponse<String>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).beginMachining(params);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<ProcessTemplate> getTemplate(Map<String, String> params) {
        // Templates are read with getTemplate and written with createTemplate or
        // updateTemplate. The caller chooses which write to use; nothing here checks
        // whether a template already exists.
        final Observable<BaseResponse<ProcessTemplate>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getListTemplate(params);
        return upResult.flatMap(new ErrorFunctionHandle<ProcessTemplate>() {
            @Override
            public ObservableSource<ProcessTemplate> onNext(Observable<ProcessTemplate> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> createTemplate(Map<String, String> params) {
        // createTemplate and updateTemplate have the same shape and String result. They differ
        // only in calling addListTemplate instead of editListTemplate.
        final Observable<BaseResponse<String>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).addListTemplate(params);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> updateTemplate(Map<String, String> parms) {
        // This method adds no keys, so whatever editListTemplate needs to find the template must
        // come from the caller's map.
        final Observable<BaseResponse<String>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).editListTemplate(parms);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }
}
