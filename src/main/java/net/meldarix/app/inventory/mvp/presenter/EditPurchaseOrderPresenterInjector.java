/*
 * Static setters that each copy one dependency into a field of EditPurchaseOrderPresenter;
 * EditPurchaseOrderPresenterFactory calls all seven right after it constructs the presenter. Each
 * one assigns directly, so the target fields must be visible within this package, and a null
 * argument is stored unchecked.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class EditPurchaseOrderPresenterInjector {
  public static void injectErrorHandler(EditPurchaseOrderPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectAdapter(EditPurchaseOrderPresenter presenter, PurchaseEditAdapter adapter) {
    presenter.adapter = adapter;
  }

  /**
   * The field holds the same ArrayList reference that is passed in, so any code that still holds
   * that list sees later changes made through the presenter, and the reverse.
   */
  public static void injectGoodList(EditPurchaseOrderPresenter presenter, ArrayList<GoodInfoEntity> goodList) {
    presenter.goodList = goodList;
  }

  public static void injectMaterialList(EditPurchaseOrderPresenter presenter, List<MateriaDetail> materialList) {
    presenter.materialList = materialList;
  }

  /**
   * The PurchaseEditAdapter2 lands in goodAdapter, while injectAdapter puts the plain
   * PurchaseEditAdapter in adapter.
   */
  public static void injectGoodAdapter(EditPurchaseOrderPresenter presenter, PurchaseEditAdapter2 goodAdapter) {
    presenter.goodAdapter = goodAdapter;
  }

  public static void injectWareList(EditPurchaseOrderPresenter presenter, List<Ware> wareList) {
    presenter.wareList = wareList;
  }

  public static void injectSupplierList(EditPurchaseOrderPresenter presenter, List<Suppier> supplierList) {
    presenter.supplierList = supplierList;
  }
}
