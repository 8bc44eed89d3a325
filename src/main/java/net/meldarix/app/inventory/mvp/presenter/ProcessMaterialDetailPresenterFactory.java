/*
 * Creates a ProcessMaterialDetailPresenter on each get() call. Model and view pass through the
 * constructor. ProcessMaterialDetailPresenterInjector then fills five fields: the key-value list
 * and its DialogKeyValueAdapter, the ProcessBomLogAdapter, the BOM log list, and the error
 * handler. Each provider is asked for exactly one value per presenter, in the order the setters
 * are called. The static create() forwards its seven providers to the constructor in the same
 * parameter order.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract.ProcessMaterialDetailModel;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract.ProcessMaterialDetailView;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link ProcessMaterialDetailPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link ProcessMaterialDetailPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link ProcessMaterialDetailPresenter} 实例
 *
 */

public final class ProcessMaterialDetailPresenterFactory implements Factory<ProcessMaterialDetailPresenter> {
  /**
   * bomLogListProvider supplies the list of log rows.
   */
  private final Provider<ProcessMaterialDetailModel> model;
  /**
   * The key-value list and its adapter come from separate providers, and so do the log list and
   * the ProcessBomLogAdapter. This class does not hand either list to its adapter.
   */
  private final Provider<ProcessMaterialDetailView> view;
  private final Provider<List<BaseKeyValue>> keyValuesProvider;
  private final Provider<DialogKeyValueAdapter> adapterProvider;
  private final Provider<ProcessBomLogAdapter> materialAdapterProvider;
  private final Provider<List<ProcessBomLogDetailEntity.ListBean>> bomLogListProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public ProcessMaterialDetailPresenterFactory(Provider<ProcessMaterialDetailModel> model, Provider<ProcessMaterialDetailView> view, Provider<List<BaseKeyValue>> keyValuesProvider, Provider<DialogKeyValueAdapter> adapterProvider, Provider<ProcessBomLogAdapter> materialAdapterProvider, Provider<List<ProcessBomLogDetailEntity.ListBean>> bomLogListProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.model = model;
    this.view = view;
    this.keyValuesProvider = keyValuesProvider;
    this.adapterProvider = adapterProvider;
    this.materialAdapterProvider = materialAdapterProvider;
    this.bomLogListProvider = bomLogListProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public ProcessMaterialDetailPresenter get() {
    // Construction comes first so the injector has an instance to write into. The fields set by
    // the injector are not yet assigned by this factory while the constructor runs.
    ProcessMaterialDetailPresenter presenter = new ProcessMaterialDetailPresenter(model.get(), view.get());
    ProcessMaterialDetailPresenterInjector.setInfoItems(presenter, keyValuesProvider.get());
    ProcessMaterialDetailPresenterInjector.setInfoAdapter(presenter, adapterProvider.get());
    ProcessMaterialDetailPresenterInjector.setMaterialAdapter(presenter, materialAdapterProvider.get());
    ProcessMaterialDetailPresenterInjector.setBomItems(presenter, bomLogListProvider.get());
    // The error handler is injected last. If an earlier provider throws, the partly built
    // presenter stays local and is never returned.
    ProcessMaterialDetailPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    return presenter;
  }

  /**
   * Equivalent to calling the constructor directly. It adds no caching, so each call yields a
   * separate factory.
   */
  public static ProcessMaterialDetailPresenterFactory create(Provider<ProcessMaterialDetailModel> model, Provider<ProcessMaterialDetailView> view, Provider<List<BaseKeyValue>> keyValuesProvider, Provider<DialogKeyValueAdapter> adapterProvider, Provider<ProcessBomLogAdapter> materialAdapterProvider, Provider<List<ProcessBomLogDetailEntity.ListBean>> bomLogListProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new ProcessMaterialDetailPresenterFactory(model, view, keyValuesProvider, adapterProvider, materialAdapterProvider, bomLogListProvider, rxErrorHandlerProvider);
  }
}
