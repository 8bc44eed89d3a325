/*
 * Wires the ApplyDetailContract screen: it hands back the view given to the constructor, three new
 * empty lists, one adapter built over each list, and the contract model bound to ApplyDetailModel.
 * Each adapter method takes its list as a parameter, so the injector resolves the list first and
 * then builds the adapter around it. The list methods return a new ArrayList on each call, so two
 * calls never yield the same list object.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.ApplyDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;

@Module
public class ApplyDetailModule {
    /**
     * The module's only state: set once in the constructor and returned by getView() with no null
     * check here.
     */
    private ApplyDetailContract.ApplyDetailView view;

    public ApplyDetailModule(ApplyDetailContract.ApplyDetailView view) {
        this.view = view;
    }

    @Provides
    ApplyDetailContract.ApplyDetailView getView() {
        return this.view;
    }

    @Provides
    List<ApplyMaterialEntity.ListBean> provideMaterialList() {
        return new ArrayList<>();
    }

    /**
     * The adapter receives whatever the injector resolves for List<ApplyMaterialEntity.ListBean>;
     * from this module that list starts with zero entries.
     */
    @Provides
    ApplyMaterialAdapter provideMaterialAdapter(List<ApplyMaterialEntity.ListBean> data) {
        return new ApplyMaterialAdapter(data);
    }

    @Provides
    List<ApplyGoodsEntity.ListBean> provideGoodsList() {
        return new ArrayList<>();
    }

    @Provides
    ApplyGoodsDetailAdapter provideGoodsAdapter(List<ApplyGoodsEntity.ListBean> data) {
        return new ApplyGoodsDetailAdapter(data);
    }

    @Provides
    List<ApplyDispatchEntity.ListBean> provideDispatchList() {
        return new ArrayList<>();
    }

    @Provides
    ApplyDetailAdapter provideDispatchAdapter(List<ApplyDispatchEntity.ListBean> data) {
        return new ApplyDetailAdapter(data);
    }


    /**
     * Maps the contract interface to the concrete ApplyDetailModel, which the injector constructs
     * and this method returns unchanged.
     */
    @Provides
    ApplyDetailContract.ApplyDetailModel provideModel(ApplyDetailModel model) {
        return model;
    }
}
