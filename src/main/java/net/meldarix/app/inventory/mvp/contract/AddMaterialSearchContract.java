/*
 * Pairs a view that adds nothing to IView with a model whose one call emits the category list as
 * an RxJava Observable.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface AddMaterialSearchContract {
    interface AddMaterialSearchView extends IView {
    }

    /**
     * getCategoryList takes no parameters.
     */
    interface AddMaterialSearchModel extends IModel {
        Observable<List<CategoryListEntity>> getCategoryList();
    }
}
