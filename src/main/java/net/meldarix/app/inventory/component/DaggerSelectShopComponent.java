/*
 * Wires the shop-selection screen together. The Builder collects a SelectShopModule and an
 * AppComponent. initialize then chains providers from the app's RepositoryManager through a
 * SelectShopModel into the contract model, alongside the contract view and the app's
 * RxErrorHandler, and feeds all three into one presenter. inject only hands that presenter to a
 * SelectShopActivity. The model, view and presenter providers are wrapped by DoubleCheck, so each
 * component creates them once.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.SelectShopModelFactory;
import net.meldarix.app.inventory.di.SelectShopModule;
import net.meldarix.app.inventory.di.SelectShopViewFactory;
import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.model.SelectShopModel;
import net.meldarix.app.inventory.mvp.model.SelectShopModelProvider;
import net.meldarix.app.inventory.mvp.presenter.SelectShopPresenter;
import net.meldarix.app.inventory.mvp.presenter.SelectShopPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.SelectShopActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerSelectShopComponent implements SelectShopComponent {

    /**
     * Not memoized here. It is reached only through the memoized provider on the next line, so
     * repositoryManager() is called once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<SelectShopModel> provideUnshelvesModelProvider;
    private Provider<SelectShopContract.SelectShopModel> provideLossModelProvider;
    private Provider<SelectShopContract.SelectShopView> provideLossViewProvider;
    /**
     * Also not memoized, but the memoized presenter reads it only once, when the presenter is
     * first built.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private Provider<SelectShopPresenter> presenterProvider;

    private DaggerSelectShopComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each factory captures the provider fields assigned before it, so this order must be kept.
     * For example, the contract model factory needs provideUnshelvesModelProvider to be set
     * already.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideUnshelvesModelProvider = DoubleCheck.provider(SelectShopModelProvider.create(repositoryManagerProvider));
        this.provideLossModelProvider = DoubleCheck.provider(SelectShopModelFactory.create(builder.selectShopModule, provideUnshelvesModelProvider));
        this.provideLossViewProvider = DoubleCheck.provider(SelectShopViewFactory.create(builder.selectShopModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        // The argument order must match what SelectShopPresenterFactory.create expects: the model,
        // then the view, then the error handler.
        this.presenterProvider = DoubleCheck.provider(SelectShopPresenterFactory.create(provideLossModelProvider, provideLossViewProvider, errorHandlerProvider));
    }

    @Override
    public void inject(SelectShopActivity activity) {
        injectSelectShopActivity(activity);
    }

    /**
     * The first call builds the model, view and presenter. Later calls on other activities reuse
     * that same presenter.
     */
    private SelectShopActivity injectSelectShopActivity(SelectShopActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * build fails with IllegalStateException unless both setters were called. The setters
     * themselves throw NullPointerException on null.
     */
    public static final class Builder {
        private SelectShopModule selectShopModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * selectShopModule is checked before appComponent, so when both are missing the message
         * names SelectShopModule.
         */
        public SelectShopComponent build() {
            if (selectShopModule == null) {
                throw new IllegalStateException(SelectShopModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSelectShopComponent(this);
        }

        public Builder selectShopModule(SelectShopModule selectShopModule) {
            this.selectShopModule = Preconditions.checkNotNull(selectShopModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Fetches the RepositoryManager from the AppComponent on each get(), and throws
     * NullPointerException if that returns null.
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
     * Fetches the RxErrorHandler from the AppComponent on each get(), and throws
     * NullPointerException if that returns null.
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
