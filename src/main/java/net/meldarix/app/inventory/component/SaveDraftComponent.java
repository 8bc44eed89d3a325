/*
 * Declares the one injection entry point that DaggerSaveDraftComponent implements for
 * SaveDraftActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.SaveDraftActivity;

public interface SaveDraftComponent {
    void inject(SaveDraftActivity activity);
}
