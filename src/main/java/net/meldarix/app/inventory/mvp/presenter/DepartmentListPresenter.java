package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * Issues no requests of its own (its model declares none); it passes the model and view to
 * BasePresenter. The factory sets errorHandler after construction.
 */
public class DepartmentListPresenter extends BasePresenter<DepartmentListContract.Model, DepartmentListContract.View> {

    RxErrorHandler errorHandler;

    public DepartmentListPresenter(DepartmentListContract.Model model, DepartmentListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
