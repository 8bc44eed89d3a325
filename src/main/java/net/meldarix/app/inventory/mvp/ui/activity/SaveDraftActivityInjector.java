package net.meldarix.app.inventory.mvp.ui.activity;

import net.shandian.arms.integration.AppManager;

public final class SaveDraftActivityInjector {

    /**
     * Stores the AppManager as passed, despite the draft-helper name.
     */
    public static void setDraftHelper(SaveDraftActivity activity, AppManager appManager) {
        activity.appManager = appManager;
    }
}
