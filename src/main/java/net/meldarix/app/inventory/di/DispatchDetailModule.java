/*
 * Keeps the dispatch detail view and supplies the pieces that screen is built from: the model
 * bound to its contract, three empty lists for invoices, goods and materials, and one adapter per
 * list type. The list methods and the adapter methods pair up by element type, so each adapter
 * receives whatever list of its matching type it is handed.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.DispatchDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;

public class DispatchDetailModule {

    private DispatchDetailContract.DispatchDetailView view;

    public DispatchDetailModule(DispatchDetailContract.DispatchDetailView view) {
        this.view = view;
    }

    DispatchDetailContract.DispatchDetailView getView() {
        return view;
    }

    DispatchDetailContract.DispatchDetailModel bindModel(DispatchDetailModel model) {
        return model;
    }

    /**
     * Passes the list straight to the adapter constructor; a new adapter is created on every call.
     */
    DispatchGoodsAdapter createGoodsAdapter(List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean> list) {
        return new DispatchGoodsAdapter(list);
    }

    DispatchMaterialAdapter createMaterialAdapter(List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean> list) {
        return new DispatchMaterialAdapter(list);
    }

    /**
     * Each call returns a new empty ArrayList, so two calls never return the same list; sharing
     * requires passing one returned instance around.
     */
    List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean> provideMaterialList() {
        return new ArrayList<>();
    }

    List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean> provideGoodsList() {
        return new ArrayList<>();
    }

    /**
     * Invoice rows use DispatchTextAdapter, built over the top-level InvoiceListBean list rather
     * than a nested detail list.
     */
    DispatchTextAdapter createInvoiceAdapter(List<DispatchDetailEntity.InvoiceListBean> list) {
        return new DispatchTextAdapter(list);
    }

    List<DispatchDetailEntity.InvoiceListBean> provideInvoiceList() {
        return new ArrayList<>();
    }
}
