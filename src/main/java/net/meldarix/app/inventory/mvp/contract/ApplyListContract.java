/*
 * Defines the apply list MVP pair; the view adds nothing to IView, and the model's single call
 * emits an ApplyListEntity for a string map of parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ApplyListContract {

    public interface ApplyListView extends IView {

    }

    public interface ApplyListModel extends IModel {
        Observable<ApplyListEntity> getApplyList(Map<String, String> headParams);
    }
}
