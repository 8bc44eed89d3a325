/*
 * Declares one injection method, inject, that accepts a ProcessMaterialActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialActivity;

/**
 * Description : 生产物料
 */


public interface ProcessMaterialComponent {
    void inject(ProcessMaterialActivity activity);
}
