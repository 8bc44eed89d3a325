/*
 * Holds the incoming goods screen's view and turns inputs into the types the IncomingGoods
 * factories hand out; apart from the view it stores nothing, and each other method builds a new
 * object or returns its argument.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.IncomingGoodsModel;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;

public class IncomingGoodsModule {
    private IncomingGoodsContract.IncomingGoodsViewContract view;

    public IncomingGoodsModule(IncomingGoodsContract.IncomingGoodsViewContract view) {
        this.view = view;
    }

    IncomingGoodsContract.IncomingGoodsViewContract getView() {
        return this.view;
    }

    List<IncomingGoodsEntity.SuccessBean.ListBean> newGoodsList() {
        return new ArrayList<>();
    }

    IncomingGoodsAdapter createAdapter(List<IncomingGoodsEntity.SuccessBean.ListBean> list) {
        return new IncomingGoodsAdapter(list);
    }

    /**
     * Returns the argument itself, narrowed to the contract interface, with no wrapping or
     * copying.
     */
    IncomingGoodsContract.IncomingGoodsModelContract provideModel(IncomingGoodsModel model) {
        return model;
    }
}
