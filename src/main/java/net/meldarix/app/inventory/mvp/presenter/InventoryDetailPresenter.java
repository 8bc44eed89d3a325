/*
 * Fetches one inventory log's detail by its id and hands it to the view unchanged.
 * loadInventoryDetail sends a single logId parameter together with the refresh flag to the model.
 * It ties the view's loading display to the request with RxUtils.bindLoading and routes errors
 * through the injected handler.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * <pre>
 *     desc   : 盘点日志详情
 * </pre>
 */
public class InventoryDetailPresenter extends BasePresenter<InventoryDetailContract.InventoryDetailModel, InventoryDetailContract.InventoryDetailView> {


    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public InventoryDetailPresenter(InventoryDetailContract.InventoryDetailModel model, InventoryDetailContract.InventoryDetailView rootView) {
        super(model, rootView);
    }

    public void loadInventoryDetail(String logId, boolean isRefresh) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("logId", logId);

        // The presenter only forwards isRefresh; how it changes the request is up to the model.
        mModel.getInventoryDetail(hashMap, isRefresh)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        showInventoryDetail((InventoryDetailEntity) o);
                    }

                    public void showInventoryDetail(InventoryDetailEntity inventoryDetailEntity) {
                        mRootView.showInventoryDetail(inventoryDetailEntity);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
