/*
 * Connects the loss and unshelving flow to the inventory API: it loads the warehouse list and
 * goods details, and submits a loss either through the final loss call or the batch unshelve call,
 * with every response passed through ErrorFunctionHandle.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.LossResultBean;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Keeps no fields of its own; each method obtains InventoryApiService from repositoryManager at
 * the moment it is called.
 */
public class UnshelvesModel extends BaseModel implements LossContract.LossModel {

    public UnshelvesModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Takes no input; the warehouse list is requested as is and emitted as a List of Ware.
     */
    @Override
    public Observable<List<Ware>> getWares() {
        return repositoryManager.obtainService(InventoryApiService.class).getWarehouseList()
                .flatMap(new ErrorFunctionHandle<List<Ware>>() {
                    @Override
                    public ObservableSource<List<Ware>> onNext(Observable<List<Ware>> observable) {
                        return observable;
                    }
                });
    }

    /**
     * The params map is handed to getGoodsDetail untouched, so the caller must fill in the keys
     * the goods lookup needs.
     */
    @Override
    public Observable<GoodInfoEntity> getGoodInfo(Map<String, String> params) {
        return repositoryManager.obtainService(InventoryApiService.class).getGoodsDetail(params)
                .flatMap(new ErrorFunctionHandle<GoodInfoEntity>() {
                    @Override
                    public ObservableSource<GoodInfoEntity> onNext(Observable<GoodInfoEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<LossResultBean> submitLoss(Map<String, String> params) {
        // A final submit goes to loss. submitLossDraft sends the same kind of params to
        // unShelveNewBatch instead, and both answer with a LossResultBean.
        return repositoryManager.obtainService(InventoryApiService.class).loss(params)
                .flatMap(new ErrorFunctionHandle<LossResultBean>() {
                    @Override
                    public ObservableSource<LossResultBean> onNext(Observable<LossResultBean> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<LossResultBean> submitLossDraft(Map<String, String> params) {
        return repositoryManager.obtainService(InventoryApiService.class).unShelveNewBatch(params)
                .flatMap(new ErrorFunctionHandle<LossResultBean>() {
                    @Override
                    public ObservableSource<LossResultBean> onNext(Observable<LossResultBean> observable) {
                        return observable;
                    }
                });
    }

}
