/*
 * Builds the object graph for the purchase order edit screen and injects it into an
 * EditPurchaseOrderActivity. The builder needs an EditPurchaseOrderModule and an AppComponent. The
 * app component supplies the RepositoryManager and RxErrorHandler. The module supplies the view, a
 * goods list, a material list, a ware list, a supplier list and two adapters, one built over each
 * of the first two lists. The presenter receives nine providers, so it works on the same list and
 * adapter instances the activity is injected with. Because these are cached per component, edits
 * made by the presenter through a list or adapter are visible to the activity.
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideGoodsAdapterFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideGoodsListFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideMaterialAdapterFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideMaterialListFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideModelFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideSupplierListFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideViewFactory;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule_ProvideWareListFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.EditPurchaseOrderModel;
import net.meldarix.app.inventory.mvp.model.EditPurchaseOrderModelProvider;
import net.meldarix.app.inventory.mvp.presenter.EditPurchaseOrderPresenter;
import net.meldarix.app.inventory.mvp.presenter.EditPurchaseOrderPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.EditPurchaseOrderActivity;
import net.meldarix.app.inventory.mvp.ui.activity.EditPurchaseOrderActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the purchase order edit screen. The model, view, lists and adapters are cached per
 * component instance through DoubleCheck. The RxErrorHandler and RepositoryManager lookups are not.
 */
public final class DaggerEditPurchaseOrderComponent implements EditPurchaseOrderComponent {
  /**
   * Concrete model over the RepositoryManager, consumed only by the module's model factory.
   */
  private Provider<EditPurchaseOrderModel> modelProvider;

  /**
   * ApplyPurchaseContract model passed to the presenter. The edit screen reuses the apply-purchase
   * contract types.
   */
  private Provider<ApplyPurchaseContract.ApplyPurchaseModel> repositoryProvider;

  private Provider<ApplyPurchaseContract.ApplyPurchaseView> viewProvider;

  /**
   * Not cached: every get asks the app component again, so the presenter sees whatever handler the
   * app component currently returns.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Declared as ArrayList, unlike the other lists. The module's goods list factory and the
   * activity injector must agree on that type.
   */
  private Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider;

  /**
   * Adapter built from goodInfoListProvider, so it shares the cached goods list with the activity
   * and presenter.
   */
  private Provider<PurchaseEditAdapter> goodInfoAdapterProvider;

  private Provider<List<MateriaDetail>> materiaDetailListProvider;

  /**
   * Built from materiaDetailListProvider, so it shares the cached material list in the same way.
   */
  private Provider<PurchaseEditAdapter2> materiaDetailAdapterProvider;

  /**
   * The ware and supplier lists have no adapter here. They go only to the presenter and the
   * activity.
   */
  private Provider<List<Ware>> wareListProvider;

  private Provider<List<Suppier>> suppierListProvider;

  /**
   * Created last in initialize because it depends on every other provider.
   */
  private Provider<EditPurchaseOrderPresenter> presenterProvider;

  /**
   * Declared last but assigned first in initialize, since modelProvider needs it.
   */
  private AppComponentProvider appComponentProvider;

  private DaggerEditPurchaseOrderComponent(EditPurchaseOrderComponentBuilder builder) {
    initialize(builder);
  }

  public static EditPurchaseOrderComponentBuilder builder() {
    return new EditPurchaseOrderComponentBuilder();
  }

  /**
   * Assignments follow dependency order. Each create call captures the current field value, so
   * moving a line above the provider it uses would hand the factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final EditPurchaseOrderComponentBuilder builder) {

    this.appComponentProvider = new AppComponentProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(EditPurchaseOrderModelProvider.create(appComponentProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideModelFactory.create(
                builder.editPurchaseOrderModule, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideViewFactory.create(builder.editPurchaseOrderModule));

    // Built directly from the builder's AppComponent rather than through another provider, so it
    // has no ordering constraint beyond the builder being set.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.goodInfoListProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideGoodsListFactory.create(builder.editPurchaseOrderModule));

    this.goodInfoAdapterProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideGoodsAdapterFactory.create(
                builder.editPurchaseOrderModule, goodInfoListProvider));

    this.materiaDetailListProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideMaterialListFactory.create(
                builder.editPurchaseOrderModule));

    this.materiaDetailAdapterProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideMaterialAdapterFactory.create(
                builder.editPurchaseOrderModule, materiaDetailListProvider));

    this.wareListProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideWareListFactory.create(builder.editPurchaseOrderModule));

    this.suppierListProvider =
        DoubleCheck.provider(
            EditPurchaseOrderModule_ProvideSupplierListFactory.create(
                builder.editPurchaseOrderModule));

    // The argument order must match the factory's create signature exactly. Swapping two providers
    // of the same type, such as the two adapters' lists, would still compile but hand the
    // presenter the wrong instance.
    this.presenterProvider =
        DoubleCheck.provider(
            EditPurchaseOrderPresenterFactory.create(
                repositoryProvider,
                viewProvider,
                rxErrorHandlerProvider,
                goodInfoAdapterProvider,
                goodInfoListProvider,
                materiaDetailListProvider,
                materiaDetailAdapterProvider,
                wareListProvider,
                suppierListProvider));
  }

  @Override
  public void inject(EditPurchaseOrderActivity activity) {
    // Repeated inject calls on one component return the cached presenter, lists and adapters, not
    // fresh ones.
    injectMembers(activity);
  }

  private EditPurchaseOrderActivity injectMembers(EditPurchaseOrderActivity instance) {
    // Getting the presenter first builds the model chain and every list and adapter it needs. The
    // later gets below then return those cached objects.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    EditPurchaseOrderActivityInjector.injectGoodsAdapter(instance, goodInfoAdapterProvider.get());
    EditPurchaseOrderActivityInjector.injectGoodInfoList(instance, goodInfoListProvider.get());
    // Same instance the material adapter was built over, so the activity and the adapter stay in
    // step.
    EditPurchaseOrderActivityInjector.injectMaterialList(instance, materiaDetailListProvider.get());
    EditPurchaseOrderActivityInjector.injectMaterialAdapter(instance, materiaDetailAdapterProvider.get());
    EditPurchaseOrderActivityInjector.injectWareList(instance, wareListProvider.get());
    EditPurchaseOrderActivityInjector.injectSuppierList(instance, suppierListProvider.get());
    return instance;
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null handler from the app component throws a NullPointerException with this message at
      // each get, because nothing is cached.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Same null check for the RepositoryManager. It only runs once per component, since
      // modelProvider caches the model built from it.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class EditPurchaseOrderComponentBuilder {
    private EditPurchaseOrderModule editPurchaseOrderModule;

    private AppComponent appComponent;

    private EditPurchaseOrderComponentBuilder() {}

    /**
     * The module is checked before the app component, so with both missing the error names the
     * module.
     */
    public EditPurchaseOrderComponent build() {
      if (editPurchaseOrderModule == null) {
        throw new IllegalStateException(
            EditPurchaseOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditPurchaseOrderComponent(this);
    }

    public EditPurchaseOrderComponentBuilder editPurchaseOrderModule(
        EditPurchaseOrderModule editPurchaseOrderModule) {
      // Rejects null immediately, so build only fails when this setter was never called.
      this.editPurchaseOrderModule = Preconditions.checkNotNull(editPurchaseOrderModule);
      return this;
    }

    public EditPurchaseOrderComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
