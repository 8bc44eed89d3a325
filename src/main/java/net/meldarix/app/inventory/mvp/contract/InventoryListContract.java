/*
 * Declares the inventory task list: a view that can switch load-more on or off, and a model that
 * fetches the list.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.HashMap;

import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * @Description 盘点任务列表
 */
public interface InventoryListContract {
    interface InventoryListView extends IView {
        /**
         * Forwards getContext to getActivity, so an implementor has to supply only getActivity.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();
        void enableLoadMore(boolean enable);
    }

    interface InventoryListModel extends IModel {
        /**
         * The byGroup flag travels beside the params map.
         */
        Observable<net.meldarix.app.inventory.mvp.model.entity.InventoryList> getInventoryList(HashMap<String, String> params, boolean byGroup);
    }
}
