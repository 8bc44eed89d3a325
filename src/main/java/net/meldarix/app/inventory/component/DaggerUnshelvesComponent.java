/*
 * Wires the unshelves screen together. The Builder collects an UnshelvesModule and an
 * AppComponent. initialize chains providers from the app's RepositoryManager through an
 * UnshelvesModel into a LossContract model, alongside a LossContract view and the app's
 * RxErrorHandler, and gives all three to one presenter. inject only hands that presenter to an
 * UnshelvesActivity. The model, view and presenter providers are wrapped by DoubleCheck, so each
 * is created once per component.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.UnshelvesModelFactory;
import net.meldarix.app.inventory.di.UnshelvesModule;
import net.meldarix.app.inventory.di.UnshelvesViewFactory;
import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.UnshelvesModel;
import net.meldarix.app.inventory.mvp.model.UnshelvesModelProvider;
import net.meldarix.app.inventory.mvp.presenter.UnshelvesPresenter;
import net.meldarix.app.inventory.mvp.presenter.UnshelvesPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.UnshelvesActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerUnshelvesComponent implements UnshelvesComponent {

    /**
     * Not memoized. It is read only by the memoized provider below, so repositoryManager() runs
     * once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<UnshelvesModel> provideUnshelvesModelProvider;
    private Provider<LossContract.LossModel> provideLossModelProvider;
    private Provider<LossContract.LossView> provideLossViewProvider;
    /**
     * Not memoized. It is read once, when the memoized presenter is first built.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private Provider<UnshelvesPresenter> presenterProvider;

    private DaggerUnshelvesComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each factory captures the provider fields assigned above it, so the order must be kept. The
     * LossContract model factory needs provideUnshelvesModelProvider to be set first.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideUnshelvesModelProvider = DoubleCheck.provider(UnshelvesModelProvider.create(repositoryManagerProvider));
        this.provideLossModelProvider = DoubleCheck.provider(UnshelvesModelFactory.create(builder.unshelvesModule, provideUnshelvesModelProvider));
        this.provideLossViewProvider = DoubleCheck.provider(UnshelvesViewFactory.create(builder.unshelvesModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        // The argument order follows UnshelvesPresenterFactory.create: model, view, then error
        // handler.
        this.presenterProvider = DoubleCheck.provider(UnshelvesPresenterFactory.create(provideLossModelProvider, provideLossViewProvider, errorHandlerProvider));
    }

    @Override
    public void inject(UnshelvesActivity activity) {
        injectUnshelvesActivity(activity);
    }

    /**
     * The first call builds the model chain, view and presenter. A later inject on another
     * activity receives the same presenter.
     */
    private UnshelvesActivity injectUnshelvesActivity(UnshelvesActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Both values are required. The setters throw NullPointerException on null, and build throws
     * IllegalStateException naming the first missing class.
     */
    public static final class Builder {
        private UnshelvesModule unshelvesModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * unshelvesModule is checked before appComponent. Every successful call returns a new
         * component with its own memoized instances.
         */
        public UnshelvesComponent build() {
            if (unshelvesModule == null) {
                throw new IllegalStateException(UnshelvesModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUnshelvesComponent(this);
        }

        public Builder unshelvesModule(UnshelvesModule unshelvesModule) {
            this.unshelvesModule = Preconditions.checkNotNull(unshelvesModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Calls AppComponent.repositoryManager() on each get() and throws NullPointerException if it
     * returns null.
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
     * Calls AppComponent.rxErrorHandler() on each get() and throws NullPointerException if it
     * returns null.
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
