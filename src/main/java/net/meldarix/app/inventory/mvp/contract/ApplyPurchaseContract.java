/*
 * Contract for the purchase application screen. The model exposes Observables for wares,
 * suppliers, a purchase number, a remark, content and the full detail. The view receives either
 * the content or the detail and can hide its loading state. The view derives its Context from its
 * Activity, so implementers supply only getActivity.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ApplyPurchaseContract {
    interface ApplyPurchaseView extends IView {
        /**
         * Satisfies IView's getContext by returning the Activity, which is itself a Context, so
         * the value is whatever getActivity returns.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();

        void showPurchaseContent(@NonNull ApplyPurchaseDetailEntity.ContentBean record);

        void showPurchaseDetail(@NonNull ApplyPurchaseDetailEntity entity);

        void hideLoading();
    }


    interface ApplyPurchaseModel extends IModel {
        Observable<List<Ware>> getWares();

        Observable<String> getPurchaseNo(Map<String, String> header);

        Observable<List<Suppier>> getSuppliers();

        Observable<String> getPurchaseRemark(Map<String, String> header);

        Observable<ApplyPurchaseDetailEntity.ContentBean> getPurchaseContent(Map<String, String> body);

        Observable<ApplyPurchaseDetailEntity> getPurchaseDetail(Map<String, String> body);
    }
}
