/*
 * Declares the single injection entry point for AddMaterialSearchActivity instances.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivity;

public interface AddMaterialSearchComponent {
    void inject(AddMaterialSearchActivity activity);
}
