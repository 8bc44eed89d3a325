/*
 * Sets four fields on a ShopListPresenter by direct assignment, so those fields must be accessible
 * from this package. No setter validates its argument.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link ShopListPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class ShopListPresenterInjector {
  public static void setErrorHandler(ShopListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setShopAreas(ShopListPresenter instance, List<ShopArea> areaList) {
    instance.shopAreas = areaList;
  }

  public static void setAdapter(ShopListPresenter instance, ShopAreaAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Stores the map itself rather than a copy, so entries the supplier adds later also appear in
   * shopInfoMap.
   */
  public static void setShopInfoMap(ShopListPresenter instance, Map<String, ShopInfo> shopMap) {
    instance.shopInfoMap = shopMap;
  }

}
