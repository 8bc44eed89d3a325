/*
 * Framework configuration module that sets the network stack's defaults and registers the app's
 * lifecycle callbacks. applyOptions gives the builder the base URL, request rewriting through
 * HttpHandlerImpl and error display through ResponseErrorHandler. The inject methods add
 * application, activity and fragment callbacks to the lists the framework dispatches to.
 */
package net.meldarix.app.inventory.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.squareup.leakcanary.RefWatcher;

import java.util.List;

import net.shandian.arms.base.delegate.AppLifecycles;
import net.shandian.arms.di.module.GlobalConfigModule;
import net.shandian.arms.http.log.RequestInterceptor;
import net.shandian.arms.integration.ConfigModule;
import net.shandian.arms.utils.ArmsUtils;

@Keep
public final class GlobalConfiguration implements ConfigModule {
  @Override
  public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
    builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
    // This is the default host; HttpHandlerImpl may swap the host for a single request based on
    // its urlname header.
    builder.baseurl("https://bc.inventory-api.example/Api/")
            .globalHttpHandler(new HttpHandlerImpl(context))
            .responseErrorListener(new ResponseErrorHandler())
            .gsonConfiguration((context1, gsonBuilder) -> {
              // Null fields are written out instead of dropped, and maps with non-string keys are
              // serialized as arrays of key-value pairs.
              gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
            })
            .retrofitConfiguration((context1, retrofitBuilder) -> {

            })
            .okhttpConfiguration((context1, localBuilder) -> {

            })
            .rxCacheConfiguration((context1, rxCacheBuilder) -> {
              // When a loader fails, expired cached data is returned in place of the error.
              rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
              return null;
            });
  }

  @Override
  public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
    lifecycles.add(new AppLifecycle());
  }

  @Override
  public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    lifecycles.add(new AppActivityLifecycle());
  }

  @Override
  public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        f.setRetainInstance(true);
      }

      // The watcher is looked up under its class name. AppLifecycle stores the no-op
      // RefWatcher.DISABLED under that key, so this call records nothing.
      @Override
      public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        ((RefWatcher) ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName())).watch(f);
      }
    });
  }
}
