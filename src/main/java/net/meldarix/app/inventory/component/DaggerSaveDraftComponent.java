/*
 * Wires the save-draft screen together. The Builder collects a SaveDraftModule and an
 * AppComponent, and initialize chains providers from the app's RepositoryManager through the model
 * and the contract model and view, ending in one presenter. inject then hands that presenter, plus
 * the result of the AppComponent's draftHelper(), to a SaveDraftActivity. Every provider except
 * the repository one is wrapped by DoubleCheck, so one component yields one model, view and
 * presenter no matter how often inject runs.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.SaveDraftModelFactory;
import net.meldarix.app.inventory.di.SaveDraftModule;
import net.meldarix.app.inventory.di.SaveDraftViewFactory;
import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.meldarix.app.inventory.mvp.model.SaveDraftModel;
import net.meldarix.app.inventory.mvp.model.SaveDraftModelProvider;
import net.meldarix.app.inventory.mvp.presenter.SaveDraftPresenter;
import net.meldarix.app.inventory.mvp.presenter.SaveDraftPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.SaveDraftActivity;
import net.meldarix.app.inventory.mvp.ui.activity.SaveDraftActivityInjector;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerSaveDraftComponent implements SaveDraftComponent {

    /**
     * This provider is not memoized, so each get() asks the AppComponent again. Only the memoized
     * model provider uses it, so in practice it is called once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<SaveDraftModel> provideInventoryModelProvider;
    private Provider<SaveDraftContract.SaveDraftModel> provideDraftModelProvider;
    private Provider<SaveDraftContract.SaveDraftView> provideDraftViewProvider;
    private Provider<SaveDraftPresenter> presenterProvider;
    private AppComponent appComponent;

    private DaggerSaveDraftComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The order of these lines matters. Each factory captures the provider fields assigned above
     * it, so moving a line earlier would hand that factory a null provider.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideInventoryModelProvider = DoubleCheck.provider(SaveDraftModelProvider.create(repositoryManagerProvider));
        this.provideDraftModelProvider = DoubleCheck.provider(SaveDraftModelFactory.create(builder.saveDraftModule, provideInventoryModelProvider));
        this.provideDraftViewProvider = DoubleCheck.provider(SaveDraftViewFactory.create(builder.saveDraftModule));
        this.presenterProvider = DoubleCheck.provider(SaveDraftPresenterFactory.create(provideDraftModelProvider, provideDraftViewProvider));
        // Kept for injectSaveDraftActivity, which calls draftHelper() on every inject instead of
        // caching the result here.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(SaveDraftActivity activity) {
        injectSaveDraftActivity(activity);
    }

    /**
     * presenterProvider.get() builds the model chain and the view on the first call only. A second
     * inject on another activity receives the same presenter instance.
     */
    private SaveDraftActivity injectSaveDraftActivity(SaveDraftActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        // If draftHelper() returns null, this throws NullPointerException with this message before
        // anything is set on the activity.
        SaveDraftActivityInjector.setAppManager(instance, Preconditions.checkNotNull(appComponent.draftHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both setters must be called before build. Each setter rejects null at once with
     * NullPointerException, and build reports the first missing value by its canonical class name.
     */
    public static final class Builder {
        private SaveDraftModule saveDraftModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each call creates a fresh component, so two components built from one builder share the
         * module and AppComponent but not their memoized presenters.
         */
        public SaveDraftComponent build() {
            if (saveDraftModule == null) {
                throw new IllegalStateException(SaveDraftModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSaveDraftComponent(this);
        }

        public Builder saveDraftModule(SaveDraftModule saveDraftModule) {
            this.saveDraftModule = Preconditions.checkNotNull(saveDraftModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() to the Provider interface and turns a null result
     * into a NullPointerException.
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
}
