/*
 * Injects dependencies into a WarehouseDetailPresenter after construction: the error handler, a
 * materials adapter with its MateriaDetail list, and a goods adapter with its GoodInfoEntity list.
 * Each method is a plain field assignment that keeps the exact object passed in, so the presenter
 * and anything else holding that list or adapter see the same instance.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class WarehouseDetailMemberInjector {
  public static void injectErrorHandler(
      WarehouseDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMaterialAdapter(
      WarehouseDetailPresenter instance, MaterielAdapter adapter) {
    instance.materialAdapter = adapter;
  }

  public static void injectMaterials(
      WarehouseDetailPresenter instance, List<MateriaDetail> materialDetails) {
    instance.materials = materialDetails;
  }

  public static void injectGoodsAdapter(
      WarehouseDetailPresenter instance, WarehouseGoodsAdapter detailAdapter) {
    instance.goodsAdapter = detailAdapter;
  }

  public static void injectGoodInfos(
      WarehouseDetailPresenter instance, List<GoodInfoEntity> goodInfos) {
    instance.goods = goodInfos;
  }
}
