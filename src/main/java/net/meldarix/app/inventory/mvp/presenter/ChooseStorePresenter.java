package net.meldarix.app.inventory.mvp.presenter;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * Store chooser: asks the update service whether a newer build exists, and on a chosen shop loads
 * its weighed-goods settings and opens the home menu.
 */
public class ChooseStorePresenter extends BasePresenter<UpdateContract.UpdateModel, UpdateContract.UpdateView> {
    RxErrorHandler errorHandler;
    RxErrorHandler retryErrorHandler;

    public ChooseStorePresenter(UpdateContract.UpdateModel model, UpdateContract.UpdateView rootView) {
        super(model, rootView);
    }

    /**
     * Sends this build's version; a newer build is told with a message, otherwise nothing shows.
     */
    public void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("buildVersion", InventoryUtils.getVersionName());
        mModel.getUpdateInfo(map)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<UpdateInfo>(retryErrorHandler) {
                    @Override
                    public void toNext(UpdateInfo info) {
                        if (info != null && info.getData() != null && info.getData().isBuildHaveNewVersion()) {
                            mRootView.showMessage("发现新版本 " + info.getData().getBuildVersion());
                        }
                    }
                });
    }

    /**
     * Loads the shop's weighed-goods settings (from the cache, or the network when update is set)
     * into ShopDataManager, then opens the home menu.
     */
    public void selectStore(String shopId, boolean update) {
        mModel.getWeightGoodsConfigs(shopId, update)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<List<WeightGoodsConfig>>(errorHandler) {
                    @Override
                    public void toNext(List<WeightGoodsConfig> configs) {
                        ShopDataManager.getInstance().setWeightGoodsConfigs(configs);
                        mRootView.launchActivity(new Intent(mRootView.getContext(), MainActivity.class));
                    }
                });
    }
}
