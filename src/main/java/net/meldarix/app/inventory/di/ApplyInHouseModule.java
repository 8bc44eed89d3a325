/*
 * Holds the view passed in at construction and supplies the in-house apply bindings: that view,
 * new empty lists, adapters wrapped around a given list, and the model typed as
 * ApplyTemplateContract.ApplyTemplateModel. Its methods are package-private, so the factories in
 * this package are the ones calling them.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.ApplyInHouseModel;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;

public class ApplyInHouseModule {
    /**
     * Not checked for null here; ApplyInHouseViewFactory's checkNotNull rejects a null view at
     * injection time.
     */
    private ApplyTemplateContract.ApplyTemplateView view;

    public ApplyInHouseModule(ApplyTemplateContract.ApplyTemplateView view) {
        this.view = view;
    }

    ApplyTemplateContract.ApplyTemplateView getView() {
        return view;
    }

    GoodApplyAdapter provideGoodInfoAdapter(ArrayList<GoodInfoEntity> list) {
        return new GoodApplyAdapter(list);
    }

    /**
     * Each call returns a new empty list, so list and adapter stay linked only when the same
     * instance reaches both.
     */
    ArrayList<GoodInfoEntity> provideGoodInfoList() {
        return new ArrayList<>();
    }

    MaterialDetailAdapter2 provideMateriaDetailAdapter(List<MateriaDetail> list) {
        return new MaterialDetailAdapter2(list);
    }

    List<MateriaDetail> provideMateriaDetailList() {
        return new ArrayList<>();
    }

    /**
     * Returns the argument unchanged, exposing the same ApplyInHouseModel under the contract
     * interface; a null argument comes back as null.
     */
    ApplyTemplateContract.ApplyTemplateModel bindPresenter(ApplyInHouseModel model){
        return model;
    }

}
