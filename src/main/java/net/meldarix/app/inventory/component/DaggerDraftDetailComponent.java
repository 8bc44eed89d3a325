/*
 * Builds the object graph for the draft detail screen and injects it into a DraftDetailActivity. A
 * DraftDetailModule and an AppComponent must both be given to the builder before build. initialize
 * then chains providers: the app component supplies the RepositoryManager, which feeds
 * DraftDetailModel, the module turns that into the contract model, and the presenter combines it
 * with the module's view. The module also supplies one goods list and an adapter built from that
 * list's provider. inject hands the presenter, adapter and list to the activity.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DraftDetailModelFactory;
import net.meldarix.app.inventory.di.DraftDetailModule;
import net.meldarix.app.inventory.di.DraftDetailViewFactory;
import net.meldarix.app.inventory.di.DraftGoodsAdapterFactory;
import net.meldarix.app.inventory.di.DraftGoodsListFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.meldarix.app.inventory.mvp.model.DraftDetailModel;
import net.meldarix.app.inventory.mvp.model.DraftDetailModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DraftDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.DraftDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DraftDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DraftDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.DraftDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the draft detail screen. Every binding except the RepositoryManager lookup is wrapped in
 * DoubleCheck, so each object is created once per component instance.
 */
public final class DaggerDraftDetailComponent implements DraftDetailComponent {
  private AppComponentProvider appComponentProvider;

  /**
   * Concrete model built from the RepositoryManager. Only the module's model factory reads it.
   */
  private Provider<DraftDetailModel> modelProvider;

  /**
   * Contract-typed model that the module derives from modelProvider. This, not the concrete model,
   * is what the presenter receives.
   */
  private Provider<DraftDetailContract.DraftDetailModel> repositoryProvider;

  private Provider<DraftDetailContract.DraftDetailView> viewProvider;

  /**
   * Once created, the presenter is reused by every inject call on this component.
   */
  private Provider<DraftDetailPresenter> presenterProvider;

  /**
   * The adapter factory and the activity both draw from this cached provider, so any get on it
   * returns the same list instance.
   */
  private Provider<List<GoodInfoEntity>> goodInfoListProvider;

  private Provider<DraftDetailAdapter> adapterProvider;

  private DaggerDraftDetailComponent(DraftDetailComponentBuilder builder) {
    initialize(builder);
  }

  public static DraftDetailComponentBuilder builder() {
    return new DraftDetailComponentBuilder();
  }

  /**
   * Order matters here. Each create call captures the provider field as it stands at that moment,
   * so a provider must be assigned before any provider that depends on it, or the dependent would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DraftDetailComponentBuilder builder) {

    // Asks the app component for the RepositoryManager on every get. A null result throws instead of
    // being passed on.
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);

    this.modelProvider = DoubleCheck.provider(DraftDetailModelProvider.create(appComponentProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            DraftDetailModelFactory.create(builder.draftDetailModule, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(DraftDetailViewFactory.create(builder.draftDetailModule));

    this.presenterProvider =
        DoubleCheck.provider(
            DraftDetailPresenterFactory.create(repositoryProvider, viewProvider));

    this.goodInfoListProvider =
        DoubleCheck.provider(DraftGoodsListFactory.create(builder.draftDetailModule));

    // Given goodInfoListProvider rather than a list, so any list the adapter fetches is the
    // instance the activity is given.
    this.adapterProvider =
        DoubleCheck.provider(
            DraftGoodsAdapterFactory.create(builder.draftDetailModule, goodInfoListProvider));
  }

  @Override
  public void inject(DraftDetailActivity activity) {
    // Injecting several activities through one component gives them all the same presenter,
    // adapter and list, because each provider caches its first result.
    injectMembers(activity);
  }

  private DraftDetailActivity injectMembers(DraftDetailActivity instance) {
    // The first get triggers the whole chain: the presenter, then the contract model, the concrete
    // model and the RepositoryManager lookup, plus the view.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    DraftDetailActivityInjector.injectInventoryAdapter(instance, adapterProvider.get());
    DraftDetailActivityInjector.injectGoodsList(instance, goodInfoListProvider.get());
    return instance;
  }

  private static class AppComponentProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DraftDetailComponentBuilder {
    private DraftDetailModule draftDetailModule;

    private AppComponent appComponent;

    private DraftDetailComponentBuilder() {}

    /**
     * Both inputs are required, and build fails with an IllegalStateException naming the missing
     * type. Each call makes a new component with its own caches, even when the same module is
     * reused.
     */
    public DraftDetailComponent build() {
      if (draftDetailModule == null) {
        throw new IllegalStateException(
            DraftDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDraftDetailComponent(this);
    }

    public DraftDetailComponentBuilder draftDetailModule(DraftDetailModule draftDetailModule) {
      // Null is rejected here with a NullPointerException, so build's null check only catches a
      // setter that was never called.
      this.draftDetailModule = Preconditions.checkNotNull(draftDetailModule);
      return this;
    }

    public DraftDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
