/*
 * Batch info contract: the model fetches a GoodInfoEntity and a BatchInfoResponse from string
 * maps. The view has one callback, which takes the good info; no view method takes the batch
 * response.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoResponse;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface BatchInfoContract {
    public interface BatchInfoView extends IView {
        void showGoodInfo( GoodInfoEntity goodInfo);
    }

    public interface BatchInfoModel extends IModel {
        Observable<GoodInfoEntity> getGoodInfo(Map<String, String> map);

        Observable<BatchInfoResponse> getBatchInfo(Map<String, String> body);
    }

}
