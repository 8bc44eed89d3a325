/*
 * Builds SelectShopPresenter instances. Each get() constructs the presenter from the model and
 * view providers and then injects the error handler through SelectShopPresenterInjector, so the
 * handler is absent while the constructor runs. create() forwards to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.SelectShopContract.SelectShopModel;
import net.meldarix.app.inventory.mvp.contract.SelectShopContract.SelectShopView;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link SelectShopPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link SelectShopPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link SelectShopPresenter} 实例
 *
 */

public final class SelectShopPresenterFactory implements Factory<SelectShopPresenter> {
  private final Provider<SelectShopModel> model;
  private final Provider<SelectShopView> view;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public SelectShopPresenterFactory(Provider<SelectShopModel> model, Provider<SelectShopView> view, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.model = model;
    this.view = view;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public SelectShopPresenter get() {
    // The model is fetched before the view, matching left-to-right argument evaluation. If a
    // provider throws, no presenter is returned.
    SelectShopPresenter presenter = new SelectShopPresenter(model.get(), view.get());
    SelectShopPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    return presenter;
  }

  /**
   * Providers are only stored; none is called until get() runs.
   */
  public static SelectShopPresenterFactory create(Provider<SelectShopModel> model, Provider<SelectShopView> view, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new SelectShopPresenterFactory(model, view, rxErrorHandlerProvider);
  }
}
