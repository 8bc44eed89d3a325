/*
 * Gives an ApplyDetailActivity its adapters and the goods and material lists it shows. Every
 * setter is a single assignment with no return value, so calls can come in any order and a
 * repeated call replaces the earlier value.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;

/**
 * Writes three adapters and two lists straight into the activity.
 */
public final class ApplyDetailActivityInjector {

    public static void setMaterielAdapter(ApplyDetailActivity activity, ApplyMaterialAdapter adapter) {
        activity.materielAdapter = adapter;
    }


    public static void setGoodsAdapter(ApplyDetailActivity activity, ApplyGoodsDetailAdapter adapter) {
        activity.goodsAdapter = adapter;
    }


    public static void setDispatchAdapter(ApplyDetailActivity activity, ApplyDetailAdapter adapter) {
        activity.dispatchAdapter = adapter;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes made through either
     * reference are seen by the activity.
     */
    public static void setGoodsList(ApplyDetailActivity activity, List<ApplyGoodsEntity.ListBean> list) {
        activity.goodsList = list;
    }

    /**
     * The element type is ApplyMaterialEntity.ListBean, not the goods entity's nested ListBean,
     * even though both classes share that simple name.
     */
    public static void setMaterialList(ApplyDetailActivity activity, List<ApplyMaterialEntity.ListBean> list) {
        activity.materialList = list;

    }

}
