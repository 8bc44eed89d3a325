/*
 * Declares one injection method, inject, that accepts a GoodsSearchActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodsSearchActivity;

/**
 * Description : 货物名称搜索
 */

public interface GoodsSearchComponent {

    void inject(GoodsSearchActivity activity);
}
