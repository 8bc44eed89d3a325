/*
 * Supplies a MaterialView fixed at construction, a new empty MateriaDetail list on each call, a
 * MaterialSelectAdapter built around whatever list it is given, and the given MaterialModel typed
 * as MaterialContract.Model. The matching Factory classes in this package call these
 * package-private methods.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.model.MaterialModel;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public class MaterialModule {
    private MaterialContract.MaterialView view;

    public MaterialModule(MaterialContract.MaterialView view) {
        this.view = view;
    }

    MaterialContract.MaterialView getView() {
        return view;
    }

    MaterialSelectAdapter provideAdapter(List<MateriaDetail> materiaDetails){
        return new MaterialSelectAdapter(materiaDetails);
    }

    List<MateriaDetail> provideEmptyMaterialDetails(){
        return new ArrayList<>();
    }

    MaterialContract.Model providePresenter(MaterialModel model) {
        return model;
    }
}
