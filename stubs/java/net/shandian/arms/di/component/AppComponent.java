// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the app-wide objects the screens'
// components take (several under more than one name). AppDelegate implements it;
// ArmsUtils.obtainAppComponentFromContext returns it.
package net.shandian.arms.di.component;

import android.app.Application;

import java.util.Map;

import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.integration.RepositoryManager;

public interface AppComponent {
    Application application();

    RxErrorHandler rxErrorHandler();

    RxErrorHandler getErrorHandler();

    RxErrorHandler errorHandler();

    AppManager appManager();

    AppManager getAppManager();

    AppManager draftHelper();

    RepositoryManager repositoryManager();

    /** Free storage shared by the whole app. */
    Map<String, Object> extras();
}
