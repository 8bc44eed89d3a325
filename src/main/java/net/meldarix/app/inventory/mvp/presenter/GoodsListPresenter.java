/*
 * Pages through a warehouse goods list and fetches per-item quantities before any item reaches the
 * displayed list. loadGoods requests a page of 10 with the filter values. On success,
 * handleGoodsPage advances pageNum, ends load-more when the total falls below the next page
 * number, and records each entry in goodsMap by gid. It then calls loadGoodNums with the
 * comma-joined gids. Only entries matched by a returned quantity record get their batch, shelf and
 * surplus numbers and are appended to goodsList. pageNum, goodsList and goodsMap persist across
 * calls. A refresh resets pageNum and goodsList but not goodsMap. The first page loads on
 * ON_CREATE with empty filters.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class GoodsListPresenter extends BasePresenter<SingleWarehouseContract.SingleWarehouseModel, SingleWarehouseContract.SingleWarehouseView> {

    @Inject
    List<GoodInfoEntity> goodsList;
    @Inject
    GoodsAdapter goodsAdapter;
    @Inject
    RxErrorHandler errorHandler;

    /**
     * Lets loadGoodNums find the entity for a quantity record by gid. It is never cleared here, so
     * entries from earlier pages and refreshes stay in it.
     */
    private Map<String, GoodInfoEntity> goodsMap = new HashMap<>();

    /**
     * 分页的页数
     */
    private int pageNum = 1;

    @Inject
    public GoodsListPresenter(SingleWarehouseContract.SingleWarehouseModel model, SingleWarehouseContract.SingleWarehouseView rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        // Empty filters mean no name or code filter, and the empty category is sent as "-1".
        loadGoods(true, "", "", "", "");
    }

    /**
     * 加载商品列表 ***
     *
     * @param isRefresh true 代表初始化加载 false 代表加载更多
     */
    public void loadGoods(boolean isRefresh, String goodsName, String goodsId, String goodsSPCode, String category) {
        // A refresh empties goodsList and redraws at once, so old rows vanish before the new page
        // arrives.
        if (isRefresh) {
            pageNum = 1;
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        HashMap<String, String> map = new HashMap<>(6);
        map.put("page", String.valueOf(pageNum));
        map.put("num", "10");
        map.put("barCode", goodsSPCode);
        map.put("secBarCode", goodsId);
        // An empty category becomes "-1", the same id GoodsSearchPresenter uses for its "all"
        // option.
        map.put("type", StringUtils.isEmpty(category)?"-1":category);
        map.put("goodsName", goodsName);
        // The first subscribeOn runs the request on the io scheduler. The second makes
        // doOnSubscribe, and so showLoading, run on the main thread. observeOn delivers results on
        // the main thread, and the lifecycle binding ends the stream with the view.
        mModel.getSingleWarehouse(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> showLoading(isRefresh, disposable))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        handleGoodsPage((SingleWarehouseBean) o);
                    }

                    public void handleGoodsPage(SingleWarehouseBean singleWarehouseBean) {
                        // 每次完成向服务器的请求之后，页数自增1
                        pageNum++;
                        // Example: with total "3", the reply for page 3 makes pageNum 4, and 3 < 4
                        // ends load-more.
                        if (Integer.parseInt(singleWarehouseBean.getTotal()) < pageNum) {
                            goodsAdapter.loadMoreEnd();
                        }
                        /**
                         *  如果当前有数据则从服务器获取每个商品的数量信息
                         */
                        if (singleWarehouseBean.getList() != null && (!(singleWarehouseBean.getList().isEmpty()))) {
                            // Builds a comma list such as "12,34," from the non-blank gids, to be
                            // trimmed before sending.
                            StringBuilder goodsIds = new StringBuilder();
                            for (GoodInfoEntity goodsEntry : singleWarehouseBean.getList()) {
                                String gid = StringUtils.toSafeString(goodsEntry.getGid());
                                if (!StringUtils.isBlank(gid)) {
                                    goodsIds.append(gid).append(",");
                                }
                                // This runs even for a blank gid, so such entries are stored under
                                // that blank key but never requested.
                                goodsMap.put(gid, goodsEntry);
                            }
                            if (goodsIds.length() == 0) {
                                // No non-blank gid to look up, so nothing is appended.
                                goodsAdapter.notifyDataSetChanged();
                                return;
                            }
                            Map<String, String> postParams = new HashMap<>(1);
                            // Drops the trailing comma, so "12,34," becomes "12,34". This needs at
                            // least one non-blank gid, which the check above ensures.
                            postParams.put("gids", goodsIds.substring(0, goodsIds.length() - 1));
                            // The quantity request always uses warehouse id "0", whatever filters
                            // the page used.
                            postParams.put("wid", "0");
                            loadGoodNums(postParams);
                        } else {
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The loading indicator shows only for a refresh. A load-more relies on the adapter footer
     * instead.
     */
    private void showLoading(boolean isRefresh, io.reactivex.disposables.Disposable disposable) {
        if (isRefresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(boolean isRefresh) {
        if (isRefresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * 获取商品的数量 ***
     */
    public void loadGoodNums(Map<String, String> postParams) {
        mModel.getGoodNums(postParams)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler){

                    @Override
                    public void toNext(Object o) {
                        handleGoodNums((List<GoodNumBean>) o);
                    }

                    // Rows are appended in the order of the quantity records, not the page order.
                    // A goods entry with no record never appears, and an id returned twice adds
                    // the same entity twice.
                    public void handleGoodNums(List<GoodNumBean> goodNumBeans) {
                        if (goodNumBeans != null && (!goodNumBeans.isEmpty())) {
                            for (GoodNumBean item : goodNumBeans) {
                                String id = StringUtils.toSafeString(item.getId());
                                GoodInfoEntity goodInfoEntity = goodsMap.get(id);
                                if (goodInfoEntity != null) {
                                    goodInfoEntity.setBatch(NumberUtils.parseNumber(item.getBatch()));
                                    goodInfoEntity.setShelvesNum(NumberUtils.parseDouble(item.getShelvesNum()));
                                    goodInfoEntity.setSurplus(NumberUtils.parseDouble(item.getSurplus()));
                                    goodsList.add(goodInfoEntity);
                                }
                            }
                        }
                        // The adapter is redrawn even when no records came back, so an empty reply
                        // still ends with a refresh of the list.
                        goodsAdapter.setNewData(goodsList);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
