/*
 * Gives a ProcessBomListActivity its material adapter and a String-keyed map of BomMaterial
 * entries by direct field assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;

public final class ProcessBomListActivityInjector {
    public static void setAdapter(ProcessBomListActivity activity , BomMaterialAdapter adapter){
        activity.adapter = adapter;
    }

    /**
     * The map is stored in the field selectedMaterials, whose name differs from this setter's
     * name.
     */
    public static void setBomMaterialMap(ProcessBomListActivity activity , Map<String,BomMaterial> map){
        activity.selectedMaterials = map;
    }
}
