/*
 * Declares one injection method, inject, for a MainActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;

public interface MainComponent {
    void inject(MainActivity activity);
}
