/*
 * Assigns dependencies into the package-visible fields of an ApplyDetailPresenter after it has
 * been built. There is one static setter per field, so the presenter's factory can fill in the
 * error handler, three adapters and three backing lists without passing them to the constructor.
 * Each method writes the given reference straight into its field, with no null check and no copy.
 * A second call replaces the earlier value, and the presenter shares whatever list or adapter
 * object it is handed.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ApplyDetailMemberInjector {
  public static void injectErrorHandler(
      ApplyDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGoodsAdapter(
      ApplyDetailPresenter instance, ApplyGoodsDetailAdapter adapter) {
    instance.goodsAdapter = adapter;
  }

  public static void injectMaterialAdapter(
      ApplyDetailPresenter instance, ApplyMaterialAdapter detailAdapter) {
    instance.materialAdapter = detailAdapter;
  }

  public static void injectDispatchAdapter(
      ApplyDetailPresenter instance, ApplyDetailAdapter dispatchAdapter) {
    // The ApplyDetailAdapter stored here as dispatchAdapter is the one the factory reads from its
    // filterAdapterProvider.
    instance.dispatchAdapter = dispatchAdapter;
  }

  public static void injectGoodsList(
      ApplyDetailPresenter instance, List<ApplyGoodsEntity.ListBean> goodsList) {
    instance.goodsList = goodsList;
  }

  public static void injectMaterialList(
      ApplyDetailPresenter instance, List<ApplyMaterialEntity.ListBean> materialList) {
    instance.materialList = materialList;
  }

  public static void injectDispatchList(
      ApplyDetailPresenter instance, List<ApplyDispatchEntity.ListBean> dispatchList) {
    instance.dispatchList = dispatchList;
  }
}
