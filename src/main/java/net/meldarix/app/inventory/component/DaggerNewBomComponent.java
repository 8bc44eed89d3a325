/*
 * Builds the object graph for the new-BOM activity from a NewBomModule and an AppComponent, both
 * of which the Builder requires before construction. initialize only links provider objects
 * together. DoubleCheck waits until the first get() to create each model, view, list and adapter,
 * then returns that same object on every later call. The repository manager and error handler are
 * read from AppComponent each time a factory asks for them. inject pulls the presenter first,
 * which builds most of the graph, and then gives the activity adapters taken from the same cache.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.NewBomAreaAdapterFactory;
import net.meldarix.app.inventory.di.NewBomAreaListFactory;
import net.meldarix.app.inventory.di.NewBomDetailAdapterFactory;
import net.meldarix.app.inventory.di.NewBomEmptyMaterialListFactory;
import net.meldarix.app.inventory.di.NewBomMaterialAdapterFactory;
import net.meldarix.app.inventory.di.NewBomModule;
import net.meldarix.app.inventory.di.NewBomViewFactory;
import net.meldarix.app.inventory.di.NewBomWareListFactory;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.NewBomModel;
import net.meldarix.app.inventory.mvp.model.NewBomModelFactory;
import net.meldarix.app.inventory.mvp.presenter.NewBomPresenter;
import net.meldarix.app.inventory.mvp.presenter.NewBomPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.NewBomActivity;
import net.meldarix.app.inventory.mvp.ui.activity.NewBomActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the new/edit processing-BOM screen. Each object is created once per component, so the
 * presenter and the activity share the three adapters: the material picker over the presenter's
 * material list, the chosen raw materials, and the material-type filter over its area list.
 */
public final class DaggerNewBomComponent implements NewBomComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() asks AppComponent for the repository manager again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<NewBomModel> newBomModelProvider;

  private Provider<NewBomContract.Model> newBomServiceProvider;

  private Provider<NewBomContract.NewBomView> newBomViewProvider;

  private Provider<List<MateriaDetail>> materialListProvider;

  private Provider<MaterialSelectAdapter> materialSelectAdapterProvider;

  private Provider<BomDetailProcessAdapter> bomDetailAdapterProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<List<WareHouseEntity.AreaBean>> areaListProvider;

  private Provider<AreaCategoryAdapter> areaAdapterProvider;

  private Provider<List<Ware>> wareListProvider;

  private Provider<NewBomPresenter> newBomPresenterProvider;

  private DaggerNewBomComponent(Builder builder) {
    // build() has already rejected a missing module or AppComponent, so the providers created here
    // never capture a null input.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module's factories are untyped, hence the unchecked assignments. Each list must be
   * assigned before the adapter built over it, and everything before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.newBomModelProvider =
        DoubleCheck.provider(NewBomModelFactory.create(repositoryManagerProvider));

    // The fully qualified di factory returns the model contract. Its simple name clashes with the
    // imported presenter factory used further down, so the full name is needed to tell them apart.
    this.newBomServiceProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.NewBomPresenterFactory.create(
                builder.newBomModule, newBomModelProvider));

    // One view per component, taken from the module. The presenter receives it through this
    // memoized provider.
    this.newBomViewProvider = DoubleCheck.provider(NewBomViewFactory.create(builder.newBomModule));

    // The picker list: the presenter fills it and the picker adapter shows it.
    this.materialListProvider =
        DoubleCheck.provider(NewBomEmptyMaterialListFactory.create(builder.newBomModule));

    this.materialSelectAdapterProvider =
        DoubleCheck.provider(
            NewBomMaterialAdapterFactory.create(builder.newBomModule, materialListProvider));

    // The chosen raw materials start on a list of their own; the presenter hands them their data.
    this.bomDetailAdapterProvider =
        DoubleCheck.provider(
            NewBomDetailAdapterFactory.create(
                builder.newBomModule, NewBomEmptyMaterialListFactory.create(builder.newBomModule)));

    // Left unmemoized like the repository manager. The presenter factory reads the handler through
    // AppComponent whenever it calls get().
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // The presenter and the area adapter both draw this one cached list. Changes the presenter
    // makes to it are therefore the adapter's data.
    this.areaListProvider =
        DoubleCheck.provider(NewBomAreaListFactory.create(builder.newBomModule));

    this.areaAdapterProvider =
        DoubleCheck.provider(NewBomAreaAdapterFactory.create(builder.newBomModule, areaListProvider));

    // The ware list goes only to the presenter. injectActivity never sets it on the activity.
    this.wareListProvider = DoubleCheck.provider(NewBomWareListFactory.create(builder.newBomModule));

    // Arguments are positional and follow the parameter order of NewBomPresenterFactory.create.
    this.newBomPresenterProvider =
        DoubleCheck.provider(
            NewBomPresenterFactory.create(
                newBomServiceProvider,
                newBomViewProvider,
                bomDetailAdapterProvider,
                materialListProvider,
                errorHandlerProvider,
                areaAdapterProvider,
                areaListProvider,
                materialSelectAdapterProvider,
                wareListProvider));
  }

  @Override
  public void inject(NewBomActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter goes in first; the activity then gets the same cached adapters.
   */
  private NewBomActivity injectActivity(NewBomActivity instance) {
    // The first call here creates the presenter and, through its factory, the lists and adapters
    // it depends on. Injecting a second activity with the same component returns this same
    // presenter and these same adapters.
    BaseActivityInjector.injectPresenter(instance, newBomPresenterProvider.get());
    NewBomActivityInjector.setAreaAdapter(instance, areaAdapterProvider.get());
    // The activity stores the detail adapter as its product adapter and the material picker
    // adapter as its goods adapter. Swapping these two calls would silently cross the two lists.
    NewBomActivityInjector.setProductAdapter(instance, bomDetailAdapterProvider.get());
    NewBomActivityInjector.setGoodsAdapter(instance, materialSelectAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewBomModule newBomModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if either input was never set.
     */
    public NewBomComponent build() {
      if (newBomModule == null) {
        throw new IllegalStateException(NewBomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewBomComponent(this);
    }

    public Builder newBomModule(NewBomModule newBomModule) {
      // A null module throws NullPointerException here, so build() only has to catch values that
      // were never set.
      this.newBomModule = Preconditions.checkNotNull(newBomModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // As with the module, null fails at once with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() reads the handler from AppComponent again. A null result throws
   * NullPointerException with the message below, so the presenter never receives a null handler.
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

  /**
   * Same pattern for the repository manager. It is passed unmemoized into the model factory, and
   * the model provider wraps that factory in DoubleCheck. Once the model exists, later reads of
   * the manager are never used.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
