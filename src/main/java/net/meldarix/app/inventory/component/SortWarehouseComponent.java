/*
 * Declares the one injection entry point that DaggerSortWarehouseComponent implements for
 * SortWarehouseActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.SortWarehouseActivity;

public interface SortWarehouseComponent {
    void inject(SortWarehouseActivity activity);
}
