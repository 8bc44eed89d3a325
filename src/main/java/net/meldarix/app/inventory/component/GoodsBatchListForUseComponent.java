/*
 * Declares one injection method, inject, that accepts a GoodsBatchListForUseActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListForUseActivity;

public interface GoodsBatchListForUseComponent {
    void inject(GoodsBatchListForUseActivity activity);
}
