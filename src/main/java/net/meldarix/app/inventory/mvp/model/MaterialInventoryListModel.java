/*
 * Wraps four InventoryApiService calls for the material inventory list screen: one inventory log
 * record, two template lists and a deleteTemplate request. Each method hands its params HashMap
 * straight to Retrofit and returns the result through an ErrorFunctionHandle flatMap whose
 * override returns the source unchanged. Nothing is cached or shared between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import android.app.Application;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialInventoryListModel extends BaseModel implements MaterialInventoryListContract.Model {

    public MaterialInventoryListModel(IRepositoryManager repositoryManager, com.google.gson.Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * getCheckInventoryLogList is typed here to yield a single InventoryLogEntity rather than a
     * list, so the caller gets one object per emission.
     */
    @Override
    public Observable<InventoryLogEntity> getInventoryLog(HashMap<String,String> params) {
        return mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getCheckInventoryLogList(params).flatMap(new ErrorFunctionHandle<InventoryLogEntity>() {
            @Override
            public io.reactivex.ObservableSource<InventoryLogEntity> onNext(Observable<InventoryLogEntity> source) {
                return source;
            }
        });
    }

    /**
     * The endpoint here is getInventoryGoodsTemplates, the goods counterpart of the material
     * templates call in getInventoryLogHistory.
     */
    @Override
    public Observable<List<InventoryLogEntity>> getInventoryLogList(HashMap<String,String> params) {
        return mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getInventoryGoodsTemplates(params).flatMap(new ErrorFunctionHandle<List<InventoryLogEntity>>() {
            @Override
            public io.reactivex.ObservableSource<List<InventoryLogEntity>> onNext(Observable<List<InventoryLogEntity>> source) {
                return source;
            }
        });
    }

    /**
     * getInventoryLogList and getInventoryLogHistory share a return type but call different
     * endpoints.
     */
    @Override
    public Observable<List<InventoryLogEntity>> getInventoryLogHistory(HashMap<String,String> params) {
        return mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getInventoryMaterialTemplates(params).flatMap(new ErrorFunctionHandle<List<InventoryLogEntity>>() {
            @Override
            public io.reactivex.ObservableSource<List<InventoryLogEntity>> onNext(Observable<List<InventoryLogEntity>> source) {
                return source;
            }
        });
    }

    @Override
    public Observable<Boolean> submitInventoryLog(HashMap<String, String> params) {
        // The Boolean from deleteTemplate is emitted as is, and interpreting it is left
        // to the caller.
        Observable<Boolean> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).deleteTemplate(params).flatMap(new ErrorFunctionHandle<Boolean>() {
            @Override
            public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> source) {
                return source;
            }
        });
        return observable;
    }
}
