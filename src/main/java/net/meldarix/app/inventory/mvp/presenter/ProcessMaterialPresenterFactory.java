/*
 * Produces a new ProcessMaterialPresenter on every get(). After the constructor receives the model
 * and view, ProcessMaterialPresenterInjector assigns the BOM list, the ProcessBomMaterialAdapter,
 * the error handler and two maps, in that order. Field order, constructor parameter order and
 * setter call order differ from one another. When adding a dependency, each of the three places
 * must be updated separately. The static create() passes all seven providers straight to the
 * constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract.ProcessMaterialModel;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract.ProcessMaterialView;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类为 {@link ProcessMaterialPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link ProcessMaterialPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link ProcessMaterialPresenter} 实例
 *
 */

public final class ProcessMaterialPresenterFactory implements Factory<ProcessMaterialPresenter> {
  private final Provider<ProcessMaterialModel> model;
  private final Provider<ProcessMaterialView> view;
  private final Provider<List<ProcessBomEntity>> bomListProvider;
  private final Provider<ProcessBomMaterialAdapter> adapterProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  /**
   * Supplies a String-keyed map of ProcessBomEntity values, which get() hands to setPendingBoms.
   */
  private final Provider<Map<String, ProcessBomEntity>> materialList1Provider;
  /**
   * A two-level map: each outer String key leads to an inner map from String to MaterialsBean. The
   * whole map is passed to setTemplateMaterials.
   */
  private final Provider<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> processMaterialsMap1Provider;

  public ProcessMaterialPresenterFactory(Provider<ProcessMaterialModel> model, Provider<ProcessMaterialView> view, Provider<List<ProcessBomEntity>> bomListProvider, Provider<ProcessBomMaterialAdapter> adapterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Map<String, ProcessBomEntity>> materialList1Provider, Provider<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> processMaterialsMap1Provider) {
    this.model = model;
    this.view = view;
    this.bomListProvider = bomListProvider;
    this.adapterProvider = adapterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.materialList1Provider = materialList1Provider;
    this.processMaterialsMap1Provider = processMaterialsMap1Provider;
  }

  @Override
  public ProcessMaterialPresenter get() {
    // The presenter exists before any setter runs, so its constructor cannot use the list,
    // adapter, handler or maps injected below.
    ProcessMaterialPresenter presenter = new ProcessMaterialPresenter(model.get(), view.get());
    ProcessMaterialPresenterInjector.setBomEntities(presenter, bomListProvider.get());
    ProcessMaterialPresenterInjector.setWareAdapter(presenter, adapterProvider.get());
    ProcessMaterialPresenterInjector.setErrorHandler(presenter, rxErrorHandlerProvider.get());
    ProcessMaterialPresenterInjector.setPendingBoms(presenter, materialList1Provider.get());
    ProcessMaterialPresenterInjector.setTemplateMaterials(presenter, processMaterialsMap1Provider.get());
    return presenter;
  }

  /**
   * Creates a new factory on each call. Providers are stored, not invoked, so nothing is fetched
   * until get() runs.
   */
  public static ProcessMaterialPresenterFactory create(Provider<ProcessMaterialModel> model, Provider<ProcessMaterialView> view, Provider<List<ProcessBomEntity>> bomListProvider, Provider<ProcessBomMaterialAdapter> adapterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Map<String, ProcessBomEntity>> materialList1Provider, Provider<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> processMaterialsMap1Provider) {
    return new ProcessMaterialPresenterFactory(model, view, bomListProvider, adapterProvider, rxErrorHandlerProvider, materialList1Provider, processMaterialsMap1Provider);
  }
}
