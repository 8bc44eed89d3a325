/*
 * Loads goods data for an add-goods screen. requestGoods fetches one SingleWarehouseBean and
 * requestGoodsNum fetches a list of GoodNumBean. Each method passes the caller's parameter map
 * straight to the model and hands the cast result to the view. Errors go to an ErrorSubscriber
 * built with errorHandler.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract.AddShopGoodsView;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class AddShopGoodsPresenter extends BasePresenter<AddShopGoodsContract.Model, AddShopGoodsView> {

    RxErrorHandler errorHandler;

    public AddShopGoodsPresenter(AddShopGoodsContract.Model model, AddShopGoodsView rootView) {
        super(model, rootView);
    }

    public void requestGoods(Map<String, String> params) {
        // doFinally follows the loading transform, so onRequestFinished reaches the view whether
        // the request completes, fails or is disposed.
        mModel.getSingleWarehouse(params)
                .compose(RxUtils.bindLoading(mRootView))
                .doFinally(() -> {
                    mRootView.onRequestFinished();
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        // The subscriber receives Object; the cast assumes the model emitted a
                        // SingleWarehouseBean.
                        SingleWarehouseBean bean = (SingleWarehouseBean) t;
                        showSingleWarehouse(bean);
                    }

                    public void showSingleWarehouse(SingleWarehouseBean bean) {
                        mRootView.showSingleWarehouse(bean);
                    }
                });
    }

    public void requestGoodsNum(Map<String, String> params) {
        // Unlike requestGoods, this sends the view no finish callback.
        mModel.getGoodsNum(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        List<GoodNumBean> beans = (List<GoodNumBean>) t;
                        showGoodNums(beans);
                    }

                    public void showGoodNums(List<GoodNumBean> beans) {
                        mRootView.showGoodsNum(beans);
                    }
                });
    }

}
