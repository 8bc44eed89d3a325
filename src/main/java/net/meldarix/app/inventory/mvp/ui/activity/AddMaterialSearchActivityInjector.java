/*
 * Hands a search screen its three list adapters by writing the activity's package-visible fields
 * directly; each setter stands alone, so call order does not matter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;

public final class AddMaterialSearchActivityInjector {

    public static void setWarehouseAdapter(AddMaterialSearchActivity activity, AreaCategoryAdapter adapter) {
        activity.warehouseAdapter = adapter;
    }

    /**
     * Takes the same adapter type as the warehouse setter, so passing the two adapters the other
     * way round still compiles.
     */
    public static void setMaterialTypeAdapter(AddMaterialSearchActivity activity, AreaCategoryAdapter adapter) {
        activity.materialTypeAdapter = adapter;
    }

    public static void setClassificationAdapter(AddMaterialSearchActivity activity, CategoryAreaAdapter adapter) {
        activity.classificationAdapter = adapter;
    }

}
