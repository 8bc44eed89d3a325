/*
 * Supplies bindings for the inventory goods-with-material detail screen: it holds that screen's
 * view, creates empty lists of log entries, wraps a given list in an InventoryLogDetailAdapter and
 * narrows the model to its contract. The view is the only stored state; each other method builds a
 * new object or returns its argument.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.InventoryGoodsWithMaterialDetailModel;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;

public class InventoryLogModule {
    private InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView view;

    public InventoryLogModule(InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView view) {
        this.view = view;
    }

    InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView getView() {
        return this.view;
    }

    /**
     * The log entries are passed straight to the adapter constructor without copying.
     */
    InventoryLogDetailAdapter createAdapter(List<InventoryLogDetail.LogContent> list) {
        return new InventoryLogDetailAdapter(list);
    }

    /**
     * Each call gives a distinct empty ArrayList typed as List.
     */
    List<InventoryLogDetail.LogContent> newLogList() {
        return new ArrayList<>();
    }

    InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel provideModel(InventoryGoodsWithMaterialDetailModel model) {
        return model;
    }
}
