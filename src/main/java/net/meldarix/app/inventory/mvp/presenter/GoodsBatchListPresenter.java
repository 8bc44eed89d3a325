/*
 * Loads one goods item's details for a warehouse, then its batch list, and hands both to the view
 * and the injected batch adapter. loadGoodInfo requests the item by warehouse and goods id. Its
 * doFinally calls loadBatchInfos once that stream ends, whether it succeeded or failed, so the
 * batches are requested after the item request in either case. The item's unit is given to the
 * adapter before the batches arrive. Batch entries are copied into the injected list that the
 * adapter displays. onDestroy drops the error handler reference.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.BatchInfoResponse;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class GoodsBatchListPresenter extends BasePresenter<BatchInfoContract.BatchInfoModel,BatchInfoContract.BatchInfoView> {


    @Inject
    RxErrorHandler errorHandler;
    /**
     * Holds the batches on screen. It is refilled in place, never replaced, so the adapter keeps
     * showing the same list instance.
     */
    @Inject
    List<BatchInfoEntity> batchInfos;
    @Inject
    BatchInfoAdapter2 batchAdapter;


    @Inject
    public GoodsBatchListPresenter(BatchInfoContract.BatchInfoModel model, BatchInfoContract.BatchInfoView rootView) {
        super(model, rootView);
    }

    public void loadGoodInfo(final String shopIds, final String warehouseId, @NonNull String goodsId) {

        final Map<String, String> map = new HashMap<>();
        map.put("wid", warehouseId);
        map.put("gid", goodsId);
        mModel.getGoodInfo(map)
                .compose(RxUtils.bindSchedulers(mRootView))
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        loadBatchInfos(shopIds, warehouseId,goodsId);
                    }
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        showGoodInfo((GoodInfoEntity) o);
                    }

                    public void showGoodInfo(GoodInfoEntity goodInfoEntity) {
                        // A null item skips the unit update but is still passed to the view, so
                        // the view must accept null.
                        if (goodInfoEntity != null) {
                            batchAdapter.setUnit(goodInfoEntity.getUnit());
                        }
                        mRootView.showGoodInfo(goodInfoEntity);
                    }
                });
    }

    public void loadBatchInfos(String shopIds, String warehouseId,@NonNull String  goodsId) {
        Map<String, String> map = new HashMap<>(3);
        map.put("shopIds", shopIds);
        map.put("wid", warehouseId);
        map.put("gid", goodsId);
        mModel.getBatchInfo(map)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        showBatchInfos((BatchInfoResponse) o);
                    }

                    public void showBatchInfos(BatchInfoResponse batchInfoResponse) {
                        List<BatchInfoEntity> list = batchInfoResponse.getList();
                        // A null batch list leaves the previous batches in place. An empty list
                        // clears them.
                        if (list != null) {
                            batchInfos.clear();
                            batchInfos.addAll(list);
                            batchAdapter.setNewData(batchInfos);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any load started after this builds its ErrorSubscriber with a null handler.
        this.errorHandler = null;
    }
}
