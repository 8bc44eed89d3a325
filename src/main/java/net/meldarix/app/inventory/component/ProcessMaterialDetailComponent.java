/*
 * Declares a single injection method, inject, that accepts a ProcessMaterialDetailActivity
 * instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialDetailActivity;

/**
 * Description : 生产物料-完工
 */


public interface ProcessMaterialDetailComponent {
    void inject(ProcessMaterialDetailActivity activity);
}
