/*
 * Builds the object graph for AuditListActivity. Callers get a Builder from builder(), pass an
 * AuditListModule and an AppComponent, then call build(), which refuses to go on unless both are
 * set. The constructor runs initialize() once, chaining providers from the app component's
 * repository manager through the model and module factories up to the presenter. The memoized
 * instances are built lazily on their first get(), and inject() is where the presenter and adapter
 * are first asked for.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.AuditListAdapterFactory;
import net.meldarix.app.inventory.di.AuditListFactory;
import net.meldarix.app.inventory.di.AuditListModelFactory;
import net.meldarix.app.inventory.di.AuditListModule;
import net.meldarix.app.inventory.di.AuditListViewFactory;
import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.AuditListModel;
import net.meldarix.app.inventory.mvp.model.AuditListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.presenter.AuditListPresenter;
import net.meldarix.app.inventory.mvp.presenter.AuditListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.AuditListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.AuditListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the audit list screen. The model, view, list, adapter and presenter are each created once
 * per component, so the presenter and the activity share one adapter over one list.
 */
public final class DaggerAuditListComponent implements AuditListComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<AuditListModel> auditListModelProvider;

  private Provider<AuditListContract.AuditListModel> modelProvider;

  private Provider<AuditListContract.AuditListView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<List<AuditListEntity.ListBean>> listProvider;

  private Provider<AuditListAdapter> adapterProvider;

  private Provider<AuditListPresenter> presenterProvider;

  private DaggerAuditListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that passes it on, because the factories take the
   * provider objects themselves; moving a line up would hand a factory a null field. Reading
   * builder.appComponent into a final local lets the lambdas below capture it, and build() has
   * already checked that it is non-null.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // Not memoized, so every get() asks the app component again and throws NullPointerException
    // with this message if it returns null.
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.auditListModelProvider =
        DoubleCheck.provider(AuditListModelProvider.create(repositoryManagerProvider));
    this.modelProvider =
        DoubleCheck.provider(AuditListModelFactory.create(builder.auditListModule, auditListModelProvider));
    this.viewProvider = DoubleCheck.provider(AuditListViewFactory.create(builder.auditListModule));
    this.errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    // Cached by DoubleCheck, so the adapter factory below and the presenter factory receive the
    // same list instance through this one provider.
    this.listProvider = DoubleCheck.provider(AuditListFactory.create(builder.auditListModule));
    this.adapterProvider =
        DoubleCheck.provider(AuditListAdapterFactory.create(builder.auditListModule, listProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            AuditListPresenterFactory.create(
                modelProvider, viewProvider, errorHandlerProvider, adapterProvider, listProvider));
  }

  @Override
  public void inject(AuditListActivity activity) {
    // adapterProvider is memoized, so the activity and the presenter factory see one adapter
    // instance, whichever of them calls get() first.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
    AuditListActivityInjector.setAdapter(activity, adapterProvider.get());
  }

  public static final class Builder {
    private AuditListModule auditListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing class, so a half-configured builder
     * never reaches initialize().
     */
    public AuditListComponent build() {
      if (auditListModule == null) {
        throw new IllegalStateException(AuditListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuditListComponent(this);
    }

    public Builder auditListModule(AuditListModule auditListModule) {
      this.auditListModule = Preconditions.checkNotNull(auditListModule);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
