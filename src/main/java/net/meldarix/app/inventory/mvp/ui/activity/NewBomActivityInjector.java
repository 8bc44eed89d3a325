/*
 * Sets three adapters of three different types on a NewBomActivity by direct field assignment; the
 * calls are independent and a repeat call replaces the earlier one.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public final class NewBomActivityInjector {

    public static void setAreaAdapter(NewBomActivity activity, AreaCategoryAdapter adapter) {
        activity.areaAdapter = adapter;
    }


    /**
     * The field named productAdapter receives a BomDetailProcessAdapter.
     */
    public static void setProductAdapter(NewBomActivity activity, BomDetailProcessAdapter adapter) {
        activity.productAdapter = adapter;
    }


    public static void setGoodsAdapter(NewBomActivity activity, MaterialSelectAdapter adapter) {
        activity.goodsAdapter = adapter;
    }




}
