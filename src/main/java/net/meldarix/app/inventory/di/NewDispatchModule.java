/*
 * Holds the NewDispatchView passed to its constructor and supplies the collections and adapters
 * that graph is built from. These are new empty lists and HashMaps on each call, and two adapters,
 * each tied to a row layout resource and to a list handed in. It also returns the given
 * NewDispatchModel typed as NewDispatchContract.DispatchModel. The Factory classes in this package
 * call these package-private methods one by one.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.NewDispatchModel;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;

public class NewDispatchModule {

    private NewDispatchContract.NewDispatchView view;

    public NewDispatchModule(NewDispatchContract.NewDispatchView view) {
        this.view = view;
    }

    NewDispatchContract.NewDispatchView getView() {
        return view;
    }

    /**
     * Pairs the given goods list with the item_good_new_dispatch row layout resource. Each call
     * builds a new GoodsOutAdapter.
     */
    GoodsOutAdapter provideGoodAdapter(ArrayList<GoodInfoEntity> goods){
        return new GoodsOutAdapter(R.layout.item_good_new_dispatch,goods);
    }

    /**
     * Returns ArrayList, the exact type that provideGoodAdapter takes, so its result can be passed
     * to that method without a cast.
     */
    ArrayList<GoodInfoEntity> provideGoodList(){
        return new ArrayList<>();
    }

    List<MateriaDetail> provideEmptyMaterialDetails(){
        return new ArrayList<>();
    }

    Map<String,GoodInfoEntity> provideGoodMap(){
        return new HashMap<>();
    }

    Map<String, MateriaDetail> provideMaterialMap() {
        return new HashMap<>();
    }

    /**
     * Same pattern as provideGoodAdapter, but with the item_material_new_dispatch row layout and a
     * MateriaDetail list.
     */
    MateriaDetailAdapter provideMaterialAdapter(List<MateriaDetail> details){
        return new MateriaDetailAdapter(R.layout.item_material_new_dispatch,details);
    }

    /**
     * Returns a new empty HashMap from String keys to lists of MateriaBatch on each call.
     */
    Map<String, List<MateriaBatch>> provideMaterialBatchMap(){
        return new HashMap<>();
    }

    Map<String, List<BatchInfoEntity>> provideBatchInfoMap(List<MateriaDetail> details){
        return new HashMap<>();
    }

    /**
     * Returns a new empty BaseKeyValue list on each call.
     */
    List<BaseKeyValue> provideBaseKeyValues(){
        return new ArrayList<>();
    }

    NewDispatchContract.DispatchModel providePresenter(NewDispatchModel model) {
        return model;
    }

}
