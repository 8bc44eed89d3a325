package net.meldarix.app.inventory.app;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import net.shandian.arms.base.delegate.AppLifecycles;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.utils.ArmsUtils;

public class AppLifecycle implements AppLifecycles {

  @Override
  public void onCreate(Application application) {
    if (LeakCanary.isInAnalyzerProcess(application)) {
      // This process is dedicated to LeakCanary for heap analysis.
      // You should not init your app in this process.
      return;
    }
    // Leak watching is switched off by registering the no-op watcher
    ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
    // handleMessage receives every message dispatched through AppManager. It reads what and acts
    // on no value.
    ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((dispatcher, message) -> handleMessage(dispatcher, message));
  }

  @Override
  public void onTerminate(Application application) {

  }


  private static void handleMessage(AppManager dispatcher, Message msg) {
    int i = msg.what;
  }

  @Override
  public void attachBaseContext(Context context) {

  }
}
