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
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for creating processing material records. It uses two services: BOMs, submission and
 * templates go through ProcessBomApi, and the ware list comes from InventoryApiService.
 */
public class ProcessMaterialModel extends BaseModel implements ProcessMaterialContract.ProcessMaterialModel2 {
    public ProcessMaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<List<ProcessBomEntity>> getProcessBoms(Map<String, String> params) {
        final Observable<List<ProcessBomEntity>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBoms(params);
        return upResult.flatMap(new ErrorFunctionHandle<List<ProcessBomEntity>>() {
            @Override
            public ObservableSource<List<ProcessBomEntity>> onNext(Observable<List<ProcessBomEntity>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<Ware>> getWares( ) {
        // The only request in this model that takes no parameters and goes to InventoryApiService.
        final Observable<List<Ware>> upResult = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getWares();
        return upResult.flatMap(new ErrorFunctionHandle<List<Ware>>() {
            @Override
            public ObservableSource<List<Ware>> onNext(Observable<List<Ware>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> submitProcessMaterial(Map<String, String> params) {
        // Submit, save and update all return a String from the service. This model passes it on
        // without reading it.
        final Observable<String> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).submitProcessMaterial(params);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<ProcessTemplate> getProcessTemplate(Map<String, String> params) {
        // Templates are read with getProcessTemplate and written with saveProcessTemplate or
        // updateProcessTemplate. The caller chooses which write to use; nothing here checks
        // whether a template already exists.
        final Observable<ProcessTemplate> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessTemplate(params);
        return upResult.flatMap(new ErrorFunctionHandle<ProcessTemplate>() {
            @Override
            public ObservableSource<ProcessTemplate> onNext(Observable<ProcessTemplate> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> saveProcessTemplate(Map<String, String> params) {
        final Observable<String> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).saveProcessTemplate(params);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<String> updateProcessTemplate(Map<String, String> parms) {
        final Observable<String> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).updateProcessTemplate(parms);
        return upResult.flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public ObservableSource<String> onNext(Observable<String> observable) {
                return observable;
            }
        });
    }
}
