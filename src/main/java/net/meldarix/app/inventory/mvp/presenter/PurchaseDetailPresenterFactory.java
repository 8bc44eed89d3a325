/*
 * Builds PurchaseDetailPresenter instances for Dagger by calling the constructor with the model
 * and view. It then hands the error handler, adapter and detail list to
 * PurchaseDetailPresenterInjector. get() injects in the order error handler, adapter, details,
 * which differs from the order in which the injector declares its setters. Since each setter is a
 * plain assignment, that order has no effect on the result. The static create() is a forwarding
 * shortcut to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract.PurchaseDetailModel;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract.PurchaseDetailView;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link PurchaseDetailPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link PurchaseDetailPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link PurchaseDetailPresenter} 实例
 *
 */

public final class PurchaseDetailPresenterFactory implements Factory<PurchaseDetailPresenter> {
  /**
   * The view type here is PurchaseDetailView. Each get() requests the model, view, error
   * handler, adapter and detail list anew from these providers.
   */
  private final Provider<PurchaseDetailModel> model;
  private final Provider<PurchaseDetailView> view;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<PurchaseDetailAdapter> adapterProvider;
  private final Provider<List<PurchaseDetail>> detailsProvider;

  /**
   * All five providers are kept as given with no null check. A null provider therefore fails with
   * NullPointerException only when get() calls it.
   */
  public PurchaseDetailPresenterFactory(Provider<PurchaseDetailModel> model, Provider<PurchaseDetailView> view, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<PurchaseDetailAdapter> adapterProvider, Provider<List<PurchaseDetail>> detailsProvider) {
    this.model = model;
    this.view = view;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.detailsProvider = detailsProvider;
  }

  @Override
  public PurchaseDetailPresenter get() {
    PurchaseDetailPresenter presenter = new PurchaseDetailPresenter(model.get(), view.get());
    PurchaseDetailPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    PurchaseDetailPresenterInjector.setAdapter(presenter, adapterProvider.get());
    PurchaseDetailPresenterInjector.setDetails(presenter, detailsProvider.get());
    return presenter;
  }

  /**
   * Returns a new factory on each call, passing the arguments through in the same order.
   */
  public static PurchaseDetailPresenterFactory create(Provider<PurchaseDetailModel> model, Provider<PurchaseDetailView> view, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<PurchaseDetailAdapter> adapterProvider, Provider<List<PurchaseDetail>> detailsProvider) {
    return new PurchaseDetailPresenterFactory(model, view, rxErrorHandlerProvider, adapterProvider, detailsProvider);
  }
}
