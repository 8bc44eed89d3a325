/*
 * Loss contract: the model lists wares, fetches a GoodInfoEntity, and submits a loss either as
 * final or as a draft, both of which return LossResultBean. The view has one display callback for
 * each of these result types, and getContext defaults to the Activity.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.model.entity.LossResultBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface LossContract {
    public interface LossView extends IView {

        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();

        void showWares(List<Ware> wares);

        void showGoodInfo(GoodInfoEntity goodInfo);

        void showLossResult(LossResultBean loseResult);
    }

    public interface LossModel extends IModel {
        Observable<List<Ware>> getWares();

        Observable<GoodInfoEntity> getGoodInfo(Map<String, String> map);

        /**
         * submitLoss and submitLossDraft share parameter and result types, so one subscriber and
         * one showLossResult callback can handle either.
         */
        Observable<LossResultBean> submitLoss(Map<String, String> map);

        Observable<LossResultBean> submitLossDraft(Map<String, String> map);
    }
}
