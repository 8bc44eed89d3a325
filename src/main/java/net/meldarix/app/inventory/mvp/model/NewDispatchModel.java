/*
 * Supplies the dispatch screen's data layer. Each method takes the caller's string map, gets a
 * service from the repository manager and returns that service's Observable after a flatMap
 * through ErrorFunctionHandle. InventoryApiService answers the warehouse, stock-count and
 * application-detail requests. CategoryApi answers item matching, dispatch creation and the two
 * distribution-config requests. The class keeps no fields of its own beyond what BaseModel holds,
 * so the methods do not depend on each other and can be called in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.QuickResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Implements the contract's DispatchModel. Every override here returns an Observable of the
 * payload type, not the BaseResponse envelope, so presenters subscribe to plain entities or lists.
 */
public class NewDispatchModel extends BaseModel implements NewDispatchContract.DispatchModel {
    /**
     * The repository manager goes to BaseModel, and every request below reads it back as
     * mRepositoryManager.
     */
    public NewDispatchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Adds nothing to BaseModel cleanup. Removing the super call would skip the base class's own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map) {
        Observable<BaseResponse<WarehouseDetailEntity>> detailWareHouse = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getWarehouse(map);
        // ErrorFunctionHandle<T> is the flatMap function, so it turns each
        // BaseResponse<WarehouseDetailEntity> into an ObservableSource of the bare
        // WarehouseDetailEntity. Every method in this file repeats this pattern with its own
        // payload type.
        return detailWareHouse.flatMap(new ErrorFunctionHandle<WarehouseDetailEntity>() {
            @Override
            public ObservableSource<WarehouseDetailEntity> onNext(Observable<WarehouseDetailEntity> observable) {
                // Returning the given Observable unchanged means subscribers see the stream
                // exactly as ErrorFunctionHandle produced it, with no extra mapping.
                return observable;
            }
        });
    }

    @Override
    public Observable<List<GoodNumBean>> getGoodsSurplus(Map<String, String> map) {
        // This looks like getMaterialSurplus below but calls a different service method. Keep the two
        // apart when editing.
        Observable<BaseResponse<List<GoodNumBean>>> detailWareHouse = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getGoodsNum(map);
        return detailWareHouse.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public ObservableSource<List<GoodNumBean>> onNext(Observable<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<GoodNumBean>> getMaterialSurplus(Map<String, String> map) {
        // Uses the same parameter map and result type as getGoodsSurplus. Only the service call
        // differs: getMaterialNum here, getGoodsNum there.
        Observable<BaseResponse<List<GoodNumBean>>> detailWareHouse = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getMaterialNum(map);
        return detailWareHouse.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public ObservableSource<List<GoodNumBean>> onNext(Observable<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }


    @Override
    public Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> parms) {
        // The map is forwarded untouched, so whatever keys identify the application must be set by
        // the caller.
        Observable<BaseResponse<ApplyDetailEntity>> applydetail = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getApplication(parms);
        return applydetail.flatMap(new ErrorFunctionHandle<ApplyDetailEntity>() {
            @Override
            public ObservableSource<ApplyDetailEntity> onNext(Observable<ApplyDetailEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<MatchItem> matchApplyItems(Map<String, String> map) {
        // Both match methods yield a MatchItem from CategoryApi. This one calls
        // matchItemListWithOutgoingNum and matchItems calls matchItemList, so a caller can switch
        // between them without changing its result handling.
        Observable<BaseResponse<MatchItem>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).matchItemListWithOutgoingNum(map);
        return t.flatMap(new ErrorFunctionHandle<MatchItem>() {
            @Override
            public ObservableSource<MatchItem> onNext(Observable<MatchItem> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<MatchItem> matchItems(Map<String, String> map) {
        Observable<BaseResponse<MatchItem>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).matchItemList(map);
        return t.flatMap(new ErrorFunctionHandle<MatchItem>() {
            @Override
            public ObservableSource<MatchItem> onNext(Observable<MatchItem> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<QuickResponse> createDispatch(Map<String, String> map) {
        // The map is the only input and is sent to addQuickDispatch as given; nothing here checks
        // its keys.
        Observable<BaseResponse<QuickResponse>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).addQuickDispatch(map);
        return t.flatMap(new ErrorFunctionHandle<QuickResponse>() {
            @Override
            public ObservableSource<QuickResponse> onNext(Observable<QuickResponse> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<QuickResponse> submitApplyDispatch(Map<String, String> map) {
        // Submitting takes the same map type as createDispatch and also yields a QuickResponse,
        // so callers get one result type for both.
        Observable<BaseResponse<QuickResponse>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).addDispatchOrder(map);
        return t.flatMap(new ErrorFunctionHandle<QuickResponse>() {
            @Override
            public ObservableSource<QuickResponse> onNext(Observable<QuickResponse> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<DistributionConfig>> getDistributionConfigs(Map<String, String> map) {
        // getDistributionConfigs and getPriceDistributions have the same shape. They call
        // separate service methods and return different element types.
        Observable<BaseResponse<List<DistributionConfig>>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).getDistributionConfig(map);
        return t.flatMap(new ErrorFunctionHandle<List<DistributionConfig>>() {
            @Override
            public ObservableSource<List<DistributionConfig>> onNext(Observable<List<DistributionConfig>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<List<PriceDistributionConfig>> getPriceDistributions(Map<String, String> map) {
        // The PriceDistributionConfig list comes from getDistributionByMids. The onNext hook never
        // looks inside the list, so any filtering is left to the service and the caller.
        Observable<BaseResponse<List<PriceDistributionConfig>>> t = mRepositoryManager.obtainRetrofitService(CategoryApi.class).getDistributionByMids(map);
        return t.flatMap(new ErrorFunctionHandle<List<PriceDistributionConfig>>() {
            @Override
            public ObservableSource<List<PriceDistributionConfig>> onNext(Observable<List<PriceDistributionConfig>> observable) {
                return observable;
            }
        });
    }
}
