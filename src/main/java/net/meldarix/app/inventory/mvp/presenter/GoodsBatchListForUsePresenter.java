/*
 * Holds only its screen's error handler and releases it on destroy. It makes no requests, and the
 * model and view are just passed to the base class.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class GoodsBatchListForUsePresenter extends BasePresenter<GoodsBatchListForUseContract.GoodsBatchListForUseModel, GoodsBatchListForUseContract.GoodsBatchListForUseView> {
    RxErrorHandler errorHandler;

    public GoodsBatchListForUsePresenter(GoodsBatchListForUseContract.GoodsBatchListForUseModel model, GoodsBatchListForUseContract.GoodsBatchListForUseView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

}
