package net.meldarix.app.inventory.mvp.presenter;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * The second shop picker: the same update check as the store chooser, and on a chosen shop the
 * weighed-goods settings are loaded before the home menu opens.
 */
public class SelectShopPresenter extends BasePresenter<SelectShopContract.SelectShopModel, SelectShopContract.SelectShopView> {
    RxErrorHandler errorHandler;

    public SelectShopPresenter(SelectShopContract.SelectShopModel model, SelectShopContract.SelectShopView rootView) {
        super(model, rootView);
    }

    /**
     * Sends this build's version; a newer build is told with a message, otherwise nothing shows.
     */
    public void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("buildVersion", InventoryUtils.getVersionName());
        mModel.checkUpdate(map)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<UpdateInfo>(errorHandler) {
                    @Override
                    public void toNext(UpdateInfo info) {
                        if (info != null && info.getData() != null && info.getData().isBuildHaveNewVersion()) {
                            mRootView.showMessage("发现新版本 " + info.getData().getBuildVersion());
                        }
                    }
                });
    }

    /**
     * Loads the weighed-goods settings into ShopDataManager, then opens the home menu.
     */
    public void loadData() {
        mModel.getWeightGoodsConfigs()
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
