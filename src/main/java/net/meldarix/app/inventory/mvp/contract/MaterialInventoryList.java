package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialInventoryList {
    interface MaterialInventoryListView extends IView {
        void onRefreshFinished();

        void onLoadMoreFinished();
    }

    interface MaterialInventoryListContract extends IModel {
        /**
         * getInventoryLog yields one entry, while the list and history calls yield lists of that
         * type.
         */
        i_2<InventoryLogEntity> getInventoryLog(HashMap<String, String> map);
        i_2<List<InventoryLogEntity>> getInventoryLogList(HashMap<String, String> map);
        i_2<List<InventoryLogEntity>> getInventoryLogHistory(HashMap<String, String> map);

        /**
         * Submission reports only a Boolean.
         */
        i_2<Boolean> submitInventoryLog(HashMap<String, String> map);
    }
}
