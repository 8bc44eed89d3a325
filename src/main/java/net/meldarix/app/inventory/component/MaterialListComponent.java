/*
 * Declares one injection method, inject, that accepts a MaterialListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialListActivity;

/**
 * Description : 生产-领料列表
 */


public interface MaterialListComponent {
    void inject(MaterialListActivity activity);
}
