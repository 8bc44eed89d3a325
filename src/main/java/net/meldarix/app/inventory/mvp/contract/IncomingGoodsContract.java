/*
 * Declares the view and model sides of the incoming-goods screen. The model turns a map of string
 * parameters into an RxJava Observable for warehouse detail, incoming or shipment goods, the
 * warehouse list, or a submit. The view receives the matching results through its show methods.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface IncomingGoodsContract {
    interface IncomingGoodsViewContract  extends IView {
        void showSubmitResult(IncomingEntity result);

        void showWarehouseDetail(WarehouseDetailEntity result);

        /**
         * Receives an int result code; the contract does not fix its values.
         */
        void setResultCode(int resultCode);

        /**
         * Errors arrive with an int telling goods (0) from materials (1).
         */
        void showLoadError(List<IncomingGoodsEntity.ErrorBean> errors, int errorType);
    }

    interface IncomingGoodsModelContract extends IModel {
        Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> params);

        /**
         * Incoming and shipment goods share the IncomingGoodsEntity result type, so one handler
         * can take either list.
         */
        Observable<IncomingGoodsEntity> getIncomingGoods(Map<String, String> params);

        Observable<IncomingGoodsEntity> getShipmentGoods(Map<String, String> params);

        /**
         * Only submitIncoming wraps its result in BaseResponse. The other calls yield their entity
         * directly.
         */
        Observable<BaseResponse<IncomingEntity>> submitIncoming(Map<String, String> params);

        /**
         * Takes no parameters, unlike the other model calls here.
         */
        Observable<List<Ware>> getWareList();
    }
}
