/*
 * Assembles the objects for InventoryMaterialStorageActivity from an
 * InventoryMaterialStorageModule and an AppComponent, and injects the presenter and a
 * MaterialBatchAdapter into it. The adapter is built from a cached list of MateriaBatch items
 * supplied by the module. The presenter factory receives both that adapter provider and the same
 * list provider, so the presenter and the activity draw on one adapter. Objects behind DoubleCheck
 * are created on first get() and reused for the life of the component. The RepositoryManager and
 * RxErrorHandler providers query the AppComponent every time.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.di.InventoryMaterialAdapterFactory;
import net.meldarix.app.inventory.di.InventoryMaterialDataFactory;
import net.meldarix.app.inventory.di.InventoryMaterialModelFactory;
import net.meldarix.app.inventory.di.InventoryMaterialStorageModule;
import net.meldarix.app.inventory.di.InventoryMaterialViewFactory;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract.InventoryMaterialStorageView;
import net.meldarix.app.inventory.mvp.model.InventoryMaterialStorageModel;
import net.meldarix.app.inventory.mvp.model.InventoryMaterialStorageModelFactory;
import net.meldarix.app.inventory.mvp.presenter.InventoryMaterialStoragePresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryMaterialStoragePresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryMaterialStorageActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryMaterialStorageActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryMaterialStorageComponentImpl
    implements InventoryMaterialStorageComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<InventoryMaterialStorageModel> inventoryMaterialStorageModelProvider;

  /**
   * The contract-typed model that the presenter receives. The module derives it from the cached
   * concrete model.
   */
  private Provider<InventoryMaterialStorageContract.InventoryMaterialStorageModel> inventoryMaterialStorageModel2Provider;

  private Provider<InventoryMaterialStorageView> inventoryMaterialStorageViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * Read by both the adapter factory and the presenter factory. It is not injected into the
   * activity directly.
   */
  private Provider<List<MateriaBatch>> batchesProvider;

  /**
   * Single cached adapter shared by the presenter factory and the activity injection.
   */
  private Provider<MaterialBatchAdapter> materialBatchAdapterProvider;

  private Provider<InventoryMaterialStoragePresenter> inventoryMaterialStoragePresenterProvider;

  private InventoryMaterialStorageComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * batchesProvider must be assigned before the adapter, and both must be assigned before the
   * presenter. Each create() captures whatever the fields hold at that point, which would be null
   * if the order were reversed.
   */
  private void initialize(final Builder builder) {

    // This provider is not cached, so appComponent is asked for the RepositoryManager on each get(). A
    // null result throws NullPointerException.
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.inventoryMaterialStorageModelProvider =
        DoubleCheck.provider(InventoryMaterialStorageModelFactory.create(appManagerProvider));

    // Combines the module with the cached concrete model, so one concrete model serves every
    // request.
    this.inventoryMaterialStorageModel2Provider =
        DoubleCheck.provider(
            InventoryMaterialModelFactory.create(
                builder.inventoryMaterialStorageModule, inventoryMaterialStorageModelProvider));

    this.inventoryMaterialStorageViewProvider =
        DoubleCheck.provider(
            InventoryMaterialViewFactory.create(builder.inventoryMaterialStorageModule));

    // Not cached: each get() fetches the RxErrorHandler from the AppComponent again.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.batchesProvider =
        DoubleCheck.provider(
            InventoryMaterialDataFactory.create(builder.inventoryMaterialStorageModule));

    this.materialBatchAdapterProvider =
        DoubleCheck.provider(
            InventoryMaterialAdapterFactory.create(
                builder.inventoryMaterialStorageModule, batchesProvider));

    // Takes the same cached adapter and batch list providers. The adapter object the presenter
    // obtains is the one later injected into the activity.
    this.inventoryMaterialStoragePresenterProvider =
        DoubleCheck.provider(
            InventoryMaterialStoragePresenterFactory.create(
                inventoryMaterialStorageModel2Provider,
                inventoryMaterialStorageViewProvider,
                errorHandlerProvider,
                materialBatchAdapterProvider,
                batchesProvider));
  }

  @Override
  public void inject(InventoryMaterialStorageActivity activity) {
    injectMembers(activity);
  }

  /**
   * Injects only the presenter and the adapter. A second activity injected by this component would
   * receive the same two instances.
   */
  private InventoryMaterialStorageActivity injectMembers(InventoryMaterialStorageActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, inventoryMaterialStoragePresenterProvider.get());
    InventoryMaterialStorageActivityInjector.injectAdapter(
        instance, materialBatchAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InventoryMaterialStorageModule inventoryMaterialStorageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, then the AppComponent. Either one missing throws an
     * IllegalStateException naming its type.
     */
    public InventoryMaterialStorageComponent build() {
      if (inventoryMaterialStorageModule == null) {
        throw new IllegalStateException(
            InventoryMaterialStorageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InventoryMaterialStorageComponentImpl(this);
    }

    /**
     * A null module is rejected immediately, so build() only has to handle a setter that was never
     * called.
     */
    public Builder inventoryMaterialStorageModule(
        InventoryMaterialStorageModule inventoryMaterialStorageModule) {
      this.inventoryMaterialStorageModule = Preconditions.checkNotNull(inventoryMaterialStorageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Its only consumer is the concrete model factory.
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
   * Passed only to the presenter factory, and it looks the handler up on each call.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
