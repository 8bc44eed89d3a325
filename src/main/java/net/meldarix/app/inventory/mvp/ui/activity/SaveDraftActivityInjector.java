/*
 * Gives a SaveDraftActivity its AppManager by writing the activity's appManager field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.shandian.arms.integration.AppManager;

public final class SaveDraftActivityInjector {

    public static void setAppManager(SaveDraftActivity activity, AppManager appManager) {
        activity.appManager = appManager;
    }
}
