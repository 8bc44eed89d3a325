/*
 * Loads one goods item's info by its gid and hands the result to the view's showGoodInfo. The
 * error handler routes failures and is dropped in onDestroy.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class GoodsBatchDetailsPresenter extends BasePresenter<GoodInfoContract.GoodInfoModel, GoodInfoContract.GoodInfoView> {
    RxErrorHandler errorHandler;

    public GoodsBatchDetailsPresenter(GoodInfoContract.GoodInfoModel model, GoodInfoContract.GoodInfoView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * gid is the only request parameter. The view is updated only on success, and errors go to the
     * ErrorSubscriber.
     */
    public void loadGoodInfo(String gid) {
        Map<String, String> param = new HashMap<>(1);
        param.put("gid", gid);
        mModel.getGoodInfo(param)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onGoodInfoLoaded((GoodInfoEntity) o);
                    }

                    public void onGoodInfoLoaded(GoodInfoEntity baseEntity) {
                        mRootView.showGoodInfo(baseEntity);
                    }

                });
    }
}
