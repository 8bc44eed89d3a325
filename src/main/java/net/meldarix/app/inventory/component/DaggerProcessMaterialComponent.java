/*
 * Wires ProcessMaterialActivity to its presenter, a list of ProcessBomEntity with its
 * ProcessBomMaterialAdapter, a String-keyed map of BOM entities, and a nested map of template
 * materials. Builder requires a ProcessMaterialActivityModule and an AppComponent. initialize then
 * chains providers from the repository manager to the model, the two contract objects, the list,
 * the adapter, the two maps and finally the presenter. Every provider except the repository
 * manager and error handler ones is DoubleCheck-wrapped, so every consumer within one component
 * shares a single BOM list, adapter and pair of maps. inject copies the presenter and all four of
 * those objects into the activity.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.BomAdapterFactory;
import net.meldarix.app.inventory.di.BomListFactory;
import net.meldarix.app.inventory.di.BomMapFactory;
import net.meldarix.app.inventory.di.ProcessMaterialActivityModule;
import net.meldarix.app.inventory.di.ProcessMaterialModelFactory;
import net.meldarix.app.inventory.di.ProcessMaterialActivityViewFactory;
import net.meldarix.app.inventory.di.TemplateMaterialMapFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialModel;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialPresenter;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerProcessMaterialComponent implements ProcessMaterialComponent {
  private Provider<ProcessMaterialModel> modelProvider;

  /**
   * Typed as the contract's model and produced by the module from modelProvider.
   */
  private Provider<ProcessMaterialContract.ProcessMaterialModel> viewProvider;

  /**
   * Typed as the contract's view and produced by the module with no other input.
   */
  private Provider<ProcessMaterialContract.ProcessMaterialView> modelContractProvider;

  /**
   * Memoized BOM list that the adapter provider, the presenter factory and inject all read.
   */
  private Provider<List<ProcessBomEntity>> bomListProvider;

  private Provider<ProcessBomMaterialAdapter> adapterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * String-keyed map of BOM entities; inject passes it to the activity through setSelectedBoms.
   */
  private Provider<Map<String, ProcessBomEntity>> mapProvider;

  /**
   * Two-level map from a String key to a String-keyed map of template materials; it reaches the
   * presenter through its factory and the activity through setSelectedMaterials.
   */
  private Provider<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> materialsProvider;

  private Provider<ProcessMaterialPresenter> presenterProvider;

  private DaggerProcessMaterialComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependencies are assigned before their dependents: appManagerProvider before modelProvider,
   * modelProvider before viewProvider, bomListProvider before adapterProvider, and everything
   * before presenterProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Memoized, so the model is built on the first get and reused for the lifetime of this
    // component, even though appManagerProvider itself does not cache.
    this.modelProvider =
        DoubleCheck.provider(ProcessMaterialModelProvider.create(appManagerProvider));
    this.viewProvider =
        DoubleCheck.provider(ProcessMaterialModelFactory.create(builder.module, modelProvider));
    this.modelContractProvider =
        DoubleCheck.provider(ProcessMaterialActivityViewFactory.create(builder.module));
    // Needs only the module. It is wrapped so the adapter, the presenter and the activity see one
    // list.
    this.bomListProvider = DoubleCheck.provider(BomListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(BomAdapterFactory.create(builder.module, bomListProvider));
    // Plain provider, so each get reaches back into the app component for its error handler.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // The BOM map and the materials map on the next line depend only on the module and are
    // memoized like the list.
    this.mapProvider = DoubleCheck.provider(BomMapFactory.create(builder.module));
    this.materialsProvider =
        DoubleCheck.provider(TemplateMaterialMapFactory.create(builder.module));
    // Seven providers passed in the factory's parameter order, with the BOM list before its
    // adapter and the two maps last; reordering arguments of the same generic type would still
    // compile but wire them wrongly.
    this.presenterProvider =
        DoubleCheck.provider(
            ProcessMaterialPresenterFactory.create(
                viewProvider,
                modelContractProvider,
                bomListProvider,
                adapterProvider,
                rxErrorHandlerProvider,
                mapProvider,
                materialsProvider));
  }

  @Override
  public void inject(ProcessMaterialActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets the presenter first, then the BOM list, its adapter, the materials map and the BOM map.
   * All five providers are memoized, so the activity's fields hold the same objects that any other
   * get on this component returns.
   */
  private ProcessMaterialActivity injectActivity(ProcessMaterialActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ProcessMaterialActivityInjector.setBoms(instance, bomListProvider.get());
    ProcessMaterialActivityInjector.setBomAdapter(instance, adapterProvider.get());
    ProcessMaterialActivityInjector.setSelectedMaterials(instance, materialsProvider.get());
    ProcessMaterialActivityInjector.setSelectedBoms(instance, mapProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProcessMaterialActivityModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component. Missing either throws IllegalStateException
     * whose message is that class's canonical name followed by " must be set".
     */
    public ProcessMaterialComponent build() {
      if (module == null) {
        throw new IllegalStateException(ProcessMaterialActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessMaterialComponent(this);
    }

    /**
     * Null is rejected immediately with a NullPointerException; calling again overwrites the
     * stored module.
     */
    public Builder setModule(ProcessMaterialActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same rule for the app component: null fails at once, and a repeat call replaces the value.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get calls repositoryManager() afresh and throws NullPointerException with the shown
   * message on a null result.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get calls rxErrorHandler() afresh; there is no caching, and a null result is rejected.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
