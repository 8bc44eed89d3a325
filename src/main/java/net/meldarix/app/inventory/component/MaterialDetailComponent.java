/*
 * Declares one injection method, inject, that accepts a MaterialDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialDetailActivity;

/**
 * Description : 物料详情
 */


public interface MaterialDetailComponent {
    void inject(MaterialDetailActivity activity);
}
