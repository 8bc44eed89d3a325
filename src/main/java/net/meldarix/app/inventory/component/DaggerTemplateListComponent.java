/*
 * Wires the template-list screen together. The Builder collects a TemplateListModule and an
 * AppComponent. initialize builds memoized providers for the model chain, the view, a list of
 * TemplateInfo and a TemplateListAdapter built over that list, and feeds them into one presenter
 * together with the app's RxErrorHandler. inject gives a TemplateListActivity that presenter along
 * with the same adapter and list instances, so the activity, adapter and presenter share one
 * template list per component.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.TemplateAdapterFactory;
import net.meldarix.app.inventory.di.TemplateListFactory;
import net.meldarix.app.inventory.di.TemplateListModelFactory;
import net.meldarix.app.inventory.di.TemplateListModule;
import net.meldarix.app.inventory.di.TemplateListViewFactory;
import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.TemplateListModel;
import net.meldarix.app.inventory.mvp.model.TemplateListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.presenter.TemplateListPresenter;
import net.meldarix.app.inventory.mvp.presenter.TemplateListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerTemplateListComponent implements TemplateListComponent {

    /**
     * Not memoized. Only the memoized model provider on the next line uses it, so
     * repositoryManager() is called once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<TemplateListModel> provideUnshelvesModelProvider;
    private Provider<TemplateContract.TemplateModel> provideLossModelProvider;
    private Provider<TemplateContract.TemplateView> provideLossViewProvider;
    /**
     * Not memoized. It is read once, when the memoized presenter is first created.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * Memoized so that the adapter, the presenter and the activity all get the same list object.
     * Filling it through the presenter changes what the adapter shows.
     */
    private Provider<List<TemplateInfo>> provideTemplateListProvider;
    private Provider<TemplateListAdapter> provideTemplateAdapterProvider;
    private Provider<TemplateListPresenter> presenterProvider;

    private DaggerTemplateListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The order matters. The template list provider must be assigned before the adapter factory
     * captures it, and every input must be assigned before the presenter factory, or that factory
     * would hold a null provider.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideUnshelvesModelProvider = DoubleCheck.provider(TemplateListModelProvider.create(repositoryManagerProvider));
        this.provideLossModelProvider = DoubleCheck.provider(TemplateListModelFactory.create(builder.templateListModule, provideUnshelvesModelProvider));
        this.provideLossViewProvider = DoubleCheck.provider(TemplateListViewFactory.create(builder.templateListModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.provideTemplateListProvider = DoubleCheck.provider(TemplateListFactory.create(builder.templateListModule));
        this.provideTemplateAdapterProvider = DoubleCheck.provider(TemplateAdapterFactory.create(builder.templateListModule, provideTemplateListProvider));
        // The argument order follows TemplateListPresenterFactory.create: model, view, error
        // handler, adapter, then list.
        this.presenterProvider = DoubleCheck.provider(TemplateListPresenterFactory.create(provideLossModelProvider, provideLossViewProvider, errorHandlerProvider, provideTemplateAdapterProvider, provideTemplateListProvider));
    }

    @Override
    public void inject(TemplateListActivity activity) {
        injectTemplateListActivity(activity);
    }

    /**
     * The first presenterProvider.get() creates the list and adapter as well. The following get()
     * calls hand out those same cached objects.
     */
    private TemplateListActivity injectTemplateListActivity(TemplateListActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        TemplateListActivityInjector.setAdapter(instance, provideTemplateAdapterProvider.get());
        // The activity receives the same list the adapter was built over.
        TemplateListActivityInjector.setTemplates(instance, provideTemplateListProvider.get());
        return instance;
    }

    /**
     * Both setters must be called before build. A null argument throws NullPointerException at
     * once, and a missing value throws IllegalStateException from build.
     */
    public static final class Builder {
        private TemplateListModule templateListModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each call creates a new component. Two components built from one builder have separate
         * presenters, adapters and lists.
         */
        public TemplateListComponent build() {
            if (templateListModule == null) {
                throw new IllegalStateException(TemplateListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTemplateListComponent(this);
        }

        public Builder templateListModule(TemplateListModule templateListModule) {
            this.templateListModule = Preconditions.checkNotNull(templateListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads the RepositoryManager from the AppComponent on each get() and throws
     * NullPointerException if it is null.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        @Override
        public RepositoryManager get() {
            return provideRepositoryManager();
        }

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RepositoryManager provideRepositoryManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the RxErrorHandler from the AppComponent on each get() and throws NullPointerException
     * if it is null.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        @Override
        public RxErrorHandler get() {
            return provideErrorHandler();
        }

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RxErrorHandler provideErrorHandler() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
