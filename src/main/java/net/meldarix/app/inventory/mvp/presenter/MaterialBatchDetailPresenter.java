/*
 * Presenter for the material batch detail screen; it holds only an error handler, which it
 * releases on destroy, and issues no requests of its own.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class MaterialBatchDetailPresenter extends BasePresenter<MaterialBatchDetailContract.MaterialBatchDetailModel, MaterialBatchDetailContract.MaterialBatchDetailView> {

    RxErrorHandler errorHandler;

    public MaterialBatchDetailPresenter(MaterialBatchDetailContract.MaterialBatchDetailModel model, MaterialBatchDetailContract.MaterialBatchDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
