/*
 * Presenter that fetches the batches of one material in a given warehouse and area, and sets each
 * batch's total from a map of quantities keyed by batch id. The response is appended to batches
 * and the same response list is handed to the adapter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class InventoryMaterialStoragePresenter extends BasePresenter<InventoryMaterialStorageContract.InventoryMaterialStorageModel, InventoryMaterialStorageContract.InventoryMaterialStorageView> {

    RxErrorHandler errorHandler;

    MaterialBatchAdapter adapter;

    List<MateriaBatch> batches;

    public InventoryMaterialStoragePresenter(InventoryMaterialStorageContract.InventoryMaterialStorageModel model, InventoryMaterialStorageContract.InventoryMaterialStorageView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * batchQuantities is read by batch id; a batch whose id is not in the map gets a null total.
     */
    public void loadStorage(String warehouseId, String materialId, String areaId, HashMap<String, BigDecimal> batchQuantities) {

        HashMap<String, String> params = new HashMap<>();

        params.put("mid", materialId);
        params.put("wid", warehouseId);
        params.put("areaId", areaId);

        mModel.getMaterialListBatch(params)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleBatches((MaterialListBatchEntity) data);
                    }

                    private void handleBatches(MaterialListBatchEntity listBeans) {

                        for (MateriaBatch mub : listBeans.getList()) {
                            mub.setTotalNumber(batchQuantities.get(mub.getBatchId()));
                        }
                        // batches is appended to, never cleared here, so repeated calls accumulate
                        // entries in it. The adapter gets only the latest response list.
                        batches.addAll(listBeans.getList());
                        adapter.setNewData(listBeans.getList());
                    }
                });
    }
}
