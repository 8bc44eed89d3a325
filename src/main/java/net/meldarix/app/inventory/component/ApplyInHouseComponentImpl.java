/*
 * Wires the in-house apply screen from the Builder's ApplyInHouseModule and AppComponent.
 * initialize builds a goods list and a material-detail list, wraps each in an adapter, and passes
 * both lists and both adapters, with the contract bindings, to the presenter. inject sets the
 * presenter plus both lists and both adapters on the activity. All bindings except the repository
 * manager and the error handler are memoized per component, so the activity, the adapters and the
 * presenter hold the same list objects.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.ApplyInHouseAdapterFactory;
import net.meldarix.app.inventory.di.ApplyInHouseModule;
import net.meldarix.app.inventory.di.ApplyInHouseViewFactory;
import net.meldarix.app.inventory.di.ApplyInHouseGoodsListFactory;
import net.meldarix.app.inventory.di.ApplyInHouseMaterialAdapterFactory;
import net.meldarix.app.inventory.di.MaterialDetailListFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.ApplyInHouseModel;
import net.meldarix.app.inventory.mvp.model.ApplyInHouseModelProvider;
import net.meldarix.app.inventory.mvp.presenter.ApplyInHousePresenter;
import net.meldarix.app.inventory.mvp.presenter.ApplyInHousePresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyInHouseActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyInHouseActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

// Builds the providers for ApplyInHouseActivity and injects them into it.
public final class ApplyInHouseComponentImpl implements ApplyInHouseComponent {
  private Provider<ApplyInHouseModel> applyInHouseModelProvider;

  /**
   * Bound to the ApplyTemplateContract model type, which the module produces from the memoized
   * ApplyInHouseModel.
   */
  private Provider<ApplyTemplateContract.ApplyTemplateModel> applyInHouseViewProvider;

  private Provider<ApplyTemplateContract.ApplyTemplateView> applyInHouseRepositoryProvider;

  /**
   * Declared as ArrayList rather than List; the same instance reaches the goods adapter, the
   * presenter and setGoodList.
   */
  private Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider;

  private Provider<GoodApplyAdapter> goodInfoAdapterProvider;

  private Provider<List<MateriaDetail>> materiaDetailListProvider;

  private Provider<MaterialDetailAdapter2> materiaDetailAdapterProvider;

  private Provider<ApplyInHousePresenter> presenterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplyInHouseComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the fields as they stand, so lists come before their adapters and
   * all providers before presenterProvider; reordering would pass null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.applyInHouseModelProvider =
        DoubleCheck.provider(ApplyInHouseModelProvider.create(appManagerProvider));

    // Fully qualified because the presenter package's ApplyInHousePresenterFactory, imported for
    // presenterProvider, has the same simple name.
    this.applyInHouseViewProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.ApplyInHousePresenterFactory.create(
                builder.applyInHouseModule, applyInHouseModelProvider));

    this.applyInHouseRepositoryProvider =
        DoubleCheck.provider(ApplyInHouseViewFactory.create(builder.applyInHouseModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.goodInfoListProvider =
        DoubleCheck.provider(ApplyInHouseGoodsListFactory.create(builder.applyInHouseModule));

    this.goodInfoAdapterProvider =
        DoubleCheck.provider(
            ApplyInHouseAdapterFactory.create(builder.applyInHouseModule, goodInfoListProvider));

    this.materiaDetailListProvider =
        DoubleCheck.provider(MaterialDetailListFactory.create(builder.applyInHouseModule));

    this.materiaDetailAdapterProvider =
        DoubleCheck.provider(
            ApplyInHouseMaterialAdapterFactory.create(builder.applyInHouseModule, materiaDetailListProvider));

    // Argument order is not uniform: the goods adapter precedes the goods list, while the material
    // list precedes its adapter. It must match the factory's create parameters.
    this.presenterProvider =
        DoubleCheck.provider(
            ApplyInHousePresenterFactory.create(
                applyInHouseViewProvider,
                applyInHouseRepositoryProvider,
                rxErrorHandlerProvider,
                goodInfoAdapterProvider,
                goodInfoListProvider,
                materiaDetailListProvider,
                materiaDetailAdapterProvider));
  }

  @Override
  public void inject(ApplyInHouseActivity activity) {
    injectActivity(activity);
  }

  /**
   * Each setter gets a memoized instance; for example, setMaterialList receives the very list that
   * the material adapter was built over.
   */
  private ApplyInHouseActivity injectActivity(ApplyInHouseActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ApplyInHouseActivityInjector.setGoodsAdapter(instance, goodInfoAdapterProvider.get());
    ApplyInHouseActivityInjector.setGoodList(instance, goodInfoListProvider.get());
    ApplyInHouseActivityInjector.setMaterialList(instance, materiaDetailListProvider.get());
    ApplyInHouseActivityInjector.setMaterialAdapter(instance, materiaDetailAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplyInHouseModule applyInHouseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent; either one missing throws
     * IllegalStateException naming its class.
     */
    public ApplyInHouseComponent build() {
      if (applyInHouseModule == null) {
        throw new IllegalStateException(ApplyInHouseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ApplyInHouseComponentImpl(this);
    }

    /**
     * Null throws NullPointerException here rather than reaching build.
     */
    public Builder applyInHouseModule(ApplyInHouseModule applyInHouseModule) {
      this.applyInHouseModule = Preconditions.checkNotNull(applyInHouseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not memoized. Each get() asks the AppComponent again, and a null RepositoryManager raises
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

  /**
   * Each get() calls appComponent.rxErrorHandler() anew and rejects a null result with
   * NullPointerException.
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
