/*
 * Holds the purchase-edit screen's view and supplies the bindings that screen needs: the view
 * itself, the model widened to its ApplyPurchase contract, two list adapters and four empty lists.
 * The list methods return a new empty ArrayList on every call. An adapter shares data with a list
 * only if it is handed that same instance, which depends on how the component wires these methods.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.EditPurchaseOrderModel;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;

public class EditPurchaseOrderModule {

    /**
     * Set once in the constructor and handed out unchanged by getView; a null here is rejected
     * later by the view factory, not here.
     */
    private ApplyPurchaseContract.ApplyPurchaseView view;

    public EditPurchaseOrderModule(ApplyPurchaseContract.ApplyPurchaseView view) {
        this.view = view;
    }

    ApplyPurchaseContract.ApplyPurchaseView getView() {
        return this.view;
    }

    /**
     * Returns the concrete model unchanged, only widening its type to the contract interface.
     */
    ApplyPurchaseContract.ApplyPurchaseModel provideModel(EditPurchaseOrderModel model) {
        return model;
    }

    /**
     * Passes the given list straight to the adapter constructor, with no copy made here.
     */
    PurchaseEditAdapter provideGoodsAdapter(ArrayList<GoodInfoEntity> goodsList) {
        return new PurchaseEditAdapter(goodsList);
    }

    PurchaseEditAdapter2 provideMaterialAdapter(List<MateriaDetail> materialList) {
        return new PurchaseEditAdapter2(materialList);
    }

    /**
     * Each call creates a new, empty list; its declared type is ArrayList, unlike the List
     * returned by the other list methods.
     */
    ArrayList<GoodInfoEntity> provideGoodsList() {
        return new ArrayList<>();
    }

    List<MateriaDetail> provideMaterialList() {
        return new ArrayList<>();
    }

    List<Ware> provideWareList() {
        return new ArrayList<>();
    }

    List<Suppier> provideSupplierList() {
        return new ArrayList<>();
    }
}
