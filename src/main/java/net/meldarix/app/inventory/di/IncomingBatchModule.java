/*
 * Keeps the IncomBatchInfoView given at construction and supplies the incoming batch screen's
 * other bindings; the view is the only state, and every other method returns a new object or its
 * argument unchanged.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.meldarix.app.inventory.mvp.model.IncomBatchInfoModel;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter;

public class IncomingBatchModule {
    private IncomBatchInfoContract.IncomBatchInfoView view;

    public IncomingBatchModule(IncomBatchInfoContract.IncomBatchInfoView view) {
        this.view = view;
    }

    IncomBatchInfoContract.IncomBatchInfoView getView() {
        return this.view;
    }

    BatchInfoAdapter createAdapter(ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> list) {
        return new BatchInfoAdapter(list);
    }

    /**
     * The ArrayList return type matches createAdapter's parameter type, so the list binding can
     * feed the adapter binding directly.
     */
    ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> newBatchList() {
        return new ArrayList<>();
    }

    IncomBatchInfoContract.IncomBatchInfoModel provideModel(IncomBatchInfoModel model) {
        return model;
    }
}
