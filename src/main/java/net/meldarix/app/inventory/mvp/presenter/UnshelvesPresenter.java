/*
 * Feeds a screen built on the loss contract by forwarding four model calls to the view: the ware
 * list, one good's details, a submitted loss and a loss draft. Each method subscribes through
 * RxUtils.bindLoading and an ErrorSubscriber and passes the result unchanged to the matching show
 * method. No state is kept between calls, so they can run in any order.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.entity.LossResultBean;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class UnshelvesPresenter extends BasePresenter<LossContract.LossModel, LossContract.LossView> {

    RxErrorHandler errorHandler;

    public UnshelvesPresenter(LossContract.LossModel model, LossContract.LossView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void loadWares() {
        mModel.getWares()
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<List<Ware>>(errorHandler) {
                    @Override
                    public void toNext(List<Ware> wares) {
                        handleWares(wares);
                    }

                    public void handleWares(List<Ware> wares) {
                        mRootView.showWares(wares);
                    }
                });
    }


    /**
     * params goes to the model as given; the caller chooses its keys.
     */
    public void loadGoodInfo(Map<String, String> params) {
        mModel.getGoodInfo(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<GoodInfoEntity>(errorHandler) {
                    @Override
                    public void toNext(GoodInfoEntity goodInfoEntity) {

                        handleGoodInfo(goodInfoEntity);
                    }

                    public void handleGoodInfo(GoodInfoEntity goodInfoEntity) {

                        mRootView.showGoodInfo(goodInfoEntity);
                    }
                });
    }

    /**
     * Submits through submitLoss and shows the returned LossResultBean.
     */
    public void loadLossResult(Map<String, String> params) {
        mModel.submitLoss(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<LossResultBean>(errorHandler) {
                    @Override
                    public void toNext(LossResultBean lossResultBean) {
                        handleLossResult(lossResultBean);
                    }

                    public void handleLossResult(LossResultBean lossResultBean) {
                        mRootView.showLossResult(lossResultBean);
                    }
                });
    }

    /**
     * Uses submitLossDraft but ends in the same showLossResult as loadLossResult, so the view
     * receives a draft result and a final result through one method.
     */
    public void loadLossSummary(Map<String, String> params) {
        mModel.submitLossDraft(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<LossResultBean>(errorHandler) {
                    @Override
                    public void toNext(LossResultBean lossResultBean) {
                        handleLossResult(lossResultBean);
                    }

                    public void handleLossResult(LossResultBean lossResultBean) {
                        mRootView.showLossResult(lossResultBean);
                    }
                });
    }
}
