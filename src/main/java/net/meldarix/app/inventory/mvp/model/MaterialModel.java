/*
 * Loads a material list and adds batch and surplus figures to it. getMaterialListWithBatch fetches
 * the list with the caller's params and joins the material ids into one comma-separated mids
 * string. It then asks getMaterialNum for the figures and copies batch and surplus onto the
 * matching MateriaDetail objects, replacing the list with only those matches. An empty list, or
 * one with no non-empty id, is returned unchanged without the second request.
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
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialModel extends BaseModel implements MaterialContract.Model {

    public MaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<MaterialListEntity> getMaterialListWithBatch(final HashMap<String, String> params) {
        // The service is kept in a final local so the nested flatMap can issue the second request
        // on the same interface.
        final InventoryApiService inventoryApi = mRepositoryManager.obtainRetrofitService(InventoryApiService.class);
        Observable<MaterialListEntity> observable = inventoryApi.getMaterialList(params)
                .flatMap(new ErrorFunctionHandle<MaterialListEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<MaterialListEntity> onNext(Observable<MaterialListEntity> source) {
                        return source;
                    }
                }).flatMap(new io.reactivex.functions.Function<MaterialListEntity, io.reactivex.ObservableSource<MaterialListEntity>>() {
                    @Override
                    public io.reactivex.ObservableSource<MaterialListEntity> apply(final MaterialListEntity materialListEntity) {
                        // A null or empty list skips the lookup, so getMaterialNum is never called
                        // without any ids.
                        if (materialListEntity.getList() == null || materialListEntity.getList().isEmpty()) {
                            return Observable.just(materialListEntity);

                        }
                        // detailList and detailMap are final because the inner function fills them
                        // after the outer one returns; detailMap keys each item by its id string
                        // so the response can find it.
                        final List<MateriaDetail> detailList = new ArrayList<>();
                        final Map<String, MateriaDetail> detailMap = new HashMap<>();
                        StringBuilder batchId = new StringBuilder();
                        String sid;
                        for (MateriaDetail m : materialListEntity.getList()) {
                            sid = StringUtils.valueOf(m.getId());
                            if (!StringUtils.isEmpty(sid)) {
                                batchId.append(sid).append(",");
                            }
                            // Duplicate ids overwrite earlier entries, so only the last item with
                            // a given id can receive batch and surplus.
                            detailMap.put(sid, m);
                        }
                        if (batchId.length() == 0) {
                            return Observable.just(materialListEntity);
                        }
                        // Look up batch and surplus for the listed materials and keep only the matched ones
                        HashMap<String, String> map = new HashMap<>(1);
                        // For ids 7 and 12 the builder holds "7,12," and substring drops the
                        // trailing comma to send mids=7,12; the length check above keeps this from
                        // running on an empty builder.
                        map.put("mids", batchId.substring(0, batchId.length() - 1));
                        return inventoryApi.getMaterialNum(map)
                                .flatMap(new io.reactivex.functions.Function<BaseResponse<List<GoodNumBean>>, io.reactivex.ObservableSource<MaterialListEntity>>() {
                                    @Override
                                    public io.reactivex.ObservableSource<MaterialListEntity> apply(BaseResponse<List<GoodNumBean>> response) {
                                        // If the response carries no data, the list is returned
                                        // exactly as it arrived, without batch or surplus.
                                        if (response.getData() != null && !response.getData().isEmpty()) {
                                            MateriaDetail materiaDetail;
                                            String sid;
                                            for (GoodNumBean g : response.getData()) {
                                                sid = StringUtils.valueOf(g.getId());
                                                if ((materiaDetail = detailMap.get(sid)) != null) {
                                                    materiaDetail.setBatch(NumberUtils.toInt(g.getBatch()));
                                                    materiaDetail.setSurplus(NumberUtils.toDouble(g.getSurplus()));
                                                    // Output order follows the response, not the
                                                    // original list, and materials the response omits
                                                    // are dropped. With list ids 7, 12 and response ids
                                                    // 12, 7, the result is 12 then 7, and a repeated
                                                    // response id adds the same object twice.
                                                    detailList.add(materiaDetail);
                                                }
                                            }
                                            materialListEntity.setList(detailList);
                                        }
                                        return Observable.just(materialListEntity);
                                    }
                                });
                    }
                });
        return observable;
    }
}
