/*
 * Shop area contract: the model returns a list of ShopArea for a string map, and the view adds
 * nothing to IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ShopAreaContract {

    public interface ShopAreaView extends IView {

    }

    public interface ShopAreaModel extends IModel {
        Observable<List<ShopArea>> getShopAreas(Map<String, String> body);
    }

}
