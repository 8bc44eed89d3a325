/*
 * Presenter that loads the batches of one material and shows them in the adapter. Selections are
 * carried over from batches already held in batchesById, so reloading keeps the values the user
 * picked for batches that are still present.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class MaterialBatchListPresenter extends BasePresenter<MaterialBatchListContract.Model, MaterialBatchListContract.View> {

    RxErrorHandler errorHandler;

    List<MateriaBatch> batches;

    Map<String, MateriaBatch> batchesById;

    MaterialBatchInfoAdapter adapter;

    public MaterialBatchListPresenter(MaterialBatchListContract.Model model, MaterialBatchListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    public void loadBatches(String mid) {
        // A blank material id returns without a request, leaving the current rows unchanged.
        if (StringUtils.isBlank(mid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        mModel.getBatchList(params)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleBatches((MaterialListBatchEntity) data);
                    }

                    private void handleBatches(MaterialListBatchEntity data) {
                        List<MateriaBatch> list = data.getList();
                        // A null list from the response leaves batches and the adapter as they
                        // were.
                        if (list != null) {
                            batches.clear();
                            for (MateriaBatch materiaBatch : list) {
                                String id = materiaBatch.getBatchId();
                                // batchesById is only read here and not updated, so matches use
                                // whatever it held before this call.
                                MateriaBatch old = batchesById.get(id);
                                if(old != null) {
                                    // Example: if the new response has batch "B1" and the map
                                    // holds an old "B1", the old selectValues are moved onto the
                                    // new object; a batch not in the map keeps its own.
                                    materiaBatch.setSelectValues(old.getSelectValues());
                                }
                            }
                            batches.addAll(list);
                            // The adapter gets the batches list itself, so later changes to
                            // batches change what it holds.
                            adapter.setNewData(batches);
                        }
                    }
                });
    }
}
