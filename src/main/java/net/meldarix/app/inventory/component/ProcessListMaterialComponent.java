/*
 * Declares a single injection method, inject, that accepts a ProcessListMaterialActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessListMaterialActivity;

/**
 * Description : 生产-列出所有BOM
 */


public interface ProcessListMaterialComponent {
    void inject(ProcessListMaterialActivity activity);
}
