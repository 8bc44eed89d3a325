/*
 * Loads warehouses for a picker, keeps only those owned by the current shop and marks the
 * preselected ones. loadWarehouses fetches through the model under a loading binding. In the
 * subscriber it derives an owning shop id from each warehouse's owner string and compares it with
 * the shop id from ShopDataManager. Matching warehouses are appended to warehouseList, which
 * adapter displays. setSelectedIds should run before loadWarehouses, because selection flags are
 * set only as warehouses arrive.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class SortWarehousePresenter extends BasePresenter<WareHouseContract.WareHouseModel, WareHouseContract.WareHouseView> {
    RxErrorHandler errorHandler;
    List<WareHouseEntity> warehouseList;
    WarehouseSortAdapter adapter;
    /**
     * Ids of warehouses to show as selected; only entries mapped to true mark a warehouse.
     */
    Map<String, Boolean> selectedIdMap = new HashMap<>();


    public SortWarehousePresenter(WareHouseContract.WareHouseModel model, WareHouseContract.WareHouseView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void loadWarehouses() {
        mModel.getWareHouses()
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<List<WareHouseEntity>>(errorHandler) {
                    @Override
                    public void toNext(List<WareHouseEntity> warehouseEntities) {
                        handleWarehouses(warehouseEntities);
                    }

                    public void handleWarehouses(List<WareHouseEntity> warehouses) {
                        if (warehouses != null && !warehouses.isEmpty()) {
                            for (WareHouseEntity warehouseEntity : warehouses) {
                                // The owner string is split at its first comma. If the part after
                                // the comma is "0", the part before it is the shop id; otherwise
                                // the part after it is. So "15,0" gives 15, "15,22" gives 22 and
                                // "1,2,3" gives "2,3". With no comma the id stays empty.
                                String owner = StringUtils.valueOf(warehouseEntity.getOwner());
                                String id = "";
                                if (owner.contains(",")) {
                                    int index = owner.indexOf(",");
                                    String substring = owner.substring(index + 1, owner.length());
                                    if (substring.equals("0")) {
                                        id = owner.substring(0, index);
                                    } else {
                                        id = substring;
                                    }
                                }
                                //只保留当前店铺的仓库
                                String nowShopId = ShopDataManager.getInstance().getShopId(mRootView.getContext());
                                if (!id.equals(nowShopId)) {
                                    continue;
                                }
                                // Preselection only sets the flag to true; a warehouse whose id is
                                // absent keeps whatever flag it arrived with.
                                Boolean aBoolean = selectedIdMap.get(warehouseEntity.getId());
                                if (aBoolean != null && aBoolean) {
                                    warehouseEntity.setSelected(true);
                                }
                                // Appended without clearing warehouseList, so each call adds to
                                // what the list already holds.
                                warehouseList.add(warehouseEntity);
                            }
                        }
                        // Runs for a null or empty result too, so the view is redrawn either way.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void setSelectedIds(List<WareHouseEntity> selectedList) {
        // Replaces the map rather than adding to it. Entries with a null id are skipped and
        // duplicate ids collapse to one key. selectedList must not be null.
        selectedIdMap = new HashMap<>(10);
        for (WareHouseEntity warehouseEntity : selectedList) {
            if (warehouseEntity.getId() != null) {
                selectedIdMap.put(warehouseEntity.getId(), true);
            }
        }
    }
}
