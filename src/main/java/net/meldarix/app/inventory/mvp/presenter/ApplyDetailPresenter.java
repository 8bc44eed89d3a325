/*
 * Drives an application detail screen. It loads the application's detail and warehouse detail, and
 * pages three separate lists: dispatch records, goods and materials. It also sends status-changing
 * requests whose Boolean result picks a message. Each paged list owns a page counter, a backing
 * list and an adapter. A refresh resets the counter to 1 and replaces the list, while a load-more
 * appends. Successful status changes post empty-string events under the APPLY_LIST, APPLY_DETAIL
 * and AUDIT_LIST tags and close the page; a successful dispatch deletion removes the row in place
 * instead. onDestroy drops the adapters and lists.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.EventBus;

public class ApplyDetailPresenter extends BasePresenter<ApplyDetailContract.ApplyDetailModel, ApplyDetailContract.ApplyDetailView> {

    RxErrorHandler errorHandler;

    ApplyGoodsDetailAdapter goodsAdapter;

    ApplyMaterialAdapter materialAdapter;

    ApplyDetailAdapter dispatchAdapter;

    List<ApplyGoodsEntity.ListBean> goodsList;

    List<ApplyMaterialEntity.ListBean> materialList;

    List<ApplyDispatchEntity.ListBean> dispatchList;

    /**
     * Next page to request for each list. These ints start at 0 until a refresh sets them to 1,
     * and each successful response adds 1.
     */
    private int goodsPage;
    private int materialPage;
    private int dispatchPage;

    public ApplyDetailPresenter(ApplyDetailContract.ApplyDetailModel model, ApplyDetailContract.ApplyDetailView rootView) {
        super(model, rootView);
    }

    public void loadApplyDetail(String applyId) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        mModel.getApplyDetail(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        ApplyDetailEntity detailEntity = (ApplyDetailEntity) t;
                        showApplyDetail(detailEntity);
                    }

                    public void showApplyDetail(ApplyDetailEntity detailEntity) {
                        mRootView.showApplyDetail(detailEntity);
                    }
                });
    }

    public void loadDispatchList(String applyId, boolean pullToRefresh) {
        // A refresh restarts at page 1; a load-more keeps the counter, which already points one
        // past the last page loaded.
        if (pullToRefresh) {
            dispatchPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("page", String.valueOf(dispatchPage));
        // Pages hold 10 records, the same size used for goods and materials.
        params.put("num", "10");
        // The first subscribeOn runs the request on the io scheduler. The later
        // subscribeOn(mainThread) governs doOnSubscribe, so the loading indicator is shown on the
        // main thread, and observeOn delivers results there too. bindToLifecycle ties the stream's
        // end to the view's lifecycle.
        mModel.getApplyDispatch(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) r -> {
                    showDispatchLoading(pullToRefresh, r);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal, so the refresh indicator is hidden
                    // even when the request fails.
                    hideDispatchLoading(pullToRefresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        ApplyDispatchEntity dispatchEntity = (ApplyDispatchEntity) t;
                        showDispatchList(dispatchEntity);
                    }

                    public void showDispatchList(ApplyDispatchEntity dispatchEntity) {
                        // The counter advances first: after page 1 loads it is 2, ready for the
                        // next load-more.
                        dispatchPage += 1;
                        if (pullToRefresh) {
                            // Only a refresh clears the list, and only when its response arrives,
                            // so the old rows stay visible during the request.
                            dispatchList.clear();
                        }
                        dispatchList.addAll(dispatchEntity.getList());
                        dispatchAdapter.setNewData(dispatchList);
                        // Load-more is disabled once the counter passes getTotal: total "3" stops
                        // it after the third page, when the counter becomes 4. parseInt throws on
                        // a non-numeric value.
                        if (Integer.parseInt(dispatchEntity.getTotal()) < dispatchPage) {
                            dispatchAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 显示正在加载数据进度条
     */
    private void showDispatchLoading(boolean pullToRefresh, Disposable disposable) {
        // Only refreshes show the view's loading indicator; load-more calls leave it untouched.
        if (pullToRefresh) {
            mRootView.showLoading();
        }
    }

    /**
     * 隐藏正在加载数据进度条
     */
    private void hideDispatchLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            mRootView.hideLoading();//隐藏下拉刷新的进度条
        }
    }

    public void cancelApply(String applyId) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        // The id goes through the model's checkApplyStatus; the emitted Boolean decides which
        // message is shown.
        mModel.checkApplyStatus(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        Boolean cancellable = (Boolean) t;
                        handleCancelResult(cancellable);
                    }

                    public void handleCancelResult(Boolean cancellable) {
                        // On true, posts an empty-string event under each of the three tags for
                        // subscribers of those tags, then closes the page; on false it only shows
                        // a failure message.
                        if (cancellable) {
                            mRootView.showMessage("取消申请成功！");
                            EventBus.getDefault().post("", "APPLY_LIST");
                            EventBus.getDefault().post("", "APPLY_DETAIL");
                            EventBus.getDefault().post("", "AUDIT_LIST");
                            mRootView.finishPage();
                        } else {
                            mRootView.showMessage("取消申请失败！");
                        }
                    }
                });
    }

    public void loadGoodsList(String applyId, boolean pullToRefresh) {
        if (pullToRefresh) {
            goodsPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("page", String.valueOf(goodsPage));
        params.put("num", "10");
        // choose is 1 here and 2 in loadMaterialList; otherwise the parameters match.
        params.put("choose", "1");
        mModel.getApplyGoods(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) r -> {
                    showGoodsLoading(pullToRefresh, r);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideGoodsLoading(pullToRefresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        ApplyGoodsEntity goodsEntity = (ApplyGoodsEntity) t;
                        showGoodsList(goodsEntity);
                    }

                    public void showGoodsList(ApplyGoodsEntity goodsEntity) {
                        goodsPage += 1;
                        if (pullToRefresh) {
                            goodsList.clear();
                        }
                        goodsList.addAll(goodsEntity.getList());
                        goodsAdapter.setNewData(goodsList);
                        // Goods and materials compare against getTotalPage: totalPage "2" disables
                        // load-more after the second page, when goodsPage becomes 3.
                        if (Integer.parseInt(goodsEntity.getTotalPage()) < goodsPage) {
                            goodsAdapter.setEnableLoadMore(false);
                        }
                        // Only the goods list reports an empty state, checked after a refresh has
                        // replaced the rows.
                        if (goodsList.isEmpty()) {
                            mRootView.showEmpty();
                        }
                    }
                });
    }

    /**
     * 显示正在加载数据进度条
     */
    private void showGoodsLoading(boolean pullToRefresh, Disposable disposable) {
        if (pullToRefresh) {
            mRootView.showLoading();
        }
    }

    /**
     * 隐藏正在加载数据进度条
     */
    private void hideGoodsLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            mRootView.hideLoading();//隐藏下拉刷新的进度条
        }
    }

    public void loadMaterialList(String applyId, boolean pullToRefresh) {
        if (pullToRefresh) {
            materialPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("page", String.valueOf(materialPage));
        params.put("num", "10");
        params.put("choose", "2");
        mModel.getApplyMaterial(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) r -> {
                    showMaterialLoading(pullToRefresh, r);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideMaterialLoading(pullToRefresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        ApplyMaterialEntity materialEntity = (ApplyMaterialEntity) t;
                        showMaterialList(materialEntity);
                    }

                    // Same paging rules as the goods list, without the empty-state check.
                    public void showMaterialList(ApplyMaterialEntity materialEntity) {
                        materialPage += 1;
                        if (pullToRefresh) {
                            materialList.clear();
                        }
                        materialList.addAll(materialEntity.getList());
                        materialAdapter.setNewData(materialList);
                        if (Integer.parseInt(materialEntity.getTotalPage()) < materialPage) {
                            materialAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 显示正在加载数据进度条
     */
    private void showMaterialLoading(boolean pullToRefresh, Disposable disposable) {
        if (pullToRefresh) {
            mRootView.showLoading();
        }
    }

    /**
     * 隐藏正在加载数据进度条
     */
    private void hideMaterialLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            mRootView.hideLoading();//隐藏下拉刷新的进度条
        }
    }

    public void loadWarehouseDetail(String applyId) {
        Map<String, String> params = new HashMap<>();
        // This request takes the id under the key "id", while loadApplyDetail uses "applyId".
        params.put("id", applyId);
        mModel.getWarehouseDetail(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        WarehouseDetailEntity detailEntity = (WarehouseDetailEntity) t;
                        showWarehouseDetail(detailEntity);
                    }

                    public void showWarehouseDetail(WarehouseDetailEntity detailEntity) {
                        mRootView.showWarehouseDetail(detailEntity);
                    }
                });
    }

    public void rejectApply(String applyId, String reason, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("id", applyId);
        params.put("reason", reason);
        params.put("remark", remark);
        // Sends id, reason and remark through the model's submitApply. The response's Boolean data
        // decides the outcome, and it is unboxed in the if.
        mModel.submitApply(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response = (net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean>) t;
                        handleRejectResult(response);
                    }

                    public void handleRejectResult(net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response) {
                        // On success, posts the same three tagged events as cancelApply and closes
                        // the page; on failure only a toast appears.
                        if (response.getData()) {
                            ToastUtils.showToast("审核不通过成功");
                            EventBus.getDefault().post("", "APPLY_LIST");
                            EventBus.getDefault().post("", "APPLY_DETAIL");
                            EventBus.getDefault().post("", "AUDIT_LIST");
                            mRootView.finishPage();
                        } else {
                            ToastUtils.showToast("审核不通过失败");
                        }
                    }
                });
    }

    public void approveApply(String applyId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", applyId);
        // Sends only the id, through the model's approveApply; results are handled like
        // rejectApply's, with their own toasts.
        mModel.approveApply(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response = (net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean>) t;
                        handleApproveResult(response);
                    }

                    public void handleApproveResult(net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response) {
                        if (response.getData()) {
                            ToastUtils.showToast("审核通过成功");
                            EventBus.getDefault().post("", "APPLY_LIST");
                            EventBus.getDefault().post("", "APPLY_DETAIL");
                            EventBus.getDefault().post("", "AUDIT_LIST");
                            mRootView.finishPage();
                        } else {
                            ToastUtils.showToast("审核通过失败");
                        }
                    }
                });
    }

    public void reauditApply(String applyId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", applyId);
        // Goes through the model's rejectApply; success and failure follow the same pattern as
        // approveApply.
        mModel.rejectApply(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response = (net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean>) t;
                        handleReauditResult(response);
                    }

                    public void handleReauditResult(net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response) {
                        if (response.getData()) {
                            ToastUtils.showToast("重新审核成功");
                            EventBus.getDefault().post("", "APPLY_LIST");
                            EventBus.getDefault().post("", "APPLY_DETAIL");
                            EventBus.getDefault().post("", "AUDIT_LIST");
                            mRootView.finishPage();
                        } else {
                            ToastUtils.showToast("重新审核失败");
                        }
                    }
                });
    }

    public void deleteDispatch(int index) {
        Map<String, String> params = new HashMap<>();
        // Reads the row's id from the adapter before the request, so index must lie inside the
        // adapter's data. The id is wrapped by nonNullString before it is sent.
        params.put("id", StringUtils.nonNullString(dispatchAdapter.getData().get(index).getId()));
        mModel.cancelApply(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object t) {
                        net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response = (net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean>) t;
                        handleDeleteResult(response);
                    }

                    public void handleDeleteResult(net.meldarix.app.inventory.mvp.model.entity.BaseResponse<Boolean> response) {
                        if (response.getData()) {
                            mRootView.showMessage("删除成功");
                            // On success the view's getData is called with an empty string, then
                            // the adapter removes the row at index. If rows moved during the
                            // request, whatever row sits at that position then is removed.
                            mRootView.getData("");
                            dispatchAdapter.remove(index);
                        } else {
                            mRootView.showMessage("删除失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the handler, adapters and lists are dropped so the presenter no
        // longer holds them; later calls that touch these fields find null.
        this.errorHandler = null;
        this.goodsAdapter = null;
        this.materialAdapter = null;
        this.dispatchAdapter = null;
        this.goodsList = null;
        this.materialList = null;
        this.dispatchList = null;
    }
}
