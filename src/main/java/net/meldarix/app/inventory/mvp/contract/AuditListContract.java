/*
 * Audit list contract: the model lists warehouses and distribution configs, fetches an
 * AuditListEntity from a string map, and submits an audit whose outcome is a bare Boolean. The
 * view toggles its loading and empty states and can relabel its confirm control through
 * setConfirmText.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface AuditListContract {

    public interface AuditListView extends IView {
        void showLoading();

        void setConfirmText(String text);

        void hideLoading();

        void showEmpty();
    }

    public interface AuditListModel extends IModel {
        Observable<List<WareHouseEntity>> getWareHouses();

        Observable<AuditListEntity> getAuditList(Map<String, String> map);

        Observable<List<DistributionConfig>> getDistributionConfigs();

        Observable<Boolean> submitAudit(Map<String, String> map);
    }

}
