/*
 * Builds and injects the objects for the goods search activity. The AppComponent supplies a
 * RepositoryManager, which feeds the model, and an RxErrorHandler. The module provides the
 * contract model, the view, a list of warehouse area beans, and two AreaCategoryAdapter providers
 * whose factories both take that list's provider. The presenter receives all six dependencies, and
 * inject() sets the presenter and both adapters on the activity. Each DoubleCheck provider creates
 * its value once per component on first get(), so the activity and the presenter share the same
 * list and adapter instances.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.GoodsSearchAdapterFactory;
import net.meldarix.app.inventory.di.GoodsSearchAreaAdapterFactory;
import net.meldarix.app.inventory.di.GoodsSearchAreasFactory;
import net.meldarix.app.inventory.di.GoodsSearchModelFactory;
import net.meldarix.app.inventory.di.GoodsSearchModule;
import net.meldarix.app.inventory.di.GoodsSearchViewFactory;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.model.GoodsSearchModel;
import net.meldarix.app.inventory.mvp.model.GoodsSearchModelProvider;
import net.meldarix.app.inventory.mvp.presenter.GoodsSearchPresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodsSearchPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsSearchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsSearchActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodsSearchComponent implements GoodsSearchComponent {
  /**
   * Uncached; each get() calls repositoryManager() on the AppComponent anew.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<GoodsSearchModel> modelProvider;

  private Provider<GoodsSearchContract.Model> contractProvider;

  private Provider<GoodsSearchContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * One cached list backs both adapter factories and the presenter, so all three are handed the
   * same list object.
   */
  private Provider<List<WareHouseEntity.AreaBean>> areaListProvider;

  private Provider<AreaCategoryAdapter> adapterProvider;

  /**
   * Same type as adapterProvider but a separate cached provider from a different module factory,
   * so each keeps its own instance. Only their position in calls tells the two apart.
   */
  private Provider<AreaCategoryAdapter> secondAdapterProvider;

  private Provider<GoodsSearchPresenter> presenterProvider;

  private DaggerGoodsSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(GoodsSearchModelProvider.create(appManagerProvider));
    this.contractProvider =
        DoubleCheck.provider(
            GoodsSearchModelFactory.create(
                builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(GoodsSearchViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.areaListProvider =
        DoubleCheck.provider(GoodsSearchAreasFactory.create(builder.module));
    // Built by GoodsSearchAdapterFactory; it is passed to the presenter before
    // secondAdapterProvider, and the existing note in injectActivity depends on that order.
    this.adapterProvider =
        DoubleCheck.provider(
            GoodsSearchAdapterFactory.create(
                builder.module, areaListProvider));
    this.secondAdapterProvider =
        DoubleCheck.provider(
            GoodsSearchAreaAdapterFactory.create(
                builder.module, areaListProvider));
    // Positional arguments: the area list comes fourth, then the first adapter, then the second,
    // matching the presenter factory's create signature.
    this.presenterProvider =
        DoubleCheck.provider(
            GoodsSearchPresenterFactory.create(
                contractProvider,
                viewProvider,
                errorHandlerProvider,
                areaListProvider,
                adapterProvider,
                secondAdapterProvider));
  }

  @Override
  public void inject(GoodsSearchActivity activity) {
    injectActivity(activity);
  }

  private GoodsSearchActivity injectActivity(GoodsSearchActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    // The field names do not match the provider names. injectGoodsTypeAdapter receives
    // adapterProvider's instance and injectWarehouseAdapter receives secondAdapterProvider's. The presenter
    // gets them in that same order, so swapping either pair desynchronizes activity and presenter.
    GoodsSearchActivityInjector.injectGoodsTypeAdapter(instance, adapterProvider.get());
    GoodsSearchActivityInjector.injectWarehouseAdapter(instance, secondAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoodsSearchModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects a missing module or AppComponent with IllegalStateException before any provider is
     * created.
     */
    public GoodsSearchComponent build() {
      if (module == null) {
        throw new IllegalStateException(GoodsSearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsSearchComponent(this);
    }

    public Builder module(GoodsSearchModule module) {
      // checkNotNull throws NullPointerException on null, so a null argument never reaches
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent on every get() and throws NullPointerException with the message below if
   * it returns null.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          component.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches rxErrorHandler() anew on each get() and rejects null the same way.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    ErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
