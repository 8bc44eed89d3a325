/*
 * Builds a fresh ProcessListMaterialPresenter on each get() for Dagger. The model and view
 * providers feed the presenter's constructor. The adapter, item list and error handler are then
 * written into the presenter's fields through ProcessListMaterialPresenterInjector. Because that
 * injection happens after construction, the presenter's constructor runs before those three fields
 * receive these values. The static create() only forwards its five providers to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessListContract.ProcessListMaterialModel;
import net.meldarix.app.inventory.mvp.contract.ProcessListContract.ProcessListMaterialView;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link ProcessListMaterialPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link ProcessListMaterialPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link ProcessListMaterialPresenter} 实例
 *
 */

public final class ProcessListMaterialPresenterFactory implements Factory<ProcessListMaterialPresenter> {
  /**
   * Providers are stored instead of values, so each get() calls every provider once. Whether two
   * presenters share an adapter or a list depends on how the binding is scoped, not on this class.
   */
  private final Provider<ProcessListMaterialModel> model;
  private final Provider<ProcessListMaterialView> view;
  private final Provider<ProcessMaterialAdapter> adapterProvider;
  private final Provider<List<ProcessMaterialListEntity.ListBean>> mDatasProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public ProcessListMaterialPresenterFactory(Provider<ProcessListMaterialModel> model, Provider<ProcessListMaterialView> view, Provider<ProcessMaterialAdapter> adapterProvider, Provider<List<ProcessMaterialListEntity.ListBean>> mDatasProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.model = model;
    this.view = view;
    this.adapterProvider = adapterProvider;
    this.mDatasProvider = mDatasProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public ProcessListMaterialPresenter get() {
    // The model is fetched before the view because Java evaluates constructor arguments left to
    // right. A provider that throws here stops construction before any injection takes place.
    ProcessListMaterialPresenter presenter = new ProcessListMaterialPresenter(model.get(), view.get());
    ProcessListMaterialPresenterInjector.setAdapter(presenter, adapterProvider.get());
    ProcessListMaterialPresenterInjector.setLoadedItems(presenter, mDatasProvider.get());
    ProcessListMaterialPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    return presenter;
  }

  public static ProcessListMaterialPresenterFactory create(Provider<ProcessListMaterialModel> model, Provider<ProcessListMaterialView> view, Provider<ProcessMaterialAdapter> adapterProvider, Provider<List<ProcessMaterialListEntity.ListBean>> mDatasProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new ProcessListMaterialPresenterFactory(model, view, adapterProvider, mDatasProvider, rxErrorHandlerProvider);
  }
}
