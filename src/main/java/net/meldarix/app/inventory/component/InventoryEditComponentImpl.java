/*
 * Builds the object graph for InventoryEditActivity and injects it. A Builder collects an
 * InventoryEditModule and an AppComponent, the constructor wires providers once, and inject()
 * pulls the presenter, the goods list and the adapter out of those providers and hands each to the
 * activity. Most providers are wrapped in DoubleCheck, so each object is created on its first
 * get() and the same instance is returned afterwards. The three nested providers read
 * RepositoryManager, RxErrorHandler and AppManager from the AppComponent on every call and are not
 * cached.
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.di.InventoryEditAdapterFactory;
import net.meldarix.app.inventory.di.InventoryEditGoodsListFactory;
import net.meldarix.app.inventory.di.InventoryEditModule;
import net.meldarix.app.inventory.di.InventoryEditViewFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract.InventoryEditView;
import net.meldarix.app.inventory.mvp.model.InventoryEditModel;
import net.meldarix.app.inventory.mvp.model.InventoryEditModelFactory;
import net.meldarix.app.inventory.mvp.presenter.InventoryEditPresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryEditPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryEditActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryEditActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryEditAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryEditComponentImpl implements InventoryEditComponent {
  private Provider<InventoryEditModel> inventoryEditModelProvider;

  /**
   * Contract-typed model that the presenter receives, built by the di-package factory from the
   * module and the cached concrete model.
   */
  private Provider<InventoryEditContract.InventoryEditModel> inventoryEditPresenterModelFactory;

  private Provider<InventoryEditView> inventoryEditViewProvider;

  /**
   * Returns the RepositoryManager, and its only consumer is the concrete model factory.
   */
  private AppManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ExtraProvider appManagerProvider;

  private Provider<InventoryEditPresenter> inventoryEditPresenterProvider;

  /**
   * One cached list, read both by the adapter factory and by the activity injection.
   */
  private Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider;

  private Provider<InventoryEditAdapter> inventoryEditAdapterProvider;

  private InventoryEditComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create() call reads a field's value at the moment it runs. If an
   * assignment were moved below its first use, that factory would receive null instead of a
   * provider.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new AppManagerProvider(builder.appComponent);

    // DoubleCheck builds the concrete model once, and every later request gets that same object.
    this.inventoryEditModelProvider =
        DoubleCheck.provider(InventoryEditModelFactory.create(repositoryManagerProvider));

    // The fully qualified name is needed because the model-package InventoryEditModelFactory is
    // already imported under the same simple name. This di-package factory combines the module
    // with the concrete model provider.
    this.inventoryEditPresenterModelFactory =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.InventoryEditModelFactory.create(
                builder.inventoryEditModule, inventoryEditModelProvider));

    this.inventoryEditViewProvider =
        DoubleCheck.provider(InventoryEditViewFactory.create(builder.inventoryEditModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // ExtraProvider supplies the AppManager. Like the other AppComponent-backed providers, it is
    // uncached and rejects null on every get().
    this.appManagerProvider = new ExtraProvider(builder.appComponent);

    // The presenter factory is given providers, not instances. Three get() calls on this field
    // build one presenter and return it three times.
    this.inventoryEditPresenterProvider =
        DoubleCheck.provider(
            InventoryEditPresenterFactory.create(
                inventoryEditPresenterModelFactory,
                inventoryEditViewProvider,
                errorHandlerProvider,
                appManagerProvider));

    // The goods list comes from the module alone and is cached. The adapter built next and the
    // list injected into the activity therefore come from one cached provider.
    this.goodInfoListProvider =
        DoubleCheck.provider(InventoryEditGoodsListFactory.create(builder.inventoryEditModule));

    this.inventoryEditAdapterProvider =
        DoubleCheck.provider(
            InventoryEditAdapterFactory.create(
                builder.inventoryEditModule, goodInfoListProvider));
  }

  /**
   * Every call draws on the same cached providers. Two activities injected by one component would
   * receive one shared presenter, list and adapter.
   */
  @Override
  public void inject(InventoryEditActivity activity) {
    injectMembers(activity);
  }

  /**
   * The presenter is requested first, then the list and the adapter. Because all three are cached,
   * the adapter the activity holds is the one built from the list provider that supplied the
   * activity's list. The returned instance is ignored by inject().
   */
  private InventoryEditActivity injectMembers(InventoryEditActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, inventoryEditPresenterProvider.get());
    InventoryEditActivityInjector.injectGoodInfoList(
        instance, goodInfoListProvider.get());
    InventoryEditActivityInjector.injectGoodsAdapter(
        instance, inventoryEditAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). Each rejects null with a NullPointerException, and
   * a second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private InventoryEditModule inventoryEditModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent. When both are unset, only the module is named
     * in the IllegalStateException.
     */
    public InventoryEditComponent build() {
      if (inventoryEditModule == null) {
        throw new IllegalStateException(
            InventoryEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InventoryEditComponentImpl(this);
    }

    public Builder inventoryEditModule(InventoryEditModule inventoryEditModule) {
      this.inventoryEditModule = Preconditions.checkNotNull(inventoryEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Not cached: each call asks the AppComponent again.
     */
    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory, and the handler is looked up anew on every get().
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

  private static class ExtraProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ExtraProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
