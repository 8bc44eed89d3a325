/*
 * Wires the BOM-material list screen. A BomMaterialModule and an AppComponent set on the Builder
 * feed providers for the model, service, view, a material list and its adapter, a material map and
 * the presenter. All but the two nested AppComponent bridges are wrapped by DoubleCheck, so each
 * returns one instance per component. The presenter is handed the list, adapter and map providers,
 * and inject later gives the activity the same adapter and map, so presenter and screen work on
 * shared objects.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.BomMaterialAdapterFactory;
import net.meldarix.app.inventory.di.BomMaterialListFactory;
import net.meldarix.app.inventory.di.BomMaterialMapFactory;
import net.meldarix.app.inventory.di.BomMaterialModule;
import net.meldarix.app.inventory.di.BomMaterialPresenterFactory;
import net.meldarix.app.inventory.di.BomMaterialViewFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomListModel;
import net.meldarix.app.inventory.mvp.model.ProcessBomListModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomListPresenter;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerProcessBomListComponent implements ProcessBomListComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<ProcessBomListModel> processBomListModelProvider;

  private Provider<ProcessBomListContract.ProcessBomListModel> processBomListServiceProvider;

  private Provider<ProcessBomListContract.ProcessBomListView> processBomListViewProvider;

  /**
   * Backs the adapter and goes to the presenter, but is not injected into the activity.
   */
  private Provider<List<BomMaterial>> bomMaterialListProvider;

  private Provider<BomMaterialAdapter> bomMaterialAdapterProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * Created by the module with no inputs and shared by the presenter and the activity.
   */
  private Provider<Map<String, BomMaterial>> bomMaterialMapProvider;

  private Provider<ProcessBomListPresenter> processBomListPresenterProvider;

  private DaggerProcessBomListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that reads it: the list before the adapter, and the
   * list, adapter, error handler and map before the presenter; a reordered line would hand a
   * factory a null field.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.processBomListModelProvider =
        DoubleCheck.provider(ProcessBomListModelFactory.create(appManagerProvider));

    // The contract's model is produced by the module from the cached ProcessBomListModel.
    this.processBomListServiceProvider =
        DoubleCheck.provider(
            BomMaterialPresenterFactory.create(builder.appModule, processBomListModelProvider));

    this.processBomListViewProvider =
        DoubleCheck.provider(BomMaterialViewFactory.create(builder.appModule));

    this.bomMaterialListProvider =
        DoubleCheck.provider(BomMaterialListFactory.create(builder.appModule));

    this.bomMaterialAdapterProvider =
        DoubleCheck.provider(
            BomMaterialAdapterFactory.create(builder.appModule, bomMaterialListProvider));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.bomMaterialMapProvider =
        DoubleCheck.provider(BomMaterialMapFactory.create(builder.appModule));

    // This presenter factory takes its arguments in a different order from the other screens: the
    // list and adapter come before the error handler, and the map comes last.
    this.processBomListPresenterProvider =
        DoubleCheck.provider(
            ProcessBomListPresenterFactory.create(
                processBomListServiceProvider,
                processBomListViewProvider,
                bomMaterialListProvider,
                bomMaterialAdapterProvider,
                errorHandlerProvider,
                bomMaterialMapProvider));
  }

  @Override
  public void inject(ProcessBomListActivity activity) {
    injectActivity(activity);
  }

  /**
   * Injects the presenter, then the adapter and map. Because all three providers are cached, these
   * are the same objects the presenter's provider was built around.
   */
  private ProcessBomListActivity injectActivity(ProcessBomListActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, processBomListPresenterProvider.get());
    ProcessBomListActivityInjector.setAdapter(instance, bomMaterialAdapterProvider.get());
    ProcessBomListActivityInjector.setBomMaterialMap(
        instance, bomMaterialMapProvider.get());
    return instance;
  }

  public static final class Builder {
    private BomMaterialModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects a missing module or AppComponent with IllegalStateException naming the type; each
     * call creates a new component with separate caches.
     */
    public ProcessBomListComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(BomMaterialModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessBomListComponent(this);
    }

    public Builder appModule(BomMaterialModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Null is rejected immediately by checkNotNull with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: every get() calls getErrorHandler again and throws NullPointerException if it
   * returns null.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Defers the repository manager lookup until the model factory calls get(); a null result throws
   * NullPointerException.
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
}
