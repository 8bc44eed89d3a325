package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface PurchaseDetailContract {
    /**
     * Despite the name, this is the view side and extends IView.
     */
    interface PurchaseDetailModelContract extends IView {
        /**
         * The id is passed beside the detail result.
         */
        void showPurchaseDetail(ApplyPurchaseDetailEntity result, String id);

        void onOperateSuccess();
    }

    interface PurchaseDetailModel2 extends IModel {
        Observable<ApplyPurchaseDetailEntity> getPurchaseDetail(Map<String, String> map);

        /**
         * Approve and reject both wrap a Boolean in BaseResponse.
         */
        Observable<BaseResponse<Boolean>> approvePurchase(Map<String, String> map);

        Observable<BaseResponse<Boolean>> rejectPurchase(Map<String, String> map);
    }
}
