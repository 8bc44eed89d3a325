/*
 * Declares the one injection entry point that DaggerSelectShopComponent implements for
 * SelectShopActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.SelectShopActivity;

public interface SelectShopComponent {
    void inject(SelectShopActivity activity);
}
