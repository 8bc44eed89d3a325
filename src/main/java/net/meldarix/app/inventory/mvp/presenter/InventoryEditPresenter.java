/*
 * Submits an edited goods list either as an outbound entry or as an inventory count, and fetches
 * goods quantities for the view. submitInventory turns each GoodInfoEntity into a GoodsListRequest
 * of gid and out count. For outbound, only counts above zero are kept, and nothing is sent if none
 * remain. The list is serialised to JSON under "goodsList" and saved through the model. On success
 * the edit and scan-add activities are closed and the page finishes. Whenever a result arrives,
 * success or not, an "inventory" event is posted on EventBus.
 */
package net.meldarix.app.inventory.mvp.presenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.GoodsListRequest;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryEditActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.EventBus;

public class InventoryEditPresenter extends BasePresenter<InventoryEditContract.InventoryEditModel, InventoryEditContract.InventoryEditView> {


    @Inject
    RxErrorHandler errorHandler;

    @Inject
    AppManager appManager;

    @Inject
    public InventoryEditPresenter(InventoryEditContract.InventoryEditModel model, InventoryEditContract.InventoryEditView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    public void submitInventory(ArrayList<GoodInfoEntity> goodsList, boolean isInventory, String remark) {

        HashMap<String, String> map = new HashMap<>();

        List<GoodsListRequest> goodsListRequests = new ArrayList<>();
        if (!isInventory) {
            // fromIterable with no scheduler emits synchronously, so goodsListRequests is complete
            // by the time subscribe returns and the size check below is reliable.
            Observable
                    .fromIterable(goodsList)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe((io.reactivex.functions.Consumer<GoodInfoEntity>) goodInfoEntity -> addOutGoodsRequest(goodsListRequests, goodInfoEntity))
                    .dispose();

            // Example: out counts "0" and "2.5" give one request, so the submit goes ahead. Counts
            // "0" and "0" give none and show the message instead.
            if (goodsListRequests.size() < 1) {
                mRootView.showMessage("数量不能为0");
                return;
            }
        } else {
            Observable
                    .fromIterable(goodsList)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe((io.reactivex.functions.Consumer<GoodInfoEntity>) goodInfoEntity -> addGoodsRequest(goodsListRequests, goodInfoEntity))
                    .dispose();

            if (isInventory) {
                // Only an inventory count sends a remark, and submitInventoryNoRemark sends it as
                // null.
                map.put("remark", remark);
            }
        }

        // Both paths send the same JSON shape: a list of gid and num pairs.
        map.put("goodsList", GsonUtils.toJson(goodsListRequests));

        mModel.saveInventory(map, isInventory)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        handleSubmitResult((Boolean) o);
                    }

                    public void handleSubmitResult(Boolean isSuccess) {

                        if (isSuccess) {
                            // The edit and scan-add screens are closed before this page finishes,
                            // so the user lands below both.
                            appManager.killActivity(InventoryEditActivity.class);
                            appManager.killActivity(InventoryScanAddActivity.class);
                            mRootView.finishPage();
                            mRootView.hideLoading();
                        } else {
                            mRootView.showMessage("入库并上架失败");
                        }

                        // This is posted after failure too, so anything listening for the
                        // "inventory" tag reloads either way.
                        EventBus.getDefault().post("inventory", "inventory");
                    }
                });
    }

    /**
     * The outbound path drops items whose out count does not parse above zero.
     */
    private static void addOutGoodsRequest(List<GoodsListRequest> goodsListRequests, GoodInfoEntity goodInfoEntity) {

        // add the data to the list only when the out count is greater than 0.
        if (NumberUtils.parseDouble(goodInfoEntity.getOutCount(), 0.0) > 0.0) {
            GoodsListRequest goodsListRequest = new GoodsListRequest();
            goodsListRequest.setGid(goodInfoEntity.getGid());
            goodsListRequest.setNum(goodInfoEntity.getOutCount());
            goodsListRequests.add(goodsListRequest);
        }
    }

    /**
     * The inventory path keeps every item, zero counts included, and also uses the out count as
     * num.
     */
    private static void addGoodsRequest(List<GoodsListRequest> goodsListRequests, GoodInfoEntity goodInfoEntity) {

        GoodsListRequest goodsListRequest = new GoodsListRequest();
        goodsListRequest.setGid(goodInfoEntity.getGid());
        goodsListRequest.setNum(goodInfoEntity.getOutCount());

        goodsListRequests.add(goodsListRequest);
    }

    public void submitInventoryNoRemark(ArrayList<GoodInfoEntity> goodsList, boolean isInventory) {
        submitInventory(goodsList, isInventory, null);
    }

    /**
     * 获取商品的数量信息
     */
    public void loadGoodNums(HashMap<String, String> postParams) {
        // Quantity records go to the view as received, empty or null lists included, with no
        // filtering here.
        mModel.getGoodsNum(postParams)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        handleGoodNums((List<GoodNumBean>) o);
                    }

                    public void handleGoodNums(List<GoodNumBean> goodNumBeans) {
                        mRootView.onGoodNumsLoaded(goodNumBeans);
                    }
                });
    }
}
