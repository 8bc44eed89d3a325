/*
 * Creates a PurchaseOrderListPresenter on every get(). The model and view go into the constructor.
 * PurchaseOrderListPresenterInjector then sets two adapter-and-list pairs, PurchaseOrderAdapter
 * with the order list and PurchaseTemplateAdapter with the template list, and sets the error
 * handler between them. Each provider is called once per presenter. Whether the returned objects
 * are shared across presenters is governed by the bindings, not by this class. The static create()
 * forwards all seven providers.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract.PurchaseOrderListModel;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract.PurchaseOrderListView;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link PurchaseOrderListPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link PurchaseOrderListPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link PurchaseOrderListPresenter} 实例
 *
 */

public final class PurchaseOrderListPresenterFactory implements Factory<PurchaseOrderListPresenter> {
  private final Provider<PurchaseOrderListModel> model;
  private final Provider<PurchaseOrderListView> view;
  private final Provider<PurchaseOrderAdapter> adapterProvider;
  private final Provider<List<PurchaseOrderListEntity.ListBean>> ordersProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  /**
   * templatesProvider supplies the template list.
   */
  private final Provider<PurchaseTemplateAdapter> templateAdapterProvider;
  private final Provider<List<PurchaseTemplatesEntity>> templatesProvider;

  public PurchaseOrderListPresenterFactory(Provider<PurchaseOrderListModel> model, Provider<PurchaseOrderListView> view, Provider<PurchaseOrderAdapter> adapterProvider, Provider<List<PurchaseOrderListEntity.ListBean>> ordersProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<PurchaseTemplateAdapter> templateAdapterProvider, Provider<List<PurchaseTemplatesEntity>> templatesProvider) {
    this.model = model;
    this.view = view;
    this.adapterProvider = adapterProvider;
    this.ordersProvider = ordersProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.templateAdapterProvider = templateAdapterProvider;
    this.templatesProvider = templatesProvider;
  }

  @Override
  public PurchaseOrderListPresenter get() {
    // Construction precedes every setter, so the presenter's constructor has not yet received any
    // of the five injected values.
    PurchaseOrderListPresenter presenter = new PurchaseOrderListPresenter(model.get(), view.get());
    PurchaseOrderListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    PurchaseOrderListPresenterInjector.setOrders(presenter, ordersProvider.get());
    PurchaseOrderListPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    // The template adapter and the template list are set by separate calls. Neither this factory
    // nor the setter hands the list to the adapter.
    PurchaseOrderListPresenterInjector.setTemplateAdapter(presenter, templateAdapterProvider.get());
    PurchaseOrderListPresenterInjector.setTemplates(presenter, templatesProvider.get());
    return presenter;
  }

  /**
   * Forwards to the constructor. The providers are not invoked until get() runs.
   */
  public static PurchaseOrderListPresenterFactory create(Provider<PurchaseOrderListModel> model, Provider<PurchaseOrderListView> view, Provider<PurchaseOrderAdapter> adapterProvider, Provider<List<PurchaseOrderListEntity.ListBean>> ordersProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<PurchaseTemplateAdapter> templateAdapterProvider, Provider<List<PurchaseTemplatesEntity>> templatesProvider) {
    return new PurchaseOrderListPresenterFactory(model, view, adapterProvider, ordersProvider, rxErrorHandlerProvider, templateAdapterProvider, templatesProvider);
  }
}
