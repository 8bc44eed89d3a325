package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.repository.RepositoryManager;

/**
 * Both requests go to InventoryApiService and pass the caller's map straight through. No keys are
 * added or checked here.
 */
public class AddShopGoodsModel extends BaseModel implements AddShopGoodsContract.AddShopGoodsModel {

    public AddShopGoodsModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wrapped in ErrorFunctionHandle like the other reads. The onNext override hands the stream
     * back unchanged.
     */
    @Override
    public i_2<SingleWarehouseBean> getSingleWarehouse(Map<String, String> paraMap) {


        i_2<SingleWarehouseBean> observable = repositoryManager.getService(InventoryApiService.class)
                .getSingleWarehouse(paraMap);

        return observable
                .flatMap(new ErrorFunctionHandle<SingleWarehouseBean>() {
                    @Override
                    public io.a.l<SingleWarehouseBean> onNext(i_2<SingleWarehouseBean> observable) {
                        return observable;
                    }
                });
    }

    /**
     * Wrapped the same way as getSingleWarehouse. The result is a list of GoodNumBean for the
     * given parameters.
     */
    @Override
    public i_2<List<GoodNumBean>> getGoodNumList(Map<String, String> paraMap) {

        i_2<List<GoodNumBean>> observable = repositoryManager.getService(InventoryApiService.class)
                .getGoodNumList(paraMap);


        return observable
                .flatMap(new ErrorFunctionHandle<List<GoodNumBean>>() {
                    @Override
                    public io.a.l<List<GoodNumBean>> onNext(i_2<List<GoodNumBean>> observable) {
                        return observable;
                    }
                });
    }

}
