/*
 * Goods list contract: both model calls take a concrete HashMap rather than a Map, and they emit
 * material or goods list entities. The view toggles its loading state and selects a tab by index.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.entity.GoodsListEntity;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface GoodsListContract {
    public interface GoodsListView extends IView {

        void showLoading();

        void selectTab(int postion);

        void hideLoading();
    }

    public interface GoodsListModel extends IModel {
        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> map);

        Observable<GoodsListEntity> getGoodsList(HashMap<String, String> body);
    }
}
