/*
 * Sets four fields of a MainPresenter, each method a single assignment with no checks. The methods
 * are declared in a different order from the one MainPresenterFactory calls them in; the factory
 * decides the call order, not this class.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.LinkedList;

import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MainPresenterInjector {
  public static void injectMenuList(MainPresenter instance,
      LinkedList<MenuInfoEntity> mineList) {
    instance.menuList = mineList;
  }

  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMenuAdapter(MainPresenter instance, MenuAdapter menuAdapter) {
    instance.menuAdapter = menuAdapter;
  }

  public static void injectAppManager(MainPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
