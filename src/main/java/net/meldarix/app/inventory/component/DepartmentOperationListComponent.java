/*
 * Declares a single injection method, inject, that accepts a DepartmentOperationListActivity
 * instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentOperationListActivity;

/**
 * Description : 部门操作
 */


public interface DepartmentOperationListComponent {
    void inject(DepartmentOperationListActivity activity);
}
