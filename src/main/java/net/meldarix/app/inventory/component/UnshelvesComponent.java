/*
 * Declares the one injection entry point that DaggerUnshelvesComponent implements for
 * UnshelvesActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.UnshelvesActivity;

public interface UnshelvesComponent {
    void inject(UnshelvesActivity activity);
}
