/*
 * Loads one warehouse's goods for batch inventory a page at a time and keeps them in an injected
 * list that the injected adapter displays. A pull-to-refresh resets the page counter and clears
 * the list before it requests page 1. Each page is appended and the whole list is re-sorted so
 * that selected goods come first. Selection lives in the adapter's selected-goods map, keyed by
 * gid joined with areaId. loadGoods and toggleSelection both read and change this list and map,
 * and the view gets the selected count after each toggle.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract.InventorGoodsModel;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract.InventorGoodsView;
import net.meldarix.app.inventory.mvp.model.entity.InventorGoods;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class BatchInventoryGoodsListPresenter extends BasePresenter<InventorGoodsModel, InventorGoodsView> {
    /**
     * Holds the next page to request. It starts at 1, goes back to 1 on refresh, and goes up by
     * one after each successful reply.
     */
    private int pageNo = 1;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    List<InventoryGoodsEntity> goodsList;
    @Inject
    InventoryGoodsAdapter goodsAdapter;

    @Inject
    public BatchInventoryGoodsListPresenter(InventorGoodsModel model, InventorGoodsView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadGoods(boolean pullToRefresh, String goodsName, String goodsId, String type, String wid, String areaId, String barCode) {
        // On refresh the list is cleared and the adapter notified before the request goes out, so
        // old rows vanish at once.
        if (pullToRefresh) {
            pageNo = 1;
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        // The screen's type goes to the request shifted: "-1" (all) becomes "", "0" becomes "1"
        // and "1" becomes "2".
        if ("-1".equals(type)) {
            type = "";
        }
        if ("0".equals(type)) {
            type = "1";
        } else if ("1".equals(type)) {
            type = "2";
        }
        Map<String, String> params = new HashMap<>(10);
        // Each request asks for 15 items on page pageNo.
        params.put("page", NumberUtils.format(Integer.valueOf(pageNo)));
        params.put("num", "15");
        params.put("goodsName", goodsName);
        // goodsId is sent as "barCode", and barCode is sent as "secBarCode".
        params.put("barCode", goodsId);
        params.put("secBarCode", barCode);
        params.put("type", type);
        params.put("wid", wid);
        params.put("areaId", areaId);
        mModel.getInventorGoods(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> showLoadingOnSubscribe(pullToRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->hideLoadingOnFinish(pullToRefresh))
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber<InventorGoods>(errorHandler) {
                    @Override
                    public void toNext(InventorGoods goods) {
                        handleGoods(goods);
                    }

                    public void handleGoods(InventorGoods goods) {
                        // The page counter goes up for every reply, including an empty one.
                        pageNo++;
                        List<InventoryGoodsEntity> list = goods.getList();
                        // The selected-goods map is taken once per reply, and the sort below reads
                        // it.
                        Map<String, InventoryGoodsEntity> selectedMap = goodsAdapter.getSelectedGoods();
                        if (list != null && !list.isEmpty()) {
                            goodsList.addAll(list);
                            // Collections.sort is stable, so this comparator moves selected goods
                            // ahead of unselected ones and keeps the existing order inside each
                            // group.
                            Collections.sort(goodsList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareGoods((InventoryGoodsEntity) o1, (InventoryGoodsEntity) o2);
                                }

                                public int compareGoods(InventoryGoodsEntity o1, InventoryGoodsEntity o2) {
                                    InventoryGoodsEntity s1 = selectedMap.get(o1.getGid() + o1.getAreaId());
                                    InventoryGoodsEntity s2 = selectedMap.get(o2.getGid() + o2.getAreaId());
                                    // Two selected or two unselected items compare as equal;
                                    // otherwise the selected one sorts first.
                                    if ((s1 != null) == (s2 != null)) {
                                        return 0;
                                    }
                                    return s1 != null ? -1 : 1;
                                }
                            });
                            goodsAdapter.setNewData(goodsList);

                            int total = goods.getTotal();
                            // After the increment, total is compared with the next page number. If
                            // total is 2, the first reply makes pageNo 2 and more loading stays
                            // on; the second makes it 3, so loading ends.
                            if (total < pageNo) {
                                goodsAdapter.loadMoreEnd();
                                return;
                            }
                        } else {
                            // An empty page always ends loading more. The not-found toast appears
                            // only for a goodsId search that left the list empty.
                            goodsAdapter.loadMoreEnd();
                            if (!StringUtils.isEmpty((CharSequence) goodsId) && goodsList.isEmpty()) {
                                ToastUtils.showShort("没有找到该商品");
                            }
                        }
                    }
                });
    }

    private void showLoadingOnSubscribe(boolean pullToRefresh, Disposable disposable) {
        if (pullToRefresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoadingOnFinish(boolean pullToRefresh) {
        if (pullToRefresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * Either selects every loaded item or inverts each item's checked state, keeping the adapter's
     * selected map in step, and then reports the map's size to the view.
     */
    public void toggleSelection(String checkAll) {
        // If checkAll equals this fixed label, every item is checked and put into the map. Any
        // other value takes the invert branch.
        if ("全部选择".equals(checkAll)) {
            if (goodsList != null) {
                for (InventoryGoodsEntity entity : goodsList) {
                    entity.setChecked(true);
                    goodsAdapter.getSelectedGoods().put(entity.getGid() + entity.getAreaId(), entity);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            if (goodsList != null) {
                for (InventoryGoodsEntity entity : goodsList) {
                    // Each item is flipped on its own: checked items are taken out of the map and
                    // unchecked ones are added.
                    entity.setChecked(!entity.isChecked());
                    if (entity.isChecked()) {
                        goodsAdapter.getSelectedGoods().put(entity.getGid() + entity.getAreaId(), entity);
                    } else {
                        goodsAdapter.getSelectedGoods().remove(entity.getGid() + entity.getAreaId());
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // The count comes from the map, not from goodsList, so it counts every entry the map
        // holds.
        mRootView.selectTab(goodsAdapter.getSelectedGoods().size());
    }
}
