/*
 * Declares the one injection entry point that DaggerShopListComponent implements for
 * ShopListFragment.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.fragment.ShopListFragment;

public interface ShopListComponent {
    void inject(ShopListFragment fragment);
}
