/*
 * Keeps the draft detail view and supplies the draft screen's parts: the model bound to its
 * contract, an empty GoodInfoEntity list and an adapter created over a given list.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.meldarix.app.inventory.mvp.model.DraftDetailModel;
import net.meldarix.app.inventory.mvp.ui.adapter.DraftDetailAdapter;

public class DraftDetailModule {

    private DraftDetailContract.DraftDetailView view;

    public DraftDetailModule(DraftDetailContract.DraftDetailView view) {
        this.view = view;
    }

    DraftDetailContract.DraftDetailView getView() {
        return view;
    }

    DraftDetailContract.DraftDetailModel bindModel(DraftDetailModel model) {
        return model;
    }

    /**
     * A new adapter per call, built over whichever list instance is passed.
     */
    DraftDetailAdapter createAdapter(List<GoodInfoEntity> infoEntityList) {
        return new DraftDetailAdapter(infoEntityList);
    }

    /**
     * Returns a new empty ArrayList on each call, never a shared one.
     */
    List<GoodInfoEntity> provideList() {
        return new ArrayList<>();
    }

}
