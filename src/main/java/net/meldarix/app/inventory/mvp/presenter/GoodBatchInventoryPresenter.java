/*
 * Backs a batch stock-count screen. loadInventoryLog reads a saved template, reports its
 * write-zero flag to the view and passes its items to loadGoodList, which replaces goodList and
 * refreshes the adapter. submitBatchInventory saves the goods as a template: it creates one when
 * no template id is given and updates that template otherwise. submitCheckTask turns the entered
 * counts into a stock-count task, one entry per batch from batchMap or one per item when there are
 * no batches. A non-empty task id is posted on the "CHECK_INVENTORY_TASK" tag with loading left
 * on, and events on the "fail" tag switch loading on or off.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventorySubmit;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GoodBatchInventoryPresenter extends BasePresenter<InventoryGoodsContract.InventoryGoodsModel, InventoryGoodsContract.InventoryGoodsView> {
    ArrayList<InventoryGoodsEntity> goodList;
    RxErrorHandler errorHandler;
    /**
     * Batches keyed by the gid followed by the area id. submitCheckTask reads this map; nothing
     * here writes to it.
     */
    Map<String, List<BatchInfoEntity>> batchMap;
    BatchInventoryAdapter adapter;
    Map<String, String> paramMap;

    public GoodBatchInventoryPresenter(InventoryGoodsContract.InventoryGoodsModel model, InventoryGoodsContract.InventoryGoodsView view) {
        super(model, view);
    }

    /**
     * name is the template name, wid the warehouse and mid the template id. A blank mid creates a
     * template; any other value updates that template.
     */
    public void submitBatchInventory(String name, String wid, String mid, Boolean isWriteZero) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        UserInfo user = ShopDataManager.getInstance().getUserInfo();
        // Falls back to "-" when no user is stored.
        params.put("userName", user == null ? "-" : user.getUserName());
        params.put("type", "1,2");
        params.put("wid", wid);
        if (!StringUtils.isBlank(mid)) {
            params.put("id", mid);
        }
        List<InventorySubmit> data = new LinkedList<>();
        if (goodList != null && !goodList.isEmpty()) {
            // Template items carry only the goods id and the area id, so no counts are saved.
            for (InventoryGoodsEntity material : goodList) {
                InventorySubmit submit = new InventorySubmit();
                submit.gid = material.getGid();
                submit.aid = material.getAreaId();
                data.add(submit);
            }
        }
        // With no goods, the method shows a message and stops before any request.
        if (data.isEmpty()) {
            mRootView.showMessage("请添加商品再进行提交");
            return;
        }
        params.put("items", GsonUtils.toJson(data));
        // isWriteZero must be non-null, because the Boolean is unboxed here.
        params.put("isUpdateZero", isWriteZero ? "1" : "0");
        if (StringUtils.isBlank(mid)) {
            mModel.getInventoryRemark(params)
                    .compose(RxUtils.bindLoading(mRootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            onSubmitSuccess((String) o);
                        }

                        public void onSubmitSuccess(String s) {
                            ToastUtils.show("模板提交成功");
                            // Both branches post 1 on "MATERIAL_INVENTORY" and then close the
                            // page.
                            EventBus.getDefault().post(1, "MATERIAL_INVENTORY");
                            mRootView.finishPage();
                        }
                    });
        } else {
            mModel.getInventoryStatus(params)
                    .compose(RxUtils.bindLoading(mRootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            onUpdateSuccess((String) o);
                        }

                        public void onUpdateSuccess(String s) {
                            ToastUtils.show("模板修改成功");
                            EventBus.getDefault().post(1, "MATERIAL_INVENTORY");
                            mRootView.finishPage();
                        }
                    });
        }
    }

    /**
     * Goods with batches in batchMap get one entry per batch. Goods without batches get a single
     * entry whose batch id is "0".
     */
    public void submitCheckTask(Boolean isWriteZero) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", "0");
        List<InventorySubmit> data = new LinkedList<>();
        if (goodList != null && !goodList.isEmpty()) {
            String key;
            for (InventoryGoodsEntity material : goodList) {
                // The key is the gid text followed directly by the area id. Example: gid "5" and
                // area "12" give "512".
                key = material.getGid() + material.getAreaId();
                List<BatchInfoEntity> batchInfos = batchMap.get(key);
                if (batchInfos != null && !batchInfos.isEmpty()) {
                    for (BatchInfoEntity batchInfo : batchInfos) {
                        String count = batchInfo.getCount();
                        String surplus = batchInfo.getSurplus();
                        //只有实盘库存大于或等于0时才提交
                        if (NumberUtils.subtract(count, 0.0) >= 0) {
                            InventorySubmit submit = new InventorySubmit();
                            submit.batchId = batchInfo.getBatchId();
                            submit.wid = batchInfo.getWid();
                            submit.areaId = batchInfo.getAreaId();
                            submit.surplus = NumberUtils.parse(count);
                            submit.itemId = material.getGid();
                            data.add(submit);
                        }
                    }
                } else {
                    String count = material.getOutCount();
                    String surplus = material.getSurplus();
                    // Without batches the count must also be non-blank, so goods with no entered
                    // count are skipped.
                    if (NumberUtils.subtract(count, 0.0) >= 0 && !StringUtils.isBlank(count)) {
                        InventorySubmit submit = new InventorySubmit();
                        submit.batchId = "0";
                        submit.wid = material.getWid();
                        submit.areaId = material.getAreaId();
                        submit.surplus = NumberUtils.parse(count);
                        submit.itemId = material.getGid();
                        data.add(submit);
                    }
                }
            }
        }
        // Stops before any request when no goods or counts qualify.
        if (data.isEmpty()) {
            mRootView.showMessage("请添加商品或者填写数量后再进行提交");
            return;
        }
        params.put("data", GsonUtils.toJson(data));
        params.put("isUpdateZero", isWriteZero ? "1" : "0");
        mModel.getInventoryNo(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onCheckTaskSubmitted((String) o);
                    }

                    public void onCheckTaskSubmitted(String s) {
                        // Loading is shown again because the task result comes later. An empty
                        // reply hides loading and reports failure instead.
                        if (!StringUtils.isEmpty(s)) {
                            mRootView.showLoading();
                            EventBus.getDefault().post(s, "CHECK_INVENTORY_TASK");
                            ToastUtils.show("请求成功，请等待请求结果");
                        } else {
                            mRootView.hideLoading();
                            ToastUtils.show("提交失败!");
                        }
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the view can be touched
     * directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "fail")
    public void onEventMainThread(boolean tag) {
        if (tag) {
            mRootView.showLoading();
        } else {
            mRootView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Subscribers on this tag receive task ids from submitCheckTask, and this string when the
        // presenter is destroyed.
        EventBus.getDefault().post("KILL_EVENT", "CHECK_INVENTORY_TASK");
        super.onDestroy();

    }

    public void loadGoodList(String param) {
        Map<String, String> paramter = new HashMap<>(1);
        paramter.put("param", param);
        mModel.getInventoryGoods(paramter)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onGoodsLoaded((List<InventoryGoodsEntity>) o);
                    }

                    public void onGoodsLoaded(List<InventoryGoodsEntity> list) {
                        // The list is cleared first, so a null or empty reply leaves the adapter
                        // showing nothing.
                        goodList.clear();
                        if (list != null && !list.isEmpty()) {
                            goodList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void loadInventoryLog(String templateId) {
        Map<String, String> param = new HashMap<>(1);
        param.put("id", StringUtils.toText(templateId));
        mModel.getInventoryLog(param)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onLogLoaded((InventoryLogEntity) o);
                    }

                    public void onLogLoaded(InventoryLogEntity baseEntity) {
                        InventoryLogEntity.ContentBean content = baseEntity.getContent();
                        if (content != null) {
                            // Only "1" means write zero; any other or missing value gives false.
                            boolean isWriteZero = "1".equals(content.getIsUpdateZero());
                            mRootView.showRefresh(isWriteZero);
                            List<ItemsBean> temp = content.getItems();
                            if (temp != null) {
                                for (ItemsBean item : temp) {
                                    // Each item's aid is copied into areaId as text before the
                                    // items are serialized for loadGoodList.
                                    item.setAreaId(StringUtils.toText(item.getAid()));
                                }
                            }
                            // An empty or missing item list starts no goods load, so goodList
                            // keeps its current contents.
                            if (temp != null && !temp.isEmpty()) {
                                loadGoodList(GsonUtils.toJson(temp));
                            }
                        }
                    }

                });
    }

}
