/*
 * Declares one injection method, inject, that accepts a DepartmentBackLibraryActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentBackLibraryActivity;

public interface DepartmentBackLibraryComponent {
    void inject(DepartmentBackLibraryActivity activity);
}
