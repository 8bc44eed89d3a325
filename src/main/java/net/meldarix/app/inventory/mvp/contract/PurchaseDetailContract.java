package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface PurchaseDetailContract {
    interface PurchaseDetailView extends IView {
        /**
         * The order's total price is passed beside the detail result.
         */
        void showPurchaseDetail(ApplyPurchaseDetailEntity result, String totalPrice);

        void resetTabs();
    }

    interface PurchaseDetailModel extends IModel {
        Observable<ApplyPurchaseDetailEntity> getApplyPurchaseDetail(Map<String, String> map);

        /**
         * Putting into stock and changing the state both wrap a Boolean in BaseResponse.
         */
        Observable<BaseResponse<Boolean>> confirmPurchaseDetail(Map<String, String> map);

        Observable<BaseResponse<Boolean>> cancelPurchaseDetail(Map<String, String> map);
    }
}
