/*
 * Holds the providing methods for the purchase detail module. It keeps the view given to the
 * constructor and creates an empty PurchaseDetail list on each call. It also builds a
 * PurchaseDetailAdapter around a supplied list. The factories in this package reach these
 * package-private methods directly.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.PurchaseDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;

public class PurchaseDetailModule {
  /**
   * Set only in the constructor; provideView returns it, and PurchaseDetailViewFactory rejects a
   * null one.
   */
  private PurchaseDetailContract.PurchaseDetailView view;
  
  public PurchaseDetailModule(PurchaseDetailContract.PurchaseDetailView paramPurchaseDetailModelContract) {
    this.view = paramPurchaseDetailModelContract;
  }
  
  PurchaseDetailAdapter provideDetailAdapter(List<PurchaseDetail> paramList) {
    // Builds on the list passed in; no items are added here.
    return new PurchaseDetailAdapter(paramList);
  }
  
  List<PurchaseDetail> provideDetailList() {
    return new ArrayList<>();
  }
  
  PurchaseDetailContract.PurchaseDetailModel provideModel(PurchaseDetailModel paramPurchaseDetailModel) {
    // Returns the concrete model as the PurchaseDetailContract.PurchaseDetailModel contract.
    return paramPurchaseDetailModel;
  }
  
  PurchaseDetailContract.PurchaseDetailView provideView() {
    return this.view;
  }
}
