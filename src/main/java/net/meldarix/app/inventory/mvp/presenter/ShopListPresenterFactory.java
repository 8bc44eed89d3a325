/*
 * Creates a new ShopListPresenter on each get(). The ShopAreaModel and ShopAreaView providers feed
 * the constructor. ShopListPresenterInjector then sets the error handler, the ShopArea list, the
 * ShopAreaAdapter and a String-to-ShopInfo map, in that order. Each provider is called once per
 * presenter, and whether the returned objects are shared between presenters is decided by the
 * Dagger bindings. The static create() forwards its six providers to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract.ShopAreaModel;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract.ShopAreaView;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link ShopListPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link ShopListPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link ShopListPresenter} 实例
 *
 */

public final class ShopListPresenterFactory implements Factory<ShopListPresenter> {
  private final Provider<ShopAreaModel> model;
  private final Provider<ShopAreaView> view;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<List<ShopArea>> shopAreasProvider;
  private final Provider<ShopAreaAdapter> adapterProvider;
  /**
   * A map from String keys to ShopInfo, passed unchanged to setShopInfoMap.
   */
  private final Provider<Map<String, ShopInfo>> shopInfoMapProvider;

  public ShopListPresenterFactory(Provider<ShopAreaModel> model, Provider<ShopAreaView> view, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<List<ShopArea>> shopAreasProvider, Provider<ShopAreaAdapter> adapterProvider, Provider<Map<String, ShopInfo>> shopInfoMapProvider) {
    this.model = model;
    this.view = view;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.shopAreasProvider = shopAreasProvider;
    this.adapterProvider = adapterProvider;
    this.shopInfoMapProvider = shopInfoMapProvider;
  }

  @Override
  public ShopListPresenter get() {
    // The constructor runs first and injection second, so the four fields below are not yet
    // assigned by this factory while the constructor runs.
    ShopListPresenter presenter = new ShopListPresenter(model.get(), view.get());
    ShopListPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    ShopListPresenterInjector.setShopAreas(presenter, shopAreasProvider.get());
    ShopListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    ShopListPresenterInjector.setShopInfoMap(presenter, shopInfoMapProvider.get());
    return presenter;
  }

  /**
   * Uses the same parameter order as the constructor and returns a new factory on each call.
   */
  public static ShopListPresenterFactory create(Provider<ShopAreaModel> model, Provider<ShopAreaView> view, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<List<ShopArea>> shopAreasProvider, Provider<ShopAreaAdapter> adapterProvider, Provider<Map<String, ShopInfo>> shopInfoMapProvider) {
    return new ShopListPresenterFactory(model, view, rxErrorHandlerProvider, shopAreasProvider, adapterProvider, shopInfoMapProvider);
  }
}
