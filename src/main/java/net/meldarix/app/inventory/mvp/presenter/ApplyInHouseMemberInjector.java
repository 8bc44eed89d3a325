/*
 * Writes dependencies into the package-visible fields of an ApplyInHousePresenter once it exists:
 * the error handler, a goods adapter, a goods list, a materials list and a materials detail
 * adapter. Each static method is a bare reference assignment with no null check or copy, so
 * calling one again overwrites the field.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ApplyInHouseMemberInjector {
  public static void injectErrorHandler(
      ApplyInHousePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(
      ApplyInHousePresenter instance, GoodApplyAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * This parameter is typed ArrayList rather than List, so the factory's provider must produce
   * that concrete type.
   */
  public static void injectGoods(
      ApplyInHousePresenter instance, ArrayList<GoodInfoEntity> goodInfos) {
    instance.goods = goodInfos;
  }

  public static void injectMaterialDetails(
      ApplyInHousePresenter instance, List<MateriaDetail> materialDetails) {
    instance.materials = materialDetails;
  }

  public static void injectDetailAdapter(
      ApplyInHousePresenter instance, MaterialDetailAdapter2 detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }
}
