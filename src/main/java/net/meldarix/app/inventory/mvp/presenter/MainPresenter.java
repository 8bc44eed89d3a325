/*
 * Builds and refreshes the main screen's menu and runs background polling for two kinds of
 * inventory tasks. On create, loadMenu fetches the menu tree from the model twice, once with the
 * auth flag forced. Its result is filtered by the shop's goods/material settings and chain type,
 * and each kept entry gets an Intent and icon. Each menu load also fetches the shop's user list
 * into UserInfoCache. Two EventBus subscriptions start 3-second interval polls that query task
 * status, stop themselves on failure or completion, and notify other screens through tagged
 * EventBus posts.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.BomSingleListActivity;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.MainContract.MainModel;
import net.meldarix.app.inventory.mvp.contract.MainContract.MainView;
import net.meldarix.app.inventory.mvp.model.entity.CheckInventoryResult;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.AuditListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodBatchInventoryActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialInventoryListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivity;
import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PickingMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessListMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PurchaseOrderListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.ShowSettings;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UserInfoCache;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The model supplies the menu, user and task-status streams, and rootView supplies the Context and
 * hideLoading. The fields below are used without null checks, so they must be assigned before
 * onCreate runs.
 */
public class MainPresenter extends BasePresenter<MainModel, MainView> {
    RxErrorHandler errorHandler;
    /**
     * menuAdapter is notified after every change to menuList, which handleMenu clears and refills
     * on each successful menu load.
     */
    MenuAdapter menuAdapter;
    LinkedList<MenuInfoEntity> menuList;
    AppManager appManager;
    /**
     * Holds only the most recent REQUEST_TASK poll. Each new event overwrites it, so removals in
     * queryTaskStatus act on the latest subscription.
     */
    Disposable taskDisposable;
    /**
     * Holds only the most recent CHECK_INVENTORY_TASK poll. As with taskDisposable, every new
     * event replaces it and the removal calls target that one.
     */
    Disposable checkTaskDisposable;

    public MainPresenter(MainModel model, MainView view) {
        super(model, view);
    }

    /**
     * Runs when the bound lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Two requests are issued back to back: the first uses checkAuth derived from the shop id,
        // and the second forces checkAuth true. Each successful reply rebuilds menuList from
        // scratch, and each call also triggers its own loadUserInfo.
        loadMenu(false);
        loadMenu(true);
    }

    /**
     * Subscribes asynchronously and returns at once. The menu is rebuilt inside the subscriber,
     * while the notify and loadUserInfo calls at the end run right after subscribing.
     */
    public void loadMenu(boolean forceSave) {
        String shopId = ShopDataManager.getInstance().getShopId(rootView.getContext());
        // checkAuth is true only when no shop id is stored. For example, an empty id gives true,
        // while a non-empty id with forceSave false gives false.
        boolean checkAuth = StringUtils.isEmpty(shopId);
        if (forceSave)
            checkAuth = true;
        // doFinally hides the loading indicator whether the stream completes, errors or is
        // disposed.
        model.getMenuList(shopId, checkAuth)
                .compose(RxUtils.bindSchedulers(rootView))
                .doFinally(this::hideMenuLoading)
                .subscribe(new ErrorSubscriber<List<MenuInfoEntity>>(errorHandler) {
                    @Override
                    public void toNext(List<MenuInfoEntity> data) {
                        handleMenu(data);
                    }

                    // Only delegates to ErrorSubscriber, which hands the error to errorHandler.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Uses only the children of the first element of the reply as top-level
                    // groups. Each group is added to menuList before its own children, so groups
                    // act as section headers followed by their entries.
                    public void handleMenu(List<MenuInfoEntity> management) {
                        // Clearing first means an empty or null reply leaves the menu empty
                        // instead of keeping stale entries.
                        menuList.clear();
                        menuAdapter.notifyDataSetChanged();
                        if (management == null || management.isEmpty())return;
                        // A reply whose first element has no children also yields an empty menu.
                        List<MenuInfoEntity> realData = management.get(0).getChild();
                        if (realData == null || realData.isEmpty())return;
                        String shopId = ShopDataManager.getInstance().getShopId(rootView.getContext());
                        // Both flags are read per shop id at the time the reply arrives, not when
                        // the request was sent.
                        boolean isGoodsEnable = ShowSettings.isGoodsEnabled(rootView.getContext(), shopId);
                        boolean isMaterialEnable = ShowSettings.isMaterialEnabled(rootView.getContext(), shopId);
                        // When both features are disabled, goods is treated as enabled so the menu
                        // is not left with neither. For example, false/false becomes goods=true,
                        // material=false.
                        if (!isGoodsEnable && !isMaterialEnable) {
                            isGoodsEnable = true;
                        }
                        // Every group gets item type 1, whether or not it ends up in menuList.
                        for (MenuInfoEntity item : realData) {
                            item.setItemType(1);
                            String parentId = StringUtils.valueOf(item.getId());
                            // Groups with these ids are always added. Only the three ids in the
                            // next branch depend on the material flag, and any other id is added
                            // as well.
                            if ("2545".equals(parentId) || "2548".equals(parentId) || "2552".equals(parentId) ||
                                    "2556".equals(parentId) || "2558".equals(parentId) || "7000".equals(parentId)) {
                                menuList.add(item);
                            } else if ("7005".equals(parentId) || "2561".equals(parentId) ||
                                    "2564".equals(parentId)) {
                                // A skipped group still has its children processed below, so its
                                // children can appear without their header.
                                if (isMaterialEnable) {
                                    menuList.add(item);
                                }
                            } else {
                                menuList.add(item);
                            }
                            // Children are examined even when their group was not added.
                            List<MenuInfoEntity> childList = item.getChild();
                            if (childList == null) continue;
                            for (MenuInfoEntity child : childList) {
                                // The title is read once and used by the cases that pick a variant
                                // by title text.
                                String title = StringUtils.valueOf(child.getTitle());
                                // Each matched id gets a target Intent and icon. Whether it is
                                // added depends on the goods flag, the material flag, the shop's
                                // chain type, or nothing. Ids with no case here are never added.
                                switch (StringUtils.valueOf(child.getId())) {
                                    // Material stock entry: MaterialActivity with type 5 and the
                                    // "wuliao" flag, shown only when material is enabled.
                                    case "2546":
                                        Intent intents = new Intent(rootView.getContext(), MaterialActivity.class);
                                        intents.putExtra("type", 5);
                                        intents.putExtra("wuliao", true);
                                        child.setTargetIntent(intents);
                                        child.setImgSrc(R.drawable.icon_menu_kc_wlkc);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Same activity as 2546 but with type 4, and likewise gated on
                                    // material.
                                    case "2557":
                                        Intent intent6 = new Intent(rootView.getContext(), MaterialActivity.class);
                                        intent6.putExtra("type", 4);
                                        intent6.putExtra("wuliao", true);
                                        child.setTargetIntent(intent6);
                                        child.setImgSrc(R.drawable.icon_menu_hs_wlhs);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "2553":
                                        child.setImgSrc(R.drawable.icon_menu_rk_sprk);
                                        // The same id serves two entries, chosen by whether the
                                        // title contains "商品": MaterialActivity or ScanActivity,
                                        // both with type 1. The icon set before the branch is
                                        // always overwritten. The goods variant is added only while
                                        // goods is enabled, the other only while material is enabled.
                                        if (!title.contains("商品")) {//物料入库
                                            Intent intent3 = new Intent(rootView.getContext(), MaterialActivity.class);
                                            intent3.putExtra("type", 1);
                                            child.setTargetIntent(intent3);
                                            child.setImgSrc(R.drawable.icon_menu_rk_wlrk);
                                        } else { //商品入库
                                            Intent scanIntent = new Intent(rootView.getContext(), ScanActivity.class);
                                            scanIntent.putExtra("type", 1);
                                            child.setTargetIntent(scanIntent);
                                            child.setImgSrc(R.drawable.icon_menu_rk_sprk);
                                        }

                                        if (title.contains("商品") ? isGoodsEnable : isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Opens ScanActivity with type 2 and is shown only while goods
                                    // is enabled.
                                    case "2548":
                                        Intent scanIntent1 = new Intent(rootView.getContext(), ScanActivity.class);
                                        scanIntent1.putExtra("type", 2);
                                        child.setTargetIntent(scanIntent1);
                                        child.setImgSrc(R.drawable.icon_menu_hj_spsj);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Goods list with type 5, gated on goods, in contrast to the
                                    // material variant under 2546.
                                    case "2545":
                                        Intent intent5 = new Intent(rootView.getContext(), GoodsListActivity.class);
                                        intent5.putExtra("type", 5);
                                        child.setTargetIntent(intent5);
                                        child.setImgSrc(R.drawable.icon_menu_kc_spkc);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // One id serves two actions chosen by the title. A title
                                    // containing "下架" gives scan type 3 with its own icon, and any
                                    // other title gives type 4.
                                    case "2549":
                                        Intent scanIntent3 = new Intent(rootView.getContext(), ScanActivity.class);
                                        scanIntent3.putExtra("type", title.contains("下架") ? 3 : 4);
                                        child.setTargetIntent(scanIntent3);
                                        child.setImgSrc(title.contains("下架") ? R.drawable.icon_menu_hj_spxj : R.drawable.icon_menu_hs_sphs);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Opens the inventory list with "inventoryList" true, while
                                    // 2555 opens the same activity with false.
                                    case "2550":
                                        Intent scanIntent2 = new Intent(rootView.getContext(), InventoryListActivity.class);
                                        scanIntent2.putExtra("inventoryList", true);
                                        child.setTargetIntent(scanIntent2);
                                        child.setImgSrc(R.drawable.icon_menu_hj_pdhj);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;

                                    // Gets only an icon and no target Intent, yet is still added
                                    // while goods is enabled.
                                    case "2551":
                                        child.setImgSrc(R.drawable.icon_menu_hj_yjsj);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // BOM list, gated on material, with no extras.
                                    case "2564":
                                        Intent intentBom = new Intent(rootView.getContext(), BomSingleListActivity.class);
                                        child.setTargetIntent(intentBom);
                                        child.setImgSrc(R.drawable.icon_menu_bom_bom);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Same InventoryListActivity as 2550 but with "inventoryList"
                                    // false, gated on goods.
                                    case "2555":
                                        Intent intent11 = new Intent(rootView.getContext(), InventoryListActivity.class);
                                        intent11.putExtra("inventoryList", false);
                                        child.setTargetIntent(intent11);
                                        child.setImgSrc(R.drawable.icon_menu_rk_spplrk);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // This case and 2560, 2558, 7000, 7002 and 7001 are added
                                    // regardless of the goods and material flags.
                                    case "2559":
                                        Intent intent8 = new Intent(rootView.getContext(), WarehouseListActivity.class);
                                        child.setTargetIntent(intent8);
                                        child.setImgSrc(R.drawable.icon_menu_ckgl_cklb);
                                        menuList.add(child);
                                        break;
                                    case "2560":
                                        Intent intent9 = new Intent(rootView.getContext(), DispatchListActivity.class);
                                        child.setTargetIntent(intent9);
                                        child.setImgSrc(R.drawable.icon_menu_ckgl_ddjl);
                                        menuList.add(child);
                                        break;
                                    case "2562":
                                        Intent intent10 = new Intent(rootView.getContext(), MaterialManagerActivity.class);
                                        intent10.putExtra("isShow", false);
                                        child.setTargetIntent(intent10);
                                        child.setImgSrc(R.drawable.icon_menu_ll_llr);
                                        break;
                                    case "2563":
                                        Intent intent12 = new Intent(rootView.getContext(), MaterialManagerActivity.class);
                                        intent12.putExtra("isShow", true);
                                        child.setTargetIntent(intent12);
                                        child.setImgSrc(R.drawable.icon_menu_ll_lllb);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "2561":
                                        Intent intent13 = new Intent(rootView.getContext(), PickingMaterialActivity.class);
                                        child.setTargetIntent(intent13);
                                        child.setImgSrc(R.drawable.icon_menu_ll_ll);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // Opens NewDispatchActivity in quick mode via the "isQuick"
                                    // extra.
                                    case "2558":
                                        Intent intent4 = new Intent(rootView.getContext(), NewDispatchActivity.class);
                                        intent4.putExtra("isQuick", true);
                                        child.setTargetIntent(intent4);
                                        child.setImgSrc(R.drawable.icon_menu_ckgl_ch);
                                        menuList.add(child);
                                        break;
                                    case "7000":
                                        Intent intent2 = new Intent(rootView.getContext(), AuditListActivity.class);
                                        child.setTargetIntent(intent2);
                                        child.setImgSrc(R.drawable.icon_menu_sh_ddsh);
                                        menuList.add(child);
                                        break;
                                    // 7004 and 7003 share MaterialInventoryListActivity and differ
                                    // in the "type" string extra ("material" vs "goods") and in
                                    // which flag gates them.
                                    case "7004":
                                        Intent intent14 = new Intent(rootView.getContext(), MaterialInventoryListActivity.class);
                                        intent14.putExtra("type", "material");
                                        child.setTargetIntent(intent14);
                                        child.setImgSrc(R.drawable.icon_menu_hj_wlpk);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "7003":
                                        Intent intent15 = new Intent(rootView.getContext(), MaterialInventoryListActivity.class);
                                        intent15.putExtra("type", "goods");
                                        child.setTargetIntent(intent15);
                                        child.setImgSrc(R.drawable.icon_menu_hj_sppk);
                                        if (isGoodsEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "7002":
                                        Intent intent17 = new Intent(rootView.getContext(), TemplateListActivity.class);
                                        child.setTargetIntent(intent17);
                                        child.setImgSrc(R.drawable.icon_menu_ckgl_mblb);
                                        menuList.add(child);
                                        break;
                                    case "7001":
                                        Intent intent18 = new Intent(rootView.getContext(), ApplyListActivity.class);
                                        child.setTargetIntent(intent18);
                                        child.setImgSrc(R.drawable.icon_menu_ckgl_sqgl);
                                        menuList.add(child);
                                        break;
                                    // 7006, 6026 and 7007 are all gated on the material flag. The
                                    // last two open the same ProcessBomActivity with the same
                                    // icon.
                                    case "7006":
                                        Intent intent19 = new Intent(rootView.getContext(), ProcessListMaterialActivity.class);
                                        child.setTargetIntent(intent19);
                                        child.setImgSrc(R.drawable.ic_menu_jg_jgwl);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "6026":
                                        Intent intent20 = new Intent(rootView.getContext(), ProcessBomActivity.class);
                                        child.setTargetIntent(intent20);
                                        child.setImgSrc(R.drawable.ic_menu_jg_jgbom);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "7007":
                                        Intent intent21 = new Intent(rootView.getContext(), ProcessBomActivity.class);
                                        child.setTargetIntent(intent21);
                                        child.setImgSrc(R.drawable.ic_menu_jg_jgbom);
                                        if (isMaterialEnable) {
                                            menuList.add(child);
                                        }
                                        break;
                                    // 6031 and 6040 share PurchaseOrderListActivity and differ in
                                    // the "isAudit" extra and in how the chain type gates them.
                                    case "6031":
                                        Intent intent22 = new Intent(rootView.getContext(), PurchaseOrderListActivity.class);
                                        intent22.putExtra("isAudit", true);
                                        child.setTargetIntent(intent22);
                                        child.setImgSrc(R.drawable.icon_menu_sh_cgsh);
                                        // Shown only when a shop is selected and its chain type is
                                        // "3".
                                        if (isChainMainShop()) {
                                            menuList.add(child);
                                        }
                                        break;
                                    case "6040":
                                        Intent intent23 = new Intent(rootView.getContext(), PurchaseOrderListActivity.class);
                                        intent23.putExtra("isAudit", false);
                                        child.setTargetIntent(intent23);
                                        child.setImgSrc(R.drawable.icon_menu_sh_cggl);
                                        // Shown when no shop is selected or its chain type is
                                        // anything other than "0", since isNotChainShop returns
                                        // false in both cases.
                                        if (!isNotChainShop()) {
                                            menuList.add(child);
                                        }
                                        break;
                                }

                            }
                        }
                        // One notify after the whole rebuild, so the adapter refreshes once per
                        // reply rather than per added item.
                        menuAdapter.notifyDataSetChanged();
                    }
                });
        // Runs right after subscribing, usually before the reply arrives, so it reflects whatever
        // menuList holds at that moment.
        menuAdapter.notifyDataSetChanged();
        // User loading is started on every menu load, so onCreate fetches users twice.
        loadUserInfo();
    }

    /**
     * Shared by both menu requests; each finished request hides the indicator even if the other is
     * still running.
     */
    private void hideMenuLoading() {
        rootView.hideLoading();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The shop id is read again here rather than reused from loadMenu.
        String shopId = ShopDataManager.getInstance().getShopId(rootView.getContext());
        model.getUserList(shopId)
                .compose(RxUtils.bindSchedulers(rootView))
                .doFinally(this::hideUserLoading)
                .subscribe(new ErrorSubscriber<List<UserInfoEntity>>(errorHandler) {
                    @Override
                    public void toNext(List<UserInfoEntity> data) {
                        handleUsers(data);
                    }

                    public void handleUsers(List<UserInfoEntity> data) {
                        // An empty or null reply changes nothing in the cache.
                        if (data == null || data.isEmpty()) return;
                        for (UserInfoEntity item : data) {
                            // Looks each user up by its id as a string and only saves users not
                            // yet cached, so existing cache entries are never replaced by newer
                            // data.
                            UserInfoEntity user = UserInfoCache.getInstance(rootView.getContext()).getUserById(StringUtils.valueOf(item.getUserId()));
                            if (user == null) {
                                UserInfoCache.getInstance(rootView.getContext()).saveUser(item);
                            }
                        }
                    }
                });
    }

    /**
     * Called from doFinally, so it also runs when the user request fails.
     */
    private void hideUserLoading() {
        rootView.hideLoading();
    }

    /**
     * Returns true only when a shop is selected and its chain flag equals "0". With no selected
     * shop it returns false.
     */
    private boolean isNotChainShop() {
        ShopInfo shopInfo = ShopDataManager.getInstance().getSelectedShop();
        if (shopInfo != null) {
            return shopInfo.getIschain().equals("0");
        } else {
            return false;
        }
    }

    /**
     * Returns true only for a selected shop whose chain flag is "3". A null flag gives false
     * because the literal is compared first.
     */
    private boolean isChainMainShop() {
        ShopInfo shopInfo = ShopDataManager.getInstance().getSelectedShop();
        if (shopInfo != null) {
            return "3".equals(shopInfo.getIschain());
        } else {
            return false;
        }
    }

    /**
     * Starts a new status poll for the task id posted under the REQUEST_TASK tag.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "REQUEST_TASK")
    public void onEventMainThread(String taskId) {
        // The interval emits 0, 1, 2, ... every 3 seconds starting 3 seconds after subscription.
        // Ticks are moved to the main thread before pollTask runs.
        taskDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick-> pollTask(taskId, tick));
        // Registering with the presenter's composite lets the later remove calls dispose this
        // poll.
        addDisposable(taskDisposable);
    }

    /**
     * Starts a bounded poll for the task id posted under the CHECK_INVENTORY_TASK tag.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "CHECK_INVENTORY_TASK")
    public void onEventMainThreadCheckInventoryTask(String taskId) {
        // Same 3-second interval as the other poll. Each tick calls pollCheckInventoryTask with
        // its tick number.
        checkTaskDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick-> pollCheckInventoryTask(taskId, tick));
        addDisposable(checkTaskDisposable);
    }

    /**
     * Each tick is either a timeout, a stop request, or a status query. The query's reply may stop
     * polling on failure, missing data or completion.
     */
    private void pollCheckInventoryTask(String taskId, Long tick) {
        // Ticks 0 to 4 each send a query and tick 5 ends the poll, so the timeout fires about 18
        // seconds after the event. It shows a toast and posts false under the "fail" tag.
        if (tick == 5) {
            ToastUtils.show("任务执行超时");
            EventBus.getDefault().post(false,"fail");
            // CompositeDisposable.remove also disposes the subscription, which stops further
            // ticks.
            compositeDisposable.remove(checkTaskDisposable);
            return;
        }
        // The string "KILL_EVENT" acts as a stop signal: a poll started with it disposes
        // checkTaskDisposable on its first tick without querying. Because the field was just
        // overwritten, that is the poll started by this same event.
        if (taskId.equals("KILL_EVENT")) {
            compositeDisposable.remove(checkTaskDisposable);
            return;
        }
        // The request carries only the task id.
        HashMap<String, String> map = new HashMap<>(10);
        map.put("taskId",taskId);
        // Each tick sends its own request without waiting for the previous one, so replies from
        // several ticks can be in flight at once.
        model.checkMaterialInventory(map)
                .compose(RxUtils.bindSchedulers(rootView))
                .subscribe(new ErrorSubscriber<CheckInventoryResult>(errorHandler) {
                    @Override
                    public void toNext(CheckInventoryResult data) {
                        handleResult(data);
                    }

                    public void handleResult(CheckInventoryResult data) {
                        // A null reply counts as failure: it shows a toast, hides loading and
                        // stops polling, but posts no "fail" event.
                        if (data!=null){
                            // Statuses "0" and "1" only log and let polling continue. Any other
                            // unlisted status is ignored the same way.
                            switch (data.getStatus()){
                                case "0"://任务还未开始执行
                                    Log.e(TAG,"批量盘库任务还未开始执行。");
                                    break;
                                case "1"://任务正在执行
                                    Log.e(TAG,"批量盘库任务正在执行...");
                                    break;
                                // Failure stops polling before posting false under "fail", so no
                                // further ticks follow the event.
                                case "2"://任务执行失败
                                    ToastUtils.show("批量盘库任务执行失败。");
                                    compositeDisposable.remove(checkTaskDisposable);
                                    EventBus.getDefault().post(false,"fail");
                                    break;
                                // On completion, 0 is posted under "MATERIAL_INVENTORY" and the
                                // two listed screens are closed through appManager before the poll
                                // is disposed.
                                case "3"://任务执行完成
                                    ToastUtils.show("批量盘库任务执行完成。");
                                    EventBus.getDefault().post(0,"MATERIAL_INVENTORY");
                                    appManager.finishActivity(GoodBatchInventoryActivity.class);
                                    appManager.finishActivity(MaterialListActivity.class);
                                    compositeDisposable.remove(checkTaskDisposable);
                                    break;
                            }
                        }else {
                            ToastUtils.show("批量盘库任务执行失败");
                            rootView.hideLoading();
                            compositeDisposable.remove(checkTaskDisposable);
                        }
                    }
                });
    }

    /**
     * The tick number is not used, so this poll has no timeout and ends only on status "2" or "3".
     */
    private void pollTask(String taskId,Long tick) {
        queryTaskStatus(taskId);
    }

    /**
     * Builds the same single-entry request as the other poll but calls checkInventory instead of
     * checkMaterialInventory.
     */
    private void queryTaskStatus(String taskId) {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("taskId",taskId);
        model.checkInventory(map)
                .compose(RxUtils.bindSchedulers(rootView))
                .subscribe(new ErrorSubscriber<CheckInventoryResult>(errorHandler) {
                    @Override
                    public void toNext(CheckInventoryResult data) {
                        handleResult(data);
                    }

                    public void handleResult(CheckInventoryResult data) {
                        // "0" and "1" log and keep polling. Other values not listed here are
                        // ignored and polling continues.
                        switch (data.getStatus()){
                            case "0"://任务还未开始执行
                                Log.e(TAG,"任务还未开始执行。");
                                break;
                            case "1"://任务正在执行
                                Log.e(TAG,"任务正在执行...");
                                break;
                            // Failure and completion each show a toast and dispose taskDisposable.
                            // Neither posts an EventBus event, unlike the material poll.
                            case "2"://任务执行失败
                                ToastUtils.show("任务执行失败。");
                                compositeDisposable.remove(taskDisposable);
                                break;
                            case "3"://任务执行完成
                                ToastUtils.show("任务执行完成。");
                                compositeDisposable.remove(taskDisposable);
                                break;
                        }
                    }
                });
    }
}
