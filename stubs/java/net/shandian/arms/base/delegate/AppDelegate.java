// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): starts the framework for the
// Application. It reads the ConfigModules, builds the app-wide objects (the AppComponent), registers the activity
// bookkeeping and the modules' activity and fragment callbacks, and calls the modules' AppLifecycles.
package net.shandian.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.di.module.GlobalConfigModule;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.integration.ConfigModule;
import net.shandian.arms.integration.RepositoryManager;

/**
 * The constructor gathers the modules' lifecycle callbacks; the getters give null until onCreate
 * builds the managers and publishes this instance through getAppComponent, and AppManager is
 * registered ahead of the modules' activity callbacks.
 */
public final class AppDelegate implements AppComponent {
    private static AppComponent appComponent;

    private final Application application;
    private final ConfigModule[] modules;
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private final Map<String, Object> extras = new HashMap<>();
    private AppManager appManager;
    private RepositoryManager repositoryManager;
    private RxErrorHandler rxErrorHandler;

    public AppDelegate(Application application, ConfigModule... modules) {
        this.application = application;
        this.modules = modules;
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(application, appLifecycles);
            module.injectActivityLifecycle(application, activityLifecycles);
            module.injectFragmentLifecycle(application, fragmentLifecycles);
        }
    }

    /** The component of the running app (null before onCreate). */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycles : appLifecycles) {
            lifecycles.attachBaseContext(base);
        }
    }

    public void onCreate() {
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(application, builder);
        }
        GlobalConfigModule config = builder.build();
        appManager = new AppManager(application, fragmentLifecycles);
        repositoryManager = new RepositoryManager(application, config);
        rxErrorHandler = new RxErrorHandler(application, config.responseErrorListener);
        // Set before any AppLifecycles.onCreate runs, so those callbacks can already reach the
        // component.
        appComponent = this;
        application.registerActivityLifecycleCallbacks(appManager);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycles : appLifecycles) {
            lifecycles.onCreate(application);
        }
    }

    public void onTerminate() {
        application.unregisterActivityLifecycleCallbacks(appManager);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycles : appLifecycles) {
            lifecycles.onTerminate(application);
        }
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public RxErrorHandler getErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public RxErrorHandler errorHandler() {
        return rxErrorHandler;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public AppManager getAppManager() {
        return appManager;
    }

    @Override
    public AppManager draftHelper() {
        return appManager;
    }

    @Override
    public RepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public Map<String, Object> extras() {
        return extras;
    }
}
