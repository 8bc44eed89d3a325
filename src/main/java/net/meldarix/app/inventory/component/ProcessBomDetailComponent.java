/*
 * Declares a single injection method, inject, that accepts a ProcessBomDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomDetailActivity;

/**
 * Description : 生产物料-添加物料列表view
 */


public interface ProcessBomDetailComponent {
    void inject(ProcessBomDetailActivity activity);
}
