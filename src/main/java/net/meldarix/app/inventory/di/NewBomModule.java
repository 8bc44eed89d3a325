/*
 * Holds the NewBomView passed to its constructor and supplies the objects that graph is built
 * from. It gives three empty lists (MateriaDetail, AreaBean and Ware), each a new ArrayList per
 * call, and three adapters, each built around a list handed in. It also returns the given
 * NewBomModel typed as NewBomContract.Model. Matching Factory classes in this package, such as
 * NewBomDetailAdapterFactory and NewBomWareListFactory, reach these package-private methods.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.NewBomModel;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public class NewBomModule {

    private NewBomContract.NewBomView view;

    public NewBomModule(NewBomContract.NewBomView view) {
        this.view = view;
    }

    NewBomContract.NewBomView getView() {
        return view;
    }


    /**
     * This method and provideMaterialAdapter both take a MateriaDetail list. Which list each one
     * gets is decided by the provider wired into its factory.
     */
    BomDetailProcessAdapter provideDetailAdapter(List<MateriaDetail> materiaDetails){
        return new BomDetailProcessAdapter (materiaDetails);
    }

    List<MateriaDetail> provideEmptyMaterialDetails(){
        return new ArrayList<>();
    }


    AreaCategoryAdapter provideAreaAdapter(List<WareHouseEntity.AreaBean> areaBeans){
        return new AreaCategoryAdapter(areaBeans);
    }

    List<WareHouseEntity.AreaBean> provideEmptyAreas(){
        return new ArrayList<>();
    }

    MaterialSelectAdapter provideMaterialAdapter(List<MateriaDetail> materiaDetails){
        return new MaterialSelectAdapter(materiaDetails);
    }

    List<Ware> provideEmptyWares(){
        return new ArrayList<>();
    }

    NewBomContract.Model providePresenter(NewBomModel model) {
        return model;
    }



}
