/*
 * Declares one injection method, inject, that accepts a DepartmentListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentListActivity;

/**
 * Description : 选择部门
 */


public interface DepartmentListComponent {
    void inject(DepartmentListActivity activity);
}
