/*
 * Holds the providing methods for the purchase order list module, which serves two row types:
 * purchase orders and purchase templates. For each type it creates a new empty ArrayList per call
 * and builds an adapter around a supplied list. It also keeps the view given at construction and
 * returns the concrete model as its contract. The factories in this package call these
 * package-private methods.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.PurchaseOrderListModel;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;

public class PurchaseOrderListModule {
  /**
   * Set only in the constructor and returned by providePurchaseOrderView;
   * PurchaseOrderListViewFactory rejects a null one.
   */
  private PurchaseOrderListContract.PurchaseOrderListView view;
  
  public PurchaseOrderListModule(PurchaseOrderListContract.PurchaseOrderListView paramPurchaseOrderListView) {
    this.view = paramPurchaseOrderListView;
  }
  
  PurchaseOrderListContract.PurchaseOrderListModel provideModel(PurchaseOrderListModel paramPurchaseOrderListModel) {
    // A pass-through that changes only the static type.
    return paramPurchaseOrderListModel;
  }
  
  PurchaseOrderAdapter providePurchaseOrderAdapter(List<PurchaseOrderListEntity.ListBean> paramList) {
    // The adapter is built on the list supplied; no items are added here.
    return new PurchaseOrderAdapter(paramList);
  }
  
  List<PurchaseOrderListEntity.ListBean> providePurchaseOrderList() {
    return new ArrayList<>();
  }
  
  PurchaseOrderListContract.PurchaseOrderListView providePurchaseOrderView() {
    return this.view;
  }
  
  PurchaseTemplateAdapter providePurchaseTemplatesAdapter(List<PurchaseTemplatesEntity> paramList) {
    // The template adapter is built the same way, on the list PurchaseTemplatesAdapterFactory
    // obtains from its provider.
    return new PurchaseTemplateAdapter(paramList);
  }
  
  List<PurchaseTemplatesEntity> providePurchaseTemplatesList() {
    return new ArrayList<>();
  }
}
