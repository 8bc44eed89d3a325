package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;
import io.a.l;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.DispatchContract;
import net.meldarix.app.inventory.mvp.model.api.CategoryApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.QuickResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for the dispatch screens. Each method passes its map to InventoryApiService or CategoryApi
 * and wraps the result the same way. The class declares no fields, so repeated calls do not affect
 * each other.
 */
public class NewDispatchModel extends BaseModel implements DispatchContract.DispatchModel {
    public NewDispatchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public i_2<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map) {
        // The map goes to the service unchanged. Which keys are required is up to the service
        // method; nothing checks them here.
        i_2<WarehouseDetailEntity> detailWareHouse = ApiHelper.obtainRetrofitService(InventoryApiService.class).getWarehouseDetail(map);
        // The handler's onNext returns the stream it is given unchanged. Any change to error
        // handling belongs in ErrorFunctionHandle, not in this wrapper.
        return detailWareHouse.flatMap(new ErrorFunctionHandle<WarehouseDetailEntity>() {
            @Override
            public l<WarehouseDetailEntity> onNext(i_2<WarehouseDetailEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<List<GoodNumBean>> getGoodsNum(Map<String, String> map) {
        // This looks like getGoodsNumList below but calls a different service method. Keep the two
        // apart when editing.
        i_2<List<GoodNumBean>> detailWareHouse = ApiHelper.obtainRetrofitService(InventoryApiService.class).getGoodsNum(map);
        return detailWareHouse.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public l<List<GoodNumBean>> onNext(i_2<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<List<GoodNumBean>> getGoodsNumList(Map<String, String> map) {
        i_2<List<GoodNumBean>> detailWareHouse = ApiHelper.obtainRetrofitService(InventoryApiService.class).getGoodsNumList(map);
        return detailWareHouse.flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
            @Override
            public l<List<GoodNumBean>> onNext(i_2<List<GoodNumBean>> observable) {
                return observable;
            }
        });
    }


    @Override
    public i_2<ApplyDetailEntity> getApplyDetail(Map<String, String> parms) {
        i_2<ApplyDetailEntity> applydetail = ApiHelper.obtainRetrofitService(InventoryApiService.class).getApplyDetail(parms);
        return applydetail.flatMap(new ErrorFunctionHandle<ApplyDetailEntity>() {
            @Override
            public l<ApplyDetailEntity> onNext(i_2<ApplyDetailEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<MatchItem> getMatchItem(Map<String, String> map) {
        // From here on, requests go to CategoryApi instead of InventoryApiService. The wrapping
        // stays the same.
        i_2<MatchItem> t = ApiHelper.obtainRetrofitService(CategoryApi.class).getMatchItem(map);
        return t.flatMap(new ErrorFunctionHandle<MatchItem>() {
            @Override
            public l<MatchItem> onNext(i_2<MatchItem> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<MatchItem> searchMatchItem(Map<String, String> map) {
        i_2<MatchItem> t = ApiHelper.obtainRetrofitService(CategoryApi.class).searchMatchItem(map);
        return t.flatMap(new ErrorFunctionHandle<MatchItem>() {
            @Override
            public l<MatchItem> onNext(i_2<MatchItem> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<QuickResponse> getQuickResponse(Map<String, String> map) {
        i_2<QuickResponse> t = ApiHelper.obtainRetrofitService(CategoryApi.class).getQuickResponse(map);
        return t.flatMap(new ErrorFunctionHandle<QuickResponse>() {
            @Override
            public l<QuickResponse> onNext(i_2<QuickResponse> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<QuickResponse> submitQuickResponse(Map<String, String> map) {
        // Submitting takes the same map type as getQuickResponse and also yields a QuickResponse,
        // so callers get one result type for both.
        i_2<QuickResponse> t = ApiHelper.obtainRetrofitService(CategoryApi.class).submitQuickResponse(map);
        return t.flatMap(new ErrorFunctionHandle<QuickResponse>() {
            @Override
            public l<QuickResponse> onNext(i_2<QuickResponse> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<List<DistributionConfig>> getDistributionConfigs(Map<String, String> map) {
        // getDistributionConfigs and getPriceDistributionConfigs have the same shape. They call
        // separate service methods and return different element types.
        i_2<List<DistributionConfig>> t = ApiHelper.obtainRetrofitService(CategoryApi.class).getDistributionConfigs(map);
        return t.flatMap(new ErrorFunctionHandle<List<DistributionConfig>>() {
            @Override
            public l<List<DistributionConfig>> onNext(i_2<List<DistributionConfig>> observable) {
                return observable;
            }
        });
    }

    @Override
    public i_2<List<PriceDistributionConfig>> getPriceDistributionConfigs(Map<String, String> map) {
        i_2<List<PriceDistributionConfig>> t = ApiHelper.obtainRetrofitService(CategoryApi.class).getPriceDistributionConfigs(map);
        return t.flatMap(new ErrorFunctionHandle<List<PriceDistributionConfig>>() {
            @Override
            public l<List<PriceDistributionConfig>> onNext(i_2<List<PriceDistributionConfig>> observable) {
                return observable;
            }
        });
    }
}
