/*
 * Gives a ProcessMaterialActivity two selection maps, a BOM list and the BOM adapter by direct
 * field assignment. Each setter is independent and stores its argument unchanged.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;

public final class ProcessMaterialActivityInjector {
    /**
     * Two levels of String keys: each outer key maps to its own inner map from String keys to
     * MaterialsBean values.
     */
    public static void setSelectedMaterials(ProcessMaterialActivity activity, Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> map) {
        activity.selectedMaterials = map;
    }

    public static void setSelectedBoms(ProcessMaterialActivity activity, Map<String, ProcessBomEntity> map) {
        activity.selectedBoms = map;
    }

    public static void setBomAdapter(ProcessMaterialActivity activity, ProcessBomMaterialAdapter adapter) {
        activity.bomAdapter = adapter;
    }


    /**
     * The list is kept by reference, alongside the selectedBoms map, which this setter does not
     * update.
     */
    public static void setBoms(ProcessMaterialActivity activity, List<ProcessBomEntity> entities) {
        activity.boms = entities;
    }
}
