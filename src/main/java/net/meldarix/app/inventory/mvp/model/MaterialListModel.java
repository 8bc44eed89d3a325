/*
 * Backs the material list screen with six network operations: reading a material list,
 * batch-submitting counted inventory, adding and editing a material template, reading one
 * template, and fetching materials through getListByMidsAndAreaId. Each returns an Observable
 * wrapped by ErrorFunctionHandle, whose override here returns the source unchanged. The methods
 * share nothing beyond the repository manager, so a presenter can call them in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Each method maps one-to-one onto an InventoryApiService call and forwards params unchanged. Nothing is cached.
 */
public class MaterialListModel extends BaseModel implements MaterialListContract.Model {

    public MaterialListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * getMaterialList and submitInventory take a HashMap, while the template calls accept any Map;
     * every map reaches Retrofit as given.
     */
    @Override
    public Observable<MaterialListEntity> getMaterialList(HashMap<String,String> param) {
        Observable<MaterialListEntity> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getMaterialList(param).flatMap(new ErrorFunctionHandle<MaterialListEntity>() {
            @Override
            public io.reactivex.ObservableSource<MaterialListEntity> onNext(Observable<MaterialListEntity> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<String> submitInventory(HashMap<String,String> params) {
        // submitInventory goes to batchSetMaterialInventory and emits that endpoint's String
        // result to the caller.
        Observable<String> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).batchSetMaterialInventory(params).flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public io.reactivex.ObservableSource<String> onNext(Observable<String> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<String> addTemplate(Map<String,String> params) {
        // addTemplate and overwriteTemplate build the same chain and differ only in the endpoint,
        // addInventoryMaterialTemplate versus editInventoryMaterialTemplate.
        Observable<String> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).addInventoryMaterialTemplate(params).flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public io.reactivex.ObservableSource<String> onNext(Observable<String> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<String> overwriteTemplate(Map<String,String> params) {
        Observable<String> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).editInventoryMaterialTemplate(params).flatMap(new ErrorFunctionHandle<String>() {
            @Override
            public io.reactivex.ObservableSource<String> onNext(Observable<String> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<InventoryLogEntity> getInventoryLog(Map<String,String> params) {
        // This reads one material template through getInventoryMaterialTemplate and emits it as a
        // single InventoryLogEntity.
        Observable<InventoryLogEntity> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getInventoryMaterialTemplate(params).flatMap(new ErrorFunctionHandle<InventoryLogEntity>() {
            @Override
            public io.reactivex.ObservableSource<InventoryLogEntity> onNext(Observable<InventoryLogEntity> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<List<MateriaDetail>> getTemplateMaterials(HashMap<String, String> params) {
        // The MateriaDetail list comes straight from getListByMidsAndAreaId; unlike
        // MaterialModel.getMaterialListWithBatch, no batch or surplus lookup is merged in.
        Observable<List<MateriaDetail>> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getListByMidsAndAreaId(params).flatMap(new ErrorFunctionHandle<List<MateriaDetail>>() {
            @Override
            public io.reactivex.ObservableSource<List<MateriaDetail>> onNext(Observable<List<MateriaDetail>> source) {
                return source;
            }
        });
        return observable;
    }
}
