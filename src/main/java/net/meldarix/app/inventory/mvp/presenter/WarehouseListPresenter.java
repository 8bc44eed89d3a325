/*
 * Fetches warehouses and selects a subset of them in warehouseList: either those of the current
 * shop, or all except one excluded id. It also loads shop filters into shopFilterList, and
 * toggleShopFilter and clearShopFilters change their selection flags. searchWarehouses narrows
 * warehouseList by keyword and by selected shops into a new list shown by the warehouse adapter.
 * The lists and adapters are never assigned in this class, so they must be set before any of these
 * methods is called.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract.WareHouseFilterModel;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract.WareHouseFilterView;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class WarehouseListPresenter extends BasePresenter<WareHouseFilterModel, WareHouseFilterView> {

    RxErrorHandler errorHandler;

    WarehouseAdapter2 warehouseAdapter;

    List<WareHouseEntity> warehouseList;

    ShopFilterAdapter2 shopFilterAdapter;

    List<ShopFilterEntity> shopFilterList;

    public WarehouseListPresenter(WareHouseFilterModel model, WareHouseFilterView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Releases the error handler reference once the base class has finished its cleanup.
        super.onDestroy();
        this.errorHandler = null;
    }

    public void loadWarehouses(final boolean showAll, final String excludeId) {
        // Loading state is bound to the view through RxUtils.bindLoading. The subscriber receives
        // the error handler held at the time of this call.
        mModel.getWareHouses().compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<List<WareHouseEntity>>(errorHandler) {
            @Override
            public void toNext(List<WareHouseEntity> warehouseEntities) {handleWarehouses(warehouseEntities);
            }

            public void handleWarehouses(List<WareHouseEntity> list) {
                // An empty result leaves warehouseList and the adapter untouched, so the previous
                // contents stay on screen.
                if (!list.isEmpty()) {
                    warehouseList.clear();
                    // When showAll is false, only the current shop's warehouses are kept. When
                    // showAll is true, every warehouse is kept except the one whose id equals
                    // excludeId; for example, ids 11, 12 and 13 with excludeId "12" keep 11 and
                    // 13.
                    if (!showAll) {
                        for (WareHouseEntity entity : list) {
                            // chain shops ("3") list the brand's warehouses, which carry shop id "0"
                            boolean matchByShop = true;
                            // Without a selected shop, matching stays by shop id.
                            ShopInfo selectedShop = ShopDataManager.getInstance().getSelectedShop();
                            if (selectedShop != null && StringUtils.valueOf(selectedShop.getIschain()).equals("3")) {
                                matchByShop = false;
                            }
                            String shopId = StringUtils.valueOf(entity.getShopId());
                            String brandId = StringUtils.valueOf(entity.getBrandId());
                            if (matchByShop) {
                                if (shopId.equals(ShopDataManager.getInstance().getShopId(mRootView.getActivity()))) {
                                    WarehouseListPresenter.this.warehouseList.add(entity);
                                }
                            } else if (brandId.equals(ShopDataManager.getInstance().getShopId(mRootView.getActivity())) && shopId.equals("0")) {
                                warehouseList.add(entity);
                            }
                        }
                    } else {
                        for (WareHouseEntity entity : list) {
                            if (!StringUtils.valueOf(entity.getId()).equals(excludeId)) {
                                warehouseList.add(entity);
                            }
                        }
                    }
                    warehouseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void loadShopFilters() {
        mModel.getShopFilters()
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<List<ShopFilterEntity>>(errorHandler) {
                    @Override
                    public void toNext(List<ShopFilterEntity> list) {
                        // A null or empty response keeps the old entries, but the adapter is still
                        // notified. Clearing and refilling mutates the same list object rather
                        // than replacing it.
                        if (list != null && !list.isEmpty()) {
                            shopFilterList.clear();
                            shopFilterList.addAll(list);
                        }
                        shopFilterAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void toggleShopFilter(int i) {
        // Flips one flag and redraws only that row. i must be a valid index into shopFilterList.
        if (shopFilterList.get(i).isSelect()) {
            shopFilterList.get(i).setSelect(false);
        } else {
            shopFilterList.get(i).setSelect(true);
        }
        shopFilterAdapter.notifyItemChanged(i);
    }

    public void clearShopFilters() {
        if (shopFilterList != null && !shopFilterList.isEmpty()) {
            // fromIterable without a scheduler runs synchronously, so every flag is false before
            // the adapter refresh below.
            addDispose(Observable.fromIterable(shopFilterList)
                    .subscribe(entity -> entity.setSelect(false))
            );
            shopFilterAdapter.notifyDataSetChanged();
        }
    }

    public void searchWarehouses(String keyword) {
        // The keys are the shop ids of the selected filters. Later lookups use a warehouse's brand
        // id and shop id as keys, so a match needs equal values of the same type.
        HashMap hashMap = new HashMap();
        if (shopFilterList != null && !shopFilterList.isEmpty()) {
            for (ShopFilterEntity shopFilterEntity : shopFilterList) {
                if (shopFilterEntity.isSelect()) {
                    hashMap.put(shopFilterEntity.getShopId(), shopFilterEntity.getShopName());
                }
            }
        }
        // When no shop is selected and there is no keyword, the full warehouseList is shown again.
        if (hashMap.size() == 0 && StringUtils.isEmpty(keyword)) {
            warehouseAdapter.setNewData(warehouseList);
            return;
        }
        List list = new ArrayList();
        addDispose(Observable.fromIterable(warehouseList)
                .filter(warehouse -> {
                    boolean matched = false;
                    // If the keyword is empty or the name does not contain it, the warehouse is
                    // kept only if its brand or shop id is selected. If the name contains the
                    // keyword, it is kept when nothing is selected, and otherwise it also needs a
                    // selected id. For example, with keyword "cold" and shop "5" selected, "cold
                    // store" and "dry store" on shop 5 are both kept, while "cold store" on shop 7
                    // with brand 2 is not.
                    if (StringUtils.isEmpty(keyword) || !warehouse.getName().contains(keyword)) {
                        if (hashMap.get(warehouse.getBrandId()) != null || hashMap.get(warehouse.getShopId()) != null) {
                            matched = true;
                        }
                        return matched;
                    }
                    if (hashMap.size() <= 0) {
                        return true;
                    }
                    if (hashMap.get(warehouse.getBrandId()) != null || hashMap.get(warehouse.getShopId()) != null) {
                        matched = true;
                    }
                    return matched;
                })
                .subscribe((Consumer<WareHouseEntity>) list::add)
        );
        // The filtered result is a new list, so warehouseList still holds every loaded warehouse
        // for the next search.
        warehouseAdapter.setNewData(list);
    }
}
