/*
 * Fills an ApplyInHouseActivity with the material and goods lists and their two adapters by plain
 * field assignment. No setter reads or checks the activity's other fields, so any call order gives
 * the same result.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;

/**
 * The goods list setter requires an ArrayList, so a plain List must be copied into one first.
 */
public final class ApplyInHouseActivityInjector {

    public static void setMaterialAdapter(ApplyInHouseActivity activity, MaterialDetailAdapter2 adapter) {
        activity.materialAdapter = adapter;
    }

    /**
     * Stores the list reference as given, so the activity and the caller share one list.
     */
    public static void setMaterialList(ApplyInHouseActivity activity, List<MateriaDetail> details) {
        activity.materialList = details;
    }


    /**
     * The activity keeps this exact ArrayList instance, so edits the caller makes to it afterwards
     * reach the activity too.
     */
    public static void setGoodList(ApplyInHouseActivity activity, ArrayList<GoodInfoEntity> goodList) {
        activity.goodList = goodList;
    }

    /**
     * Stores the goods adapter separately from the material adapter set above, and neither setter
     * touches the other field.
     */
    public static void setGoodsAdapter(ApplyInHouseActivity activity, GoodApplyAdapter adapter) {
        activity.goodsAdapter = adapter;
    }

}
