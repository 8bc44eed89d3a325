/*
 * Declares a single injection method, inject, that accepts a ProcessBomListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomListActivity;

/**
 * Description : 生产物料-完工列表
 */


public interface ProcessBomListComponent {
    void inject (ProcessBomListActivity activity);
}
