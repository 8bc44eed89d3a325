/*
 * Loads warehouse stock for a goods list. getMaterialList fetches a material page, then makes a
 * second request for the batch and surplus figures of the listed materials and merges them in by
 * id. getGoodsList sends a plain list request when no name or barcode is given and otherwise a
 * search whose result is reshaped into the same GoodsListEntity form. Both use one
 * InventoryApiService fetched in the constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.GoodsListEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class WarehouseDetailModel extends BaseModel implements GoodsListContract.GoodsListModel {

    /**
     * Obtained once when the model is built and reused by every request; package-private and not
     * final.
     */
    InventoryApiService inventoryApi;

    public WarehouseDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
        inventoryApi = repositoryManager.obtainService(InventoryApiService.class);
    }

    @Override
    public Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params) {
        // The warehouse id is copied from the caller's map before the first request, because the
        // second request, built inside the callback below, needs the same wid.
        final String wareHouseId = StringUtils.toText(params.get("wid"));
        return inventoryApi.getInventoryMaterialList(params)
                .flatMap(new ErrorFunctionHandle<MaterialListEntity>() {
                    @Override
                    public ObservableSource<MaterialListEntity> onNext(Observable<MaterialListEntity> observable) {
                        return observable;
                    }
                })
                .flatMap(new Function<MaterialListEntity, ObservableSource<MaterialListEntity>>() {
                    @Override
                    public ObservableSource<MaterialListEntity> apply(MaterialListEntity materialListEntity) throws Exception {
                        // A null or empty page skips the second request and is emitted as
                        // received.
                        if (materialListEntity.getList() == null || materialListEntity.getList().isEmpty()) {
                            return Observable.just(materialListEntity);
                        } else {
                            // list collects the merged materials, map finds a material by its id
                            // text when the numbers come back, and builder gathers the non-blank
                            // ids.
                            List<MateriaDetail> list = new ArrayList<>();
                            HashMap<String, MateriaDetail> map = new HashMap<>();
                            StringBuilder builder = new StringBuilder();
                            for (MateriaDetail materiaDetail : materialListEntity.getList()) {
                                String id = StringUtils.toText(materiaDetail.getId());
                                // Blank ids are left out of the request but still go into the map;
                                // for a repeated id the later material replaces the earlier one in
                                // the map.
                                if (!StringUtils.isBlank(id)) {
                                    builder.append(id).append(",");
                                }
                                map.put(id, materiaDetail);
                            }
                            // If every id was blank there is nothing to ask about, so the page
                            // goes out unchanged.
                            if (builder.length() == 0) {
                                return Observable.just(materialListEntity);
                            }
                            HashMap<String, String> params = new HashMap<>(1);
                            // Cutting the last character drops the trailing comma: ids 12, blank
                            // and 7 give builder text "12,7," and mids "12,7".
                            params.put("mids", builder.substring(0, builder.length() - 1));
                            params.put("wid", wareHouseId);
                            // Fill in batch and surplus; only materials found in the answer are kept
                            return inventoryApi.getMaterialNum(params).flatMap(new Function<BaseResponse<List<GoodNumBean>>, ObservableSource<MaterialListEntity>>() {
                                @Override
                                public ObservableSource<MaterialListEntity> apply(BaseResponse<List<GoodNumBean>> listBaseResponse) throws Exception {
                                    // Only the data is inspected here: with no data the page keeps
                                    // its original list and no batch or surplus is set.
                                    if (listBaseResponse.getData() != null && !listBaseResponse.getData().isEmpty()) {
                                        for (GoodNumBean goodNumBean : listBaseResponse.getData()) {
                                            String id = StringUtils.toText(goodNumBean.getId());
                                            // Matching goes by id text; numbers for ids that are
                                            // not on the page are ignored.
                                            MateriaDetail dt = map.get(id);
                                            if (dt != null) {
                                                dt.setBatch(NumberUtils.formatBatch(goodNumBean.getBatch()));
                                                dt.setSurplus(NumberUtils.formatSurplus(goodNumBean.getSurplus()));
                                                // The new list follows the order of the number
                                                // response, materials it does not mention are
                                                // dropped, and a material named twice in the
                                                // response is added twice.
                                                list.add(dt);
                                            }
                                        }

                                        materialListEntity.setList(list);
                                    }
                                    return Observable.just(materialListEntity);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public Observable<GoodsListEntity> getGoodsList(HashMap<String, String> params) {
        // Only goodsName, barCode and secBarCode decide the request path; the full params map is
        // sent either way.
        final String name = params.get("goodsName");
        final String barCode = params.get("barCode");
        final String secBarCode = params.get("secBarCode");
        // Without search terms the plain list is loaded, otherwise the search result is wrapped as a list
        if(StringUtils.isEmpty(name) && StringUtils.isEmpty(barCode) && StringUtils.isEmpty(secBarCode)) {
            return inventoryApi.getInventoryGoodsList(params)
                    .flatMap(new ErrorFunctionHandle<GoodsListEntity>() {
                        @Override
                        public ObservableSource<GoodsListEntity> onNext(Observable<GoodsListEntity> observable) {
                            return observable;
                        }
                    });
        } else {
            // Search results are reshaped by toGoodsListEntity. A failed response goes on as the item
            // itself, as ErrorFunctionHandle hands it on, so ErrorSubscriber reports its message.
            return  inventoryApi.getGoodsExactly(params)
                    .flatMap((Function<BaseResponse<List<GoodInfoEntity>>, ObservableSource<? extends GoodsListEntity>>) response ->
                            response.isSuccess() ? toGoodsListEntity(response) : (ObservableSource) Observable.just(response));
        }
    }
    
    /**
     * Expects a successful response whose data is a List of GoodInfoEntity, which the raw types
     * and unchecked casts rely on. total is fixed at "1" whatever the result size, and count comes
     * from NumberUtils.max of the list size and 1, so three results give max(3, 1).
     */
    private static ObservableSource toGoodsListEntity(BaseResponse response) {
        int count = NumberUtils.max(((List<GoodInfoEntity>)response.getData()).size(), 1);
        GoodsListEntity goodsListEntity = new GoodsListEntity();
        goodsListEntity.setTotal("1");
        goodsListEntity.setCount(String.valueOf(count));
        goodsListEntity.setList((List<GoodInfoEntity>)response.getData());
        return Observable.just(goodsListEntity);
    }

}
