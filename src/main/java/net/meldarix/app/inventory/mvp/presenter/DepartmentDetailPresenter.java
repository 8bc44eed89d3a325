package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * Issues no requests of its own (its model declares none); it passes the model and view to
 * BasePresenter. The factory sets errorHandler after construction.
 */
public class DepartmentDetailPresenter extends BasePresenter<DepartmentDetailContract.Model, DepartmentDetailContract.View> {

    RxErrorHandler errorHandler;

    public DepartmentDetailPresenter(DepartmentDetailContract.Model model, DepartmentDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Called when a goods search answers. The department model declares no request, so no list is
     * loaded: the screen shows no rows (its recycler_department has no adapter).
     */
    public void requestGoodsList(boolean refresh, String departmentId, String type, String goodsName,
                                 String secBarCode, String barcode) {
    }

    /**
     * Called when a material search answers. The department model declares no request, so no list
     * is loaded.
     */
    public void requestMaterialList(boolean refresh, String departmentId, String cid, String name,
                                    String type, String barcode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
