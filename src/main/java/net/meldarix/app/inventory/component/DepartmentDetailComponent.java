/*
 * Declares a single injection method, inject, that accepts a DepartmentDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentDetailActivity;

/**
 * Description : 部门详情
 */


public interface DepartmentDetailComponent {
    void inject(DepartmentDetailActivity activity);
}
