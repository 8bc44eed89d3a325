/*
 * Declares a view that provides its activity and a model that fetches pickings without any
 * parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.entity.Picking;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialManagerContract {
    interface MaterialManagerView extends IView {
        /**
         * Returns getActivity, so an implementor supplies only getActivity.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();
    }

    interface Model extends IModel{
        Observable<List<Picking>> getPickings();
    }
}
