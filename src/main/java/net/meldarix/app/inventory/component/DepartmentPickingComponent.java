/*
 * Declares a single injection method, inject, that accepts a DepartmentPickingActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentPickingActivity;

/**
 * Description : 分仓拣货 picking
 */


public interface DepartmentPickingComponent {
    void inject(DepartmentPickingActivity activity);
}
