/*
 * Builds the shop-area list for a main shop and its franchise and direct branches. loadShopAreas
 * first indexes every shop by id in shopInfoMap, then fetches the areas once through the model
 * into the shared shopAreas list that adapter shows. The subscriber's toNext replaces the list
 * with the fetched areas and turns each comma-separated areaShopIds string into containShopIds.
 * The doFinally step then runs once the stream ends, on success or error; it prepends an "ALL"
 * area and appends an unnamed-id area for shops that no area claims. errorHandler, shopAreas,
 * adapter and shopInfoMap must be set before loadShopAreas runs.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class ShopListPresenter extends BasePresenter<ShopAreaContract.ShopAreaModel, ShopAreaContract.ShopAreaView> {

    RxErrorHandler errorHandler;
    /**
     * Shared with adapter. When this list is non-empty, loadShopAreas skips the request and only
     * refreshes the view.
     */
    List<ShopArea> shopAreas;
    ShopAreaAdapter adapter;
    /**
     * Keyed by shop id. Its keys are the candidates for the "无区域" (no area) entry, so a shop
     * missing here never appears there.
     */
    Map<String, ShopInfo> shopInfoMap;//所有店铺的map
    Map<String, String> pendingParams = new HashMap<>();

    public ShopListPresenter(ShopAreaContract.ShopAreaModel model, ShopAreaContract.ShopAreaView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy so the presenter stops holding the handler.
        this.errorHandler = null;
    }


    public void loadShopAreas(ShopInfo mainShopInfo) {
        // A null shop or an empty shop id returns at once, leaving the map, list and view
        // untouched.
        if (mainShopInfo == null)
            return;
        if (StringUtils.isEmpty((CharSequence) mainShopInfo.getShopId())) {
            return;
        }
        // The main shop goes in first, then franchise shops, then direct shops. A repeated id is
        // overwritten by the later entry, so a shop listed in both branch lists keeps its direct
        // ShopInfo.
        shopInfoMap.put(mainShopInfo.getShopId(), mainShopInfo);
        List<ShopInfo> franchise = mainShopInfo.getFranchise();
        if (franchise != null) {
            for (ShopInfo shopInfo : franchise) {
                shopInfoMap.put(shopInfo.getShopId(), shopInfo);
            }
        }
        List<ShopInfo> direct = mainShopInfo.getDirect();
        if (direct != null) {
            for (ShopInfo shopInfo : direct) {
                shopInfoMap.put(shopInfo.getShopId(), shopInfo);
            }
        }
        HashMap<String, String> params = new HashMap<>(1);
        params.put("shopId", String.valueOf(mainShopInfo.getShopId()));
        // Areas are fetched only while the list is empty; once filled, later calls fall to the
        // else branch and just notify the adapter.
        if (shopAreas.isEmpty()) {
            mModel.getShopAreas(params)
                    .compose(RxUtils.bindSchedulers(mRootView))
                    .doFinally(new io.reactivex.functions.Action() {//处理完成后添加 "全部区域"和"无区域"
                        @Override
                        public void run() {
                            // If no areas were fetched, including after a failed request, neither
                            // extra entry is added, but the adapter is still notified below.
                            if (!shopAreas.isEmpty()) {
                                ShopArea allArea = new ShopArea();
                                allArea.setName("全部区域");
                                // Its containShopIds holds only the marker "ALL", so it strikes no
                                // real shop id in the leftover pass below.
                                allArea.setId("ALL");
                                List<String> containIds = new ArrayList<>();
                                containIds.add("ALL");
                                allArea.setContainShopIds(containIds);
                                shopAreas.add(0, allArea);
                                // Starts from every known shop id and removes each id any area
                                // contains; what remains belongs to no area. Example: shops A, B
                                // and C with one area holding A and B leave C, so the no-area
                                // entry holds [C].
                                Map<String, String> shopIds = new HashMap<>();
                                for (String authId : shopInfoMap.keySet()) {
                                    shopIds.put(authId, authId);
                                }
                                for (ShopArea shopArea : shopAreas) {
                                    List<String> containShopIds = shopArea.getContainShopIds();
                                    if (containShopIds != null) {
                                        for (String shopId : containShopIds) {
                                            shopIds.remove(shopId);
                                        }
                                    }
                                }
                                if (!shopIds.isEmpty()) {
                                    // This entry gets a name and shop ids but is given no id.
                                    ShopArea noArea = new ShopArea();
                                    List<String> ids = new ArrayList<>();
                                    for (String shopId : shopIds.keySet()) {
                                        ids.add(shopId);
                                    }
                                    noArea.setContainShopIds(ids);
                                    noArea.setName("无区域");
                                    // Appended after the fetched areas, so it is always the last
                                    // entry.
                                    shopAreas.add(noArea);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .subscribe(new ErrorSubscriber<List<ShopArea>>(errorHandler) {
                        @Override
                        public void toNext(List<ShopArea> shopAreas) {
                            handleShopAreas(shopAreas);
                        }

                        public void handleShopAreas(List<ShopArea> shopAreas) {
                            // Clears the presenter's list, not the parameter of the same name; the
                            // fetched areas are parsed in place and then copied in.
                            ShopListPresenter.this.shopAreas.clear();
                            if (shopAreas != null && !shopAreas.isEmpty()) {
                                for (ShopArea shopArea : shopAreas) {
                                    String areaShopIds = shopArea.getAreaShopIds();
                                    // An empty string gives an empty list, and one id without
                                    // commas gives a one-element list. Otherwise the string is
                                    // split with blank pieces dropped, so "12,,34" gives [12, 34].
                                    if (StringUtils.isEmpty((CharSequence) areaShopIds)) {
                                        shopArea.setContainShopIds(new ArrayList<>());
                                    } else if (!StringUtils.valueOf(areaShopIds).contains(",")) {
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add(StringUtils.valueOf(areaShopIds));
                                        shopArea.setContainShopIds(list);
                                    } else {
                                        ArrayList<String> shopIdList = new ArrayList<>();
                                        String[] split = areaShopIds.split(",");
                                        List<String> ids = new ArrayList<>();
                                        for (String shopId : split) {
                                            if (!StringUtils.isEmpty((CharSequence) shopId)) {
                                                ids.add(shopId);
                                            }
                                        }
                                        shopIdList.addAll(ids);
                                        shopArea.setContainShopIds(shopIdList);
                                    }
                                }
                            }

                            ShopListPresenter.this.shopAreas.addAll(shopAreas);
                        }
                    });

        } else {
            adapter.notifyDataSetChanged();
        }
    }




}
