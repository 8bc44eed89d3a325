/*
 * Backs the new BOM screen with material, warehouse and process BOM calls. getMaterialList fetches
 * materials and then merges batch and surplus from getMaterialNum into the matching items, in the
 * same way as MaterialModel.getMaterialListWithBatch. getWareList reads warehouses, and
 * addProcessBom, editProcessBom and checkProcessBom go to ProcessBomApi. Only getMaterialList
 * chains two requests, and no method shares state with another, so the screen can call them in any
 * order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class NewBomModel extends BaseModel implements NewBomContract.Model {

    public NewBomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MaterialListEntity> getMaterialList(final HashMap<String,String> params) {
        // The service is captured once so both the list request and the nested getMaterialNum
        // request use it.
        final InventoryApiService inventoryApi = mRepositoryManager.obtainRetrofitService(InventoryApiService.class);
        Observable<MaterialListEntity> observable = inventoryApi.getMaterialList(params)
                .flatMap(new ErrorFunctionHandle<MaterialListEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<MaterialListEntity> onNext(Observable<MaterialListEntity> source) {
                        return source;
                    }
                })
                .flatMap(new io.reactivex.functions.Function<MaterialListEntity, io.reactivex.ObservableSource<MaterialListEntity>>() {
                    @Override
                    public io.reactivex.ObservableSource<MaterialListEntity> apply(final MaterialListEntity materialListEntity) {
                        // With no items there is nothing to look up, so the entity is emitted as
                        // received.
                        if (materialListEntity.getList() == null || materialListEntity.getList().isEmpty()) {
                            return Observable.just(materialListEntity);

                        }
                        final List<MateriaDetail> detailList = new ArrayList<>();
                        final Map<String, MateriaDetail> detailMap = new HashMap<>();
                        // batchId collects each non-empty id followed by a comma, for example
                        // "3,8," for ids 3 and 8.
                        StringBuilder batchId = new StringBuilder();
                        String sid;
                        for (MateriaDetail m : materialListEntity.getList()) {
                            sid = StringUtils.valueOf(m.getId());
                            if (!StringUtils.isEmpty(sid)) {
                                batchId.append(sid).append(",");
                            }
                            // The map is keyed by the same id string used in mids, so a response
                            // id finds its item directly; a repeated list id leaves only its last
                            // item reachable.
                            detailMap.put(sid, m);
                        }
                        // When every id was empty there is no mids value to send, so the second
                        // request is skipped.
                        if (batchId.length() == 0) {
                            return Observable.just(materialListEntity);
                        }
                        // Look up batch and surplus for the listed materials and keep only the matched ones
                        HashMap<String, String> map = new HashMap<>(1);
                        // The trailing comma is cut off, so "3,8," becomes "3,8".
                        map.put("mids", batchId.substring(0, batchId.length() - 1));
                        return inventoryApi.getMaterialNum(map)
                                .flatMap(new io.reactivex.functions.Function<BaseResponse<List<GoodNumBean>>, io.reactivex.ObservableSource<MaterialListEntity>>() {
                                    @Override
                                    public io.reactivex.ObservableSource<MaterialListEntity> apply(BaseResponse<List<GoodNumBean>> response) {
                                        // A null or empty data list leaves the entity's list
                                        // untouched, so every material keeps the values it was
                                        // fetched with.
                                        if (response.getData() != null && !response.getData().isEmpty()) {
                                            MateriaDetail materiaDetail;
                                            String sid;
                                            for (GoodNumBean g : response.getData()) {
                                                sid = StringUtils.valueOf(g.getId());
                                                // Ids that the response gives but the list lacks are
                                                // ignored; ids that the list has but the response
                                                // lacks are dropped once setList runs.
                                                if ((materiaDetail = detailMap.get(sid)) != null) {
                                                    materiaDetail.setBatch(NumberUtils.toInt(g.getBatch()));
                                                    materiaDetail.setSurplus(NumberUtils.toDouble(g.getSurplus()));
                                                    detailList.add(materiaDetail);
                                                }
                                            }
                                            // detailList is ordered as the response listed the ids
                                            // and may be shorter than the original list.
                                            materialListEntity.setList(detailList);
                                        }
                                        return Observable.just(materialListEntity);
                                    }
                                });
                    }
                });
        return observable;
    }

    @Override
    public Observable<List<Ware>> getWareList() {
        // getWareList sends no params and returns the warehouse list through the same pass-through
        // wrapper.
        Observable<List<Ware>> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class)
                .getWarehouseList().flatMap(new ErrorFunctionHandle<List<Ware>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<Ware>> onNext(Observable<List<Ware>> source) {
                        return source;
                    }
                });
        return observable;
    }

    @Override
    public Observable<Boolean> addProcessBom(HashMap<String, String> params) {
        // addProcessBom and editProcessBom send params unchanged to ProcessBomApi and pass the Boolean
        // result on as is.
        Observable<Boolean> observable = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class)
                .addProcessBom(params).flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> source) {
                        return source;
                    }
                });
        return observable;
    }

    @Override
    public Observable<Boolean> editProcessBom(HashMap<String, String> params) {
        Observable<Boolean> observable = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class)
                .editProcessBom(params).flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> source) {
                        return source;
                    }
                });
        return observable;
    }

    @Override
    public Observable<Boolean> checkProcessBom(HashMap<String, String> params) {
        // checkProcessBom goes to checkProcessBomExists and emits its Boolean unchanged.
        Observable<Boolean> observable = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class)
                .checkProcessBomExists(params).flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> source) {
                        return source;
                    }
                });
        return observable;
    }


    /**
     * onDestroy adds nothing beyond BaseModel's own cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
