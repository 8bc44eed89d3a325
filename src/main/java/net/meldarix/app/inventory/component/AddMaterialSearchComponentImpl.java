/*
 * Wires the add-material search screen from a CategoryListModule and an AppComponent that the
 * Builder must receive before build. initialize chains factory providers into memoized DoubleCheck
 * providers. inject then pulls the presenter and three adapters into the activity. Every binding
 * except the repository manager and the error handler is cached per component instance, so the
 * category list and area list given to the presenter are the same objects the adapters wrap.
 * Nothing is created until inject calls get().
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.AddMaterialSearchModule_ProvideContractFactory;
import net.meldarix.app.inventory.di.AreaListFactory;
import net.meldarix.app.inventory.di.CategoryListAdapterFactory;
import net.meldarix.app.inventory.di.CategoryListModule;
import net.meldarix.app.inventory.di.ProvideCategoryListFactory;
import net.meldarix.app.inventory.di.CategoryListViewFactory;
import net.meldarix.app.inventory.di.WareHouseAreaAdapterFactory;
import net.meldarix.app.inventory.di.WareHouseAreaPickerAdapterFactory;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.model.AddMaterialSearchModel;
import net.meldarix.app.inventory.mvp.model.AddMaterialSearchModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.presenter.AddMaterialSearchPresenter;
import net.meldarix.app.inventory.mvp.presenter.AddMaterialSearchPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

// Builds the providers for AddMaterialSearchActivity and injects them into it.
public final class AddMaterialSearchComponentImpl implements AddMaterialSearchComponent {
  private Provider<AddMaterialSearchModel> addMaterialSearchModelProvider;

  /**
   * Yields the contract's AddMaterialSearchModel, which the module builds from the memoized model
   * provider above.
   */
  private Provider<AddMaterialSearchContract.AddMaterialSearchModel> addMaterialSearchViewProvider;

  private Provider<AddMaterialSearchContract.AddMaterialSearchView> addMaterialSearchRepositoryProvider;

  /**
   * One list instance per component: the category adapter and the presenter both receive it, so
   * both work on the same object.
   */
  private Provider<List<CategoryListEntity>> categoryListProvider;

  private Provider<CategoryAreaAdapter> categoryListAdapterProvider;

  /**
   * Shared by wareHouseAdapterProvider, goodsAdapterProvider and the presenter; all three are
   * built over this single instance.
   */
  private Provider<List<WareHouseEntity.AreaBean>> wareHouseAreaListProvider;

  private Provider<AreaCategoryAdapter> wareHouseAdapterProvider;

  private Provider<AreaCategoryAdapter> goodsAdapterProvider;

  private Provider<AddMaterialSearchPresenter> presenterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AddMaterialSearchComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call captures the field values current at that
   * moment. A provider must be assigned before any later factory that takes it; moving
   * presenterProvider up would hand its factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts the AppComponent lookup into a Provider so the model factory can take it; it is
    // deliberately left unmemoized.
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.addMaterialSearchModelProvider =
        DoubleCheck.provider(AddMaterialSearchModelFactory.create(appManagerProvider));

    this.addMaterialSearchViewProvider =
        DoubleCheck.provider(
            AddMaterialSearchModule_ProvideContractFactory.create(
                builder.addMaterialSearchModule, addMaterialSearchModelProvider));

    this.addMaterialSearchRepositoryProvider =
        DoubleCheck.provider(
            CategoryListViewFactory.create(builder.addMaterialSearchModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.categoryListProvider =
        DoubleCheck.provider(
            ProvideCategoryListFactory.create(builder.addMaterialSearchModule));

    this.categoryListAdapterProvider =
        DoubleCheck.provider(
            CategoryListAdapterFactory.create(
                builder.addMaterialSearchModule, categoryListProvider));

    this.wareHouseAreaListProvider =
        DoubleCheck.provider(AreaListFactory.create(builder.addMaterialSearchModule));

    this.wareHouseAdapterProvider =
        DoubleCheck.provider(
            WareHouseAreaAdapterFactory.create(
                builder.addMaterialSearchModule, wareHouseAreaListProvider));

    this.goodsAdapterProvider =
        DoubleCheck.provider(
            WareHouseAreaPickerAdapterFactory.create(
                builder.addMaterialSearchModule, wareHouseAreaListProvider));

    // Assigned last because it takes eight of the providers above. Being memoized, the adapters
    // and lists it receives are the very ones injectActivity later sets on the activity.
    this.presenterProvider =
        DoubleCheck.provider(
            AddMaterialSearchPresenterFactory.create(
                addMaterialSearchViewProvider,
                addMaterialSearchRepositoryProvider,
                rxErrorHandlerProvider,
                categoryListProvider,
                categoryListAdapterProvider,
                wareHouseAdapterProvider,
                wareHouseAreaListProvider,
                goodsAdapterProvider));
  }

  /**
   * A second activity injected from the same component gets the same presenter and adapters, since
   * all of them are memoized here.
   */
  @Override
  public void inject(AddMaterialSearchActivity activity) {
    injectActivity(activity);
  }

  private AddMaterialSearchActivity injectActivity(AddMaterialSearchActivity instance) {
    // Every provider read in this method is memoized, so each get() returns the instance the
    // presenter also received, whatever the order of the calls.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    // The picker adapter goes to setWarehouseAdapter and the area adapter to
    // setMaterialTypeAdapter; both wrap the one area list.
    AddMaterialSearchActivityInjector.setWarehouseAdapter(instance, goodsAdapterProvider.get());
    AddMaterialSearchActivityInjector.setMaterialTypeAdapter(instance, wareHouseAdapterProvider.get());
    AddMaterialSearchActivityInjector.setClassificationAdapter(instance, categoryListAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CategoryListModule addMaterialSearchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(c).build() with no module throws IllegalStateException
     * naming CategoryListModule; the module is checked before the AppComponent.
     */
    public AddMaterialSearchComponent build() {
      if (addMaterialSearchModule == null) {
        throw new IllegalStateException(
            CategoryListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddMaterialSearchComponentImpl(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so build's IllegalStateException only
     * covers a setter that was never called.
     */
    public Builder addMaterialSearchModule(CategoryListModule addMaterialSearchModule) {
      this.addMaterialSearchModule = Preconditions.checkNotNull(addMaterialSearchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls appComponent.repositoryManager() again and throws NullPointerException with
   * the message shown if it returns null.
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
   * Unmemoized like AppManagerProvider; each get() re-queries rxErrorHandler() and rejects null.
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
