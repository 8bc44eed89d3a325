/*
 * Fills EditPurchaseOrderActivity with two edit adapters and four data lists (goods info,
 * materials, Ware and Suppier entries) by plain field assignment. Each static method writes
 * exactly one field and checks nothing, so calls may come in any order. Lists are stored by
 * reference, so the activity and the caller share them.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;

public final class EditPurchaseOrderActivityInjector {
  public static void injectGoodsAdapter(EditPurchaseOrderActivity instance,
      PurchaseEditAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  /**
   * The materials adapter is the PurchaseEditAdapter2 type, separate from the goods adapter's
   * PurchaseEditAdapter.
   */
  public static void injectMaterialAdapter(EditPurchaseOrderActivity instance,
      PurchaseEditAdapter2 materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  /**
   * Takes an ArrayList, while the other three list setters accept any List.
   */
  public static void injectGoodInfoList(EditPurchaseOrderActivity instance,
      ArrayList<GoodInfoEntity> goodInfoList) {
    instance.goodInfoList = goodInfoList;
  }

  public static void injectMaterialList(EditPurchaseOrderActivity instance,
      List<MateriaDetail> materialList) {
    instance.materialList = materialList;
  }

  public static void injectWareList(EditPurchaseOrderActivity instance, List<Ware> wareList) {
    instance.wareList = wareList;
  }

  public static void injectSuppierList(EditPurchaseOrderActivity instance,
      List<Suppier> suppierList) {
    instance.suppierList = suppierList;
  }
}
