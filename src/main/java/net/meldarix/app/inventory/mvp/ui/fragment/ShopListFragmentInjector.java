/*
 * Assigns the three injected fields of ShopListFragment directly. Each setter only stores its
 * argument, so the fragment holds whatever instance is passed, null included.
 */
package net.meldarix.app.inventory.mvp.ui.fragment;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;

public final  class  ShopListFragmentInjector {
    public static void setAreas(ShopListFragment injectedFragment, List<ShopArea> areas) {
        injectedFragment.areas = areas;
    }

    public static void setAreaAdapter(ShopListFragment injectedFragment, ShopAreaAdapter areaAdapter) {
        injectedFragment.areaAdapter = areaAdapter;
    }

    public static void setShopMap(ShopListFragment injectedFragment, Map<String, ShopInfo> shopMap) {
        injectedFragment.shopMap = shopMap;
    }
}
