/*
 * Drives the audit list. It pages audit requests into a shared adapter, tracks which rows are
 * selected for a batch audit, and lets the user set a distribution price on one row or on all
 * rows. loadWarehousesThenRequest fills warehouseIds and then calls requestAuditList; direct calls
 * to requestAuditList reuse the last warehouseIds. Selection lives in the select flag on each row
 * and in selectedCount, which feeds the confirm text, and the two must stay in step. selectedIds
 * holds ids to re-select as their rows arrive, and price names and configs are fetched once and
 * then cached for later pickers.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Context;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class AuditListPresenter extends BasePresenter<AuditListContract.AuditListModel, AuditListContract.AuditListView> {

    RxErrorHandler errorHandler;
    AuditListAdapter adapter;
    List<AuditListEntity.ListBean> list;
    private int page;
    /**
     * Comma-joined warehouse ids sent as wid. It stays empty until loadWarehousesThenRequest
     * receives a non-empty warehouse list.
     */
    private String warehouseIds = "";
    /**
     * Number of rows with select set. toggleSelect, selectAll and page restores keep it current,
     * and a refresh resets it to 0. It drives the "确定（n）" text, which drops to plain "确定" at zero.
     */
    private int selectedCount;
    /**
     * Ids waiting to be re-selected when their rows appear in a later response. Each id is removed
     * once applied, so a row is counted only once.
     */
    private Map<String, Boolean> selectedIds = new HashMap<>();

    public AuditListPresenter(AuditListContract.AuditListModel model, AuditListContract.AuditListView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取审核列表
     */
    public void requestAuditList(boolean flag,
                                 String applyStartTime, String applyEndTime,
                                 String auditStartTime, String auditEndTime,
                                 String uName, String auditStatusTexts,
                                 String deliveryStatusTexts, String auditor, String code) {
        // A refresh resets paging and the selection count and updates the confirm text at once. It
        // leaves selectedIds intact, so pending restores still apply to the new rows.
        if (flag) {
            page = 1;
            selectedCount = 0;
            view.setConfirmText(selectedCount > 0 ? String.format("确定（%s）", String.valueOf(selectedCount)) : "确定");
        }

        String tempStatusCodes = "";

        // Each comma-separated status text is mapped to its code and rejoined; e.g. texts "A,B"
        // build "codeA,codeB," and the trailing comma is cut. String.split always returns at least
        // one element, so the builder is never empty and the trim always runs. A null argument
        // would throw here.
        String[] auditStatusTextArray = auditStatusTexts.split(",");

        StringBuilder auditStatusCodes = new StringBuilder();
        for (String s : auditStatusTextArray) {
            auditStatusCodes.append(StatusCodes.auditTextToCode(s));
            auditStatusCodes.append(",");
        }
        if (auditStatusCodes.length() > 0) {
            tempStatusCodes = auditStatusCodes.substring(0, auditStatusCodes.length() - 1);
        }

        String tempDeliveryCodes = "";
        // Delivery status texts go through the same split, map and trim steps, using
        // StatusCodes.deliveryTextToCode.
        String[] splits = deliveryStatusTexts.split(",");

        StringBuilder deliveryCodes = new StringBuilder();
        for (String split : splits) {
            deliveryCodes.append(StatusCodes.deliveryTextToCode(split));
            deliveryCodes.append(",");
        }
        if (deliveryCodes.length() > 0) {
            tempDeliveryCodes = deliveryCodes.substring(0, deliveryCodes.length() - 1);
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("wid", warehouseIds);
        requestMap.put("page", String.valueOf(page));
        // type "1" and isAuditor "1" are constant for this list.
        requestMap.put("type", "1");
        requestMap.put("num", "10");
        requestMap.put("applyStartTime", applyStartTime);
        requestMap.put("applyEndTime", applyEndTime);
        requestMap.put("auditTimeStart", auditStartTime);
        requestMap.put("auditTimeEnd", auditEndTime);
        requestMap.put("uName", uName);
        requestMap.put("auditStatus", tempStatusCodes);
        requestMap.put("dispatchStatus", tempDeliveryCodes);
        requestMap.put("auditor", auditor);
        requestMap.put("isAuditor", "1");
        requestMap.put("code", code);
        // Threading matches the apply list: the request runs on an IO thread, and the loading
        // callbacks and results run on the main thread. Loading is shown only for refreshes.
        model.getAuditList(requestMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showLoading(flag, disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading(flag);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ErrorSubscriber<AuditListEntity>(errorHandler) {
                    @Override
                    public void toNext(AuditListEntity listEntity) {
                        handleAuditList(listEntity);
                    }

                    public void handleAuditList(AuditListEntity listEntity) {
                        page++;
                        if (flag) {
                            list.clear();
                        }
                        // Rows in this page whose ids wait in selectedIds are marked selected and
                        // counted; the check is skipped when nothing is pending. Example: with
                        // selectedIds {"12"} and a page holding row 12, that row gets select true,
                        // selectedCount rises by one, and "12" leaves the map.
                        List<AuditListEntity.ListBean> temp = listEntity.getList();
                        if (temp != null && !temp.isEmpty() && !selectedIds.isEmpty()) {
                            Boolean isSelect;
                            for (AuditListEntity.ListBean item : temp) {
                                String id = StringUtils.asString(item.getId());
                                isSelect = selectedIds.get(id);
                                if (isSelect != null && isSelect) {
                                    item.setSelect(true);
                                    selectedCount++;
                                    selectedIds.remove(id);
                                }
                            }
                            view.setConfirmText(selectedCount > 0 ? String.format("确定（%s）", String.valueOf(selectedCount)) : "确定");
                        }
                        // A null list adds no rows, but the adapter is still refreshed and page
                        // has already advanced.
                        if (temp != null) {
                            list.addAll(temp);
                        }
                        adapter.setNewData(list);
                        // Same end test as the apply list: load-more ends once total is below the
                        // next page number.
                        if (Integer.parseInt(listEntity.getTotal()) < (page)) {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void hideLoading(boolean flag) {
        if (flag) {
            view.hideLoading();
        }
    }

    private void showLoading(boolean flag, io.reactivex.disposables.Disposable disposable) {
        if (flag) {
            view.showLoading();
        }
    }


    /**
     * Loads all warehouses and joins their ids into warehouseIds, e.g. ids 3 and 7 give "3,7". It
     * then runs requestAuditList with the given arguments. An empty warehouse list sends no audit
     * request and keeps the previous warehouseIds.
     */
    public void loadWarehousesThenRequest(boolean refresh,
                                          String applyStartTime, String applyEndTime,
                                          String startTime, String endTime,
                                          String uName, String auditTextStatus,
                                          String deliveryTextStatus, String auditor,
                                          String code) {
        model.getWareHouses()
                .compose(RxUtils.bindSchedulers(view))
                .subscribe(new ErrorSubscriber<List<WareHouseEntity>>(errorHandler) {
                    @Override
                    public void toNext(List<WareHouseEntity> wareHouseEntities) {
                        handleWarehouses(wareHouseEntities);
                    }

                    public void handleWarehouses(List<WareHouseEntity> wareHouseEntities) {
                        if (!wareHouseEntities.isEmpty()) {
                            StringBuilder ids = new StringBuilder();
                            for (WareHouseEntity entity : wareHouseEntities) {
                                ids.append(StringUtils.asString(entity.getId()));
                                ids.append(",");
                            }
                            warehouseIds = ids.substring(0, ids.length() - 1);
                            requestAuditList(refresh, applyStartTime, applyEndTime, startTime, endTime,
                                    uName, auditTextStatus, deliveryTextStatus, auditor, code);
                        }
                    }
                });
    }


    //商品单片价格配置
    List<DistributionConfig> priceConfigs;
    /**
     * Display names for the price picker: the priceConfigs names in order, followed by the fixed
     * entries "等于进价" and "自定义价格". It is null until the first successful load and is reused after
     * that.
     */
    List<String> priceNames;

    /**
     * selectedPosition is the row to price, or a negative value to price every row; it is carried
     * through the picker callback to applyPrice. Once priceNames holds entries, the picker opens
     * at once without a request.
     */
    public void loadPriceConfigs(Context context, int selectedPosition) {
        if (priceNames != null && !priceNames.isEmpty()) {
            showPricePicker(context, selectedPosition);
            return;
        }
        model.getDistributionConfigs()
                .compose(RxUtils.bindSchedulers(view))
                .subscribe(new ErrorSubscriber<List<DistributionConfig>>(errorHandler) {
                    @Override
                    public void toNext(List<DistributionConfig> configs) {
                        handlePriceConfigs(configs);
                    }

                    public void handlePriceConfigs(List<DistributionConfig> configs) {
                        priceConfigs = new ArrayList<>();
                        priceConfigs.addAll(configs);

                        priceNames = new ArrayList<>();
                        // Observable.fromIterable with no scheduler emits synchronously on
                        // subscribe. All config names are therefore in priceNames before the two
                        // fixed entries are appended and the picker is shown.
                        io.reactivex.disposables.Disposable disposable = Observable.fromIterable(configs)
                                .subscribe(config -> {
                                    addPriceName(config);
                                });

                        priceNames.add("等于进价");
                        priceNames.add("自定义价格");

                        addDispose(disposable);
                        showPricePicker(context, selectedPosition);
                    }

                    private void addPriceName(DistributionConfig config) {
                        priceNames.add(config.getName());
                    }
                });
    }

    private void showPricePicker(Context context, int selectedPosition) {
        SinglePicker.showSingle(context,
                "选择分销价", 0, priceNames, (index) -> {
                    applyPrice(selectedPosition, index);
                });
    }

    /**
     * Maps the chosen name back to an id: the matching config's id, "-1" for 等于进价, or "0" for
     * 自定义价格. priceId starts at "-1", and that value remains if no name matches.
     */
    private void applyPrice(int selectedPosition, int index) {
        // The fixed names are checked after the config loop, so they win even if a config has the
        // same name.
        String priceName = priceNames.get(index);
        String priceId = "-1";
        for (DistributionConfig config : priceConfigs) {
            if (config.getName().equals(priceName)) {
                priceId = config.getId();
                break;
            }
        }
        if ("等于进价".equals(priceName)) {
            priceId = "-1";
        }
        if ("自定义价格".equals(priceName)) {
            priceId = "0";
        }
        // A non-negative position updates one row and notifies just that item. Otherwise every row
        // gets the same priceId and name, and the whole adapter is refreshed.
        if (selectedPosition >= 0) {

            list.get(selectedPosition).setPriceId(priceId);
            list.get(selectedPosition).setPrice(priceName);
            adapter.notifyItemChanged(selectedPosition);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setPriceId(priceId);
                list.get(i).setPrice(priceName);
            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Audits every selected row at once, with isPass set to audit. Ids are collected
     * synchronously; e.g. selected rows 5 and 9 give "5,9,", which is sent as "5,9" after the
     * trailing comma is cut. With no selection the user is told to pick an apply and no request is
     * made.
     */
    public void batchAudit(int audit) {
        StringBuilder ids = new StringBuilder();
        io.reactivex.disposables.Disposable disposable = Observable.fromIterable(list).subscribe(listBean -> {
            appendSelectedId(ids, listBean);
        });

        if (StringUtils.isEmpty(ids.toString())) {
            view.showMessage("请选择申请单");
            return;
        }

        Map<String, String> map = new HashMap<>(2);
        map.put("ids", ids.substring(0, ids.length() - 1));
        map.put("isPass", String.valueOf(audit));

        model.submitAudit(map)
                .compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean message) {
                        handleBatchResult(message);
                    }

                    // A true result reports success and calls view.showEmpty. False only shows a
                    // failure message and leaves the rows and their selection unchanged.
                    public void handleBatchResult(Boolean message) {
                        if (message) {
                            view.showMessage("批量审核成功");
                            view.showEmpty();
                        } else {
                            view.showMessage("批量审核失败");
                        }
                    }
                });
        addDispose(disposable);

    }

    private static void appendSelectedId(StringBuilder ids, AuditListEntity.ListBean listBean) {
        if (listBean.isSelect()) {
            ids.append(listBean.getId());
            ids.append(",");
        }
    }

    /**
     * Flips one row's selection and moves selectedCount by one in the matching direction. The
     * count stays equal to the number of selected rows as long as every change goes through here,
     * selectAll or a page restore.
     */
    public void toggleSelect(int position) {
        boolean isSelect = list.get(position).isSelect();
        if (isSelect) {
            selectedCount--;
        } else {
            selectedCount++;
        }
        list.get(position).setSelect(!isSelect);
        adapter.notifyItemChanged(position);
        view.setConfirmText(selectedCount > 0 ? String.format("确定（%s）", String.valueOf(selectedCount)) : "确定");
    }

    /**
     * Recounts from zero while marking each row selected, so afterwards selectedCount equals
     * list.size(); e.g. 10 loaded rows show "确定（10）". Rows that were already selected are counted
     * once, not twice.
     */
    public void selectAll() {
        selectedCount = 0;
        io.reactivex.disposables.Disposable disposable = Observable.fromIterable(list).subscribe(listBean -> {
            selectItem(listBean);
        });
        adapter.notifyDataSetChanged();
        view.setConfirmText(selectedCount > 0 ? String.format("确定（%s）", String.valueOf(selectedCount)) : "确定");
        addDispose(disposable);
    }

    private void selectItem(AuditListEntity.ListBean listBean) {
        selectedCount += 1;
        listBean.setSelect(true);
    }

    /**
     * Replaces the pending ids with the comma-separated input; e.g. "4,8" gives entries 4 and 8
     * set to true. They are applied by the next responses that contain those rows.
     */
    public void setSelectedIds(String selectedIds) {
        this.selectedIds.clear();
        String[] split = selectedIds.split(",");
        for (String item : split) {
            this.selectedIds.put(item, true);
        }
    }
}
