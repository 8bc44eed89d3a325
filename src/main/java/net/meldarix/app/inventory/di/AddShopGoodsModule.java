/*
 * Keeps the AddShopGoodsView passed to the constructor and returns it from getView;
 * providePresenter hands back the given AddShopGoodsModel unchanged, typed as
 * AddShopGoodsContract.Model.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.AddShopGoodsModel;

public class AddShopGoodsModule {

    private AddShopGoodsContract.AddShopGoodsView view;

    public AddShopGoodsModule(AddShopGoodsContract.AddShopGoodsView view) {
        this.view = view;
    }

    AddShopGoodsContract.AddShopGoodsView getView() {
        return view;
    }

    AddShopGoodsContract.Model providePresenter(AddShopGoodsModel model) {
        return model;
    }



}
