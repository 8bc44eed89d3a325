/*
 * Static setters that put adapters, lists, maps and batch maps straight onto a
 * NewDispatchActivity's fields. None of them returns anything or checks its input: a null activity
 * throws NullPointerException on the assignment, while a null value is simply stored. Each setter
 * writes a distinct field, so the order of the calls does not matter to this code.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;

/**
 * Each call replaces one field only. Collections are kept by reference, not copied. Nothing here
 * keeps materialList and materialMap, or goodList and goodMap, consistent with each other.
 */
public final class NewDispatchActivity_MembersInjector {

    public static void setMaterialAdapter(NewDispatchActivity activity, MateriaDetailAdapter adapter) {
        activity.materialAdapter = adapter;
    }


    public static void setGoodAdapter(NewDispatchActivity activity, GoodsOutAdapter adapter) {
        activity.goodAdapter = adapter;
    }

    public static void setPriceDistributionList(NewDispatchActivity activity, List<BaseKeyValue> dispatchs) {
        activity.priceDistributionList = dispatchs;
    }


    public static void setMaterialList(NewDispatchActivity activity, List<MateriaDetail> details) {
        activity.materialList = details;
    }


    public static void setMaterialMap(NewDispatchActivity activity, Map<String, MateriaDetail> map) {
        activity.materialMap = map;
    }


    /**
     * Requires an ArrayList, unlike setMaterialList, which takes any List.
     */
    public static void setGoodList(NewDispatchActivity activity, ArrayList<GoodInfoEntity> goodList) {
        activity.goodList = goodList;
    }

    public static void setGoodMap(NewDispatchActivity activity, Map<String, GoodInfoEntity> map) {
        activity.goodMap = map;
    }


    /**
     * Good batches and material batches live in separate maps of lists.
     */
    public static void setBatchInfoMap(NewDispatchActivity activity , Map<String, List<BatchInfoEntity>>  map) {
        // Despite the setter's name, the map goes to goodBatchMap.
        activity.goodBatchMap = map;
    }



    /**
     * Writes materialBatchMap. Its MateriaBatch lists and the BatchInfoEntity lists of
     * setBatchInfoMap are different generic types, so passing one setter the other's map does not
     * compile.
     */
    public static void setBatchMap(NewDispatchActivity activity , Map<String, List<MateriaBatch>>  map) {
        activity.materialBatchMap = map;
    }


}
