/*
 * Builds the object graph for the new-dispatch screen and fills a NewDispatchActivity from it. A
 * Builder takes a NewDispatchModule and an AppComponent, and initialize turns them into a chain of
 * providers, most of them wrapped by DoubleCheck so that each yields one cached object per
 * component. The repository manager feeds the model, the model feeds the dispatch service, and the
 * service, view, error handler, adapters, lists and maps all feed the presenter. inject then hands
 * the activity the presenter and the same cached adapters and collections, so the activity,
 * presenter and adapters work on shared objects.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.BaseKeyValueListFactory;
import net.meldarix.app.inventory.di.MateriaBatchMapFactory;
import net.meldarix.app.inventory.di.GoodInfoAdapterFactory;
import net.meldarix.app.inventory.di.MateriaDetailAdapterFactory;
import net.meldarix.app.inventory.di.NewDispatchBatchInfoMapFactory;
import net.meldarix.app.inventory.di.NewDispatchGoodListFactory;
import net.meldarix.app.inventory.di.NewDispatchGoodMapFactory;
import net.meldarix.app.inventory.di.NewDispatchMaterialListFactory;
import net.meldarix.app.inventory.di.NewDispatchMaterialMapFactory;
import net.meldarix.app.inventory.di.NewDispatchModule;
import net.meldarix.app.inventory.di.NewDispatchPresenterFactory;
import net.meldarix.app.inventory.di.NewDispatchViewFactory;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.NewDispatchModel;
import net.meldarix.app.inventory.mvp.model.NewDispatchModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.presenter.NewDispatchPresenter;
import net.meldarix.app.inventory.mvp.presenter.NewDispatchPresenter_Factory;
import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity_MembersInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Fields are set once in initialize and never reassigned, so every cached instance lives as long
 * as this component does.
 */
public final class DaggerNewDispatchComponent implements NewDispatchComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<NewDispatchModel> newDispatchModelProvider;

  /**
   * Yields the contract's dispatch model, produced from the module and the cached
   * NewDispatchModel; the presenter receives this rather than the model itself.
   */
  private Provider<NewDispatchContract.DispatchModel> newDispatchServiceProvider;

  private Provider<NewDispatchContract.NewDispatchView> newDispatchViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider;

  private Provider<GoodsOutAdapter> goodAdapterProvider;

  private Provider<Map<String, GoodInfoEntity>> goodInfoMapProvider;

  private Provider<List<MateriaDetail>> materiaDetailListProvider;

  private Provider<MateriaDetailAdapter> materiaAdapterProvider;

  private Provider<Map<String, MateriaDetail>> materiaDetailMapProvider;

  private Provider<Map<String, List<MateriaBatch>>> materiaBatchMapProvider;

  /**
   * Unlike the other maps, this one is derived from the module together with the cached material
   * list, not from the module alone.
   */
  private Provider<Map<String, List<BatchInfoEntity>>> batchInfoMapProvider;

  private Provider<List<BaseKeyValue>> baseKeyValueListProvider;

  private Provider<NewDispatchPresenter> newDispatchPresenterProvider;

  /**
   * Private, so instances come only through newBuilder().build(), which checks both inputs before
   * calling this.
   */
  private DaggerNewDispatchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later line passes it to a factory,
   * because an unassigned field is still null at that point; for example,
   * materiaDetailListProvider is set before both the material adapter and the batch info map use
   * it.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // DoubleCheck makes the first get() build the model, and every later call returns that same
    // object.
    this.newDispatchModelProvider =
        DoubleCheck.provider(NewDispatchModelFactory.create(appManagerProvider));

    this.newDispatchServiceProvider =
        DoubleCheck.provider(
            NewDispatchPresenterFactory.create(builder.appModule, newDispatchModelProvider));

    this.newDispatchViewProvider =
        DoubleCheck.provider(NewDispatchViewFactory.create(builder.appModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // The list is cached, so the adapter factory below and setGoodList both receive one list
    // instance.
    this.goodInfoListProvider =
        DoubleCheck.provider(NewDispatchGoodListFactory.create(builder.appModule));

    this.goodAdapterProvider =
        DoubleCheck.provider(
            GoodInfoAdapterFactory.create(builder.appModule, goodInfoListProvider));

    this.goodInfoMapProvider =
        DoubleCheck.provider(NewDispatchGoodMapFactory.create(builder.appModule));

    this.materiaDetailListProvider =
        DoubleCheck.provider(NewDispatchMaterialListFactory.create(builder.appModule));

    this.materiaAdapterProvider =
        DoubleCheck.provider(
            MateriaDetailAdapterFactory.create(builder.appModule, materiaDetailListProvider));

    this.materiaDetailMapProvider =
        DoubleCheck.provider(NewDispatchMaterialMapFactory.create(builder.appModule));

    this.materiaBatchMapProvider =
        DoubleCheck.provider(MateriaBatchMapFactory.create(builder.appModule));

    this.batchInfoMapProvider =
        DoubleCheck.provider(
            NewDispatchBatchInfoMapFactory.create(builder.appModule, materiaDetailListProvider));

    this.baseKeyValueListProvider =
        DoubleCheck.provider(BaseKeyValueListFactory.create(builder.appModule));

    // Twelve providers feed the presenter. They are the same cached providers used for injection
    // below, so the presenter and the activity see the same adapter, list and map objects.
    this.newDispatchPresenterProvider =
        DoubleCheck.provider(
            NewDispatchPresenter_Factory.create(
                newDispatchServiceProvider,
                newDispatchViewProvider,
                errorHandlerProvider,
                goodAdapterProvider,
                goodInfoListProvider,
                goodInfoMapProvider,
                materiaAdapterProvider,
                materiaDetailListProvider,
                materiaDetailMapProvider,
                materiaBatchMapProvider,
                batchInfoMapProvider,
                baseKeyValueListProvider));
  }

  @Override
  public void inject(NewDispatchActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is set first. Every later get() returns the instance cached in this component,
   * so calling inject on two activities gives both the same presenter and the same good list.
   */
  private NewDispatchActivity injectActivity(NewDispatchActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, newDispatchPresenterProvider.get());
    NewDispatchActivity_MembersInjector.setGoodAdapter(instance, goodAdapterProvider.get());
    NewDispatchActivity_MembersInjector.setGoodList(instance, goodInfoListProvider.get());
    NewDispatchActivity_MembersInjector.setGoodMap(instance, goodInfoMapProvider.get());
    // The key-value list reaches the activity under the price distribution name; it is the same
    // list object the presenter receives.
    NewDispatchActivity_MembersInjector.setPriceDistributionList(instance, baseKeyValueListProvider.get());
    NewDispatchActivity_MembersInjector.setMaterialAdapter(instance, materiaAdapterProvider.get());
    NewDispatchActivity_MembersInjector.setMaterialList(instance, materiaDetailListProvider.get());
    NewDispatchActivity_MembersInjector.setMaterialMap(instance, materiaDetailMapProvider.get());
    NewDispatchActivity_MembersInjector.setBatchMap(instance, materiaBatchMapProvider.get());
    NewDispatchActivity_MembersInjector.setBatchInfoMap(instance, batchInfoMapProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException,
   * and build refuses to run until both have been set.
   */
  public static final class Builder {
    private NewDispatchModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type; each call makes a new component with
     * its own separate caches.
     */
    public NewDispatchComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(
            NewDispatchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewDispatchComponent(this);
    }

    public Builder appModule(NewDispatchModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's error handler to a Provider. It is not cached, so each get() calls
   * getErrorHandler again and throws NullPointerException with the given message if that returns
   * null.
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
   * Same null rule for RepositoryManager. It is used only by the model factory, which is itself cached.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    /**
     * Kept so that the repository manager is looked up only when get() runs, not when this
     * provider is constructed.
     */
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
