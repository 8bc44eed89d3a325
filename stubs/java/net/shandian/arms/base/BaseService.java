// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): a started (unbound) service whose
// setup goes in init().
package net.shandian.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void init();
}
