// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): keeps the app's live activities
// (registered by AppDelegate as activity callbacks) to start, find and finish them; also registers the ConfigModule's
// fragment callbacks on each FragmentActivity.
package net.shandian.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    /** Receives the messages dispatched to the app. */
    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }

    private final Application application;
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;
    private final List<Activity> activities = new ArrayList<>();
    private HandleListener handleListener;

    public AppManager(Application application, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.application = application;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    public void setHandleListener(HandleListener handleListener) {
        this.handleListener = handleListener;
    }

    /** The most recently created activity still alive, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Starts from the top activity, or from the application as a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Finishes every live activity of this class. */
    public void killActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> activityClass) {
        killActivity(activityClass);
    }

    /** Finishes every live activity except those of the given classes. */
    public void killAll(Class<?>... excluded) {
        List<Class<?>> kept = Arrays.asList(excluded);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        if (activity instanceof FragmentActivity) {
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
