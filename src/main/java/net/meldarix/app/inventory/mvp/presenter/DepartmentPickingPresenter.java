package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * Issues no requests of its own (its model declares none); it passes the model and view to
 * BasePresenter. The factory sets errorHandler after construction.
 */
public class DepartmentPickingPresenter extends BasePresenter<DepartmentPickingContract.Model, DepartmentPickingContract.View> {

    RxErrorHandler errorHandler;

    public DepartmentPickingPresenter(DepartmentPickingContract.Model model, DepartmentPickingContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
