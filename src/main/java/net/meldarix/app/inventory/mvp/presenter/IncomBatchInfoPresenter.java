/*
 * Connects the IncomBatchInfoContract model and view through the base presenter and adds no
 * behavior of its own beyond deferring onDestroy to it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Inject;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.shandian.arms.mvp.BasePresenter;

public class IncomBatchInfoPresenter extends BasePresenter<IncomBatchInfoContract.IncomBatchInfoModel, IncomBatchInfoContract.IncomBatchInfoView> {


    @Inject
    public IncomBatchInfoPresenter(IncomBatchInfoContract.IncomBatchInfoModel model, IncomBatchInfoContract.IncomBatchInfoView rootView) {
        super(model, rootView);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
