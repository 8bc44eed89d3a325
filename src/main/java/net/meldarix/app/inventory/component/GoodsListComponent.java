/*
 * Declares one injection method, inject, that accepts a GoodsListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;

/**
 * Description : 货物名称列表
 */

public interface GoodsListComponent {
    void inject (GoodsListActivity activity);
}
