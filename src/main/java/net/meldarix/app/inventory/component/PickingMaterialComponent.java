/*
 * Declares one injection method, inject, that accepts a PickingMaterialActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.PickingMaterialActivity;

/**
 * Description : 拣料
 */


public interface PickingMaterialComponent {
    void inject(PickingMaterialActivity activity);
}
