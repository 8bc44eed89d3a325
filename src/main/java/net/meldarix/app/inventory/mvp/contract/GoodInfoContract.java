/*
 * Good info contract: the model emits a GoodInfoEntity for a string map, and the view shows it
 * through its single callback, showGoodInfo.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface GoodInfoContract {
    public interface GoodInfoView extends IView {
        void showGoodInfo( GoodInfoEntity goodInfo);
    }

    public interface GoodInfoModel extends IModel {
        Observable<GoodInfoEntity> getGoodInfo(Map<String, String> map);
    }

}
