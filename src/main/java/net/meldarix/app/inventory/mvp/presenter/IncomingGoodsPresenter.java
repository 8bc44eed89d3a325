/*
 * Drives a screen for receiving a dispatched order. It loads two item lists from the model,
 * incomingItems and shipmentItems, and shows whichever one is active through a shared adapter.
 * Users can edit each item's incoming and consumption quantities, fill either column with the
 * remaining quantity in one step, roll batch edits up to the item, and bind each item to a
 * warehouse and area picked from the current shop's warehouses. Rows in displayedItems are the
 * same objects as the active list's entries, in the same order, so a row position indexes both
 * lists and an edit made through either list is seen by the other. submitIncoming checks every
 * item against its remaining quantity, converts shipmentItems quantities back to the base unit,
 * serializes all items to one JSON list, posts it with the shop ids taken from the dispatch
 * invoices, and then closes the view.
 */
package net.meldarix.app.inventory.mvp.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.SubmitIncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.errorhandler.handler.ErrorHandleSubscriber;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

/**
 * Keeps the two item lists and the isIncomingMode flag as shared state. The edit listener, the
 * fill methods, updateBatchTotals and bindWarehouseArea all choose between incomingItems and
 * shipmentItems by that flag, so the flag must match what the view currently shows.
 */
public class IncomingGoodsPresenter extends BasePresenter<IncomingGoodsContract.IncomingGoodsModelContract, IncomingGoodsContract.IncomingGoodsViewContract> {

    /**
     * Passed to every subscriber created here. It is never assigned in this class except when set
     * to null in onDestroy, so it has to be provided before any load or submit call.
     */
    RxErrorHandler errorHandler;
    /**
     * Receives the edit listener in loadIncomingGoods and is notified after each change to
     * displayedItems. It is dereferenced without a null check, so it must be set before
     * loadIncomingGoods or any fill method runs.
     */
    IncomingGoodsAdapter adapter;
    /**
     * The rows currently shown. After the show, fill and batch methods run, it holds the active
     * list's elements in the same order, which is why a row position can be used directly on
     * incomingItems or shipmentItems.
     */
    List<IncomingGoodsEntity.SuccessBean.ListBean> displayedItems;

    /**
     * Filled by the getIncomingGoods request. At submit these quantities are sent as entered, with
     * no unit factor applied.
     */
    private List<IncomingGoodsEntity.SuccessBean.ListBean> incomingItems = new ArrayList<>();
    /**
     * Filled by the getShipmentGoods request. Their edited quantities are multiplied by the
     * selected unit's value at submit.
     */
    private List<IncomingGoodsEntity.SuccessBean.ListBean> shipmentItems = new ArrayList<>();
    /**
     * The current shop's warehouses, rebuilt by each loadWares call. The picker's first-level
     * index points into this list, so the list must stay unchanged while a picker is open.
     */
    private List<Ware> warehouses = new ArrayList<>();
    /**
     * Starts true because loadIncomingGoods puts only incomingItems into displayedItems.
     */
    private boolean isIncomingMode = true;
    /**
     * Written only inside submitIncoming's item loops and not reset at the start of a call. It
     * therefore keeps the value set by the last item that was either overdrawn or had a non-zero
     * quantity, which may come from an earlier call.
     */
    private boolean quantitiesValid = false;
    /**
     * Set from the last invoice of type "1" in submitIncoming. It keeps its previous value when no
     * invoice has that type, and it is sent through safeString.
     */
    String importShopId = "";
    String exportShopId = "";

    public IncomingGoodsPresenter(IncomingGoodsContract.IncomingGoodsModelContract model, IncomingGoodsContract.IncomingGoodsViewContract rootView) {
        super(model, rootView);
    }

    /**
     * Requests one warehouse's detail by id and hands the result straight to the view. Request
     * errors go to the ErrorSubscriber built on errorHandler.
     */
    public void loadWarehouseDetail(String id) {
        Map<String, String> params = new HashMap<>(10);
        params.put("id", id);
        mModel.getWarehouseDetail(params).compose(RxUtils.bindSchedulers(mRootView)).subscribe(new ErrorSubscriber<WarehouseDetailEntity>(errorHandler) {

            public void onWarehouseDetail(WarehouseDetailEntity warehouseDetail) {
                mRootView.showWarehouseDetail(warehouseDetail);
            }

            @Override
            public void toNext(WarehouseDetailEntity warehouseDetail) {
                onWarehouseDetail(warehouseDetail);
            }
        });
    }

    /**
     * Starts two independent requests with the same id, one for incomingItems and one for
     * shipmentItems, and then registers the adapter's edit listener. Results are appended without
     * clearing first. Only the incoming result updates the screen, because incoming mode is active
     * at start.
     */
    public void loadIncomingGoods(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mModel.getIncomingGoods(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<IncomingGoodsEntity>(errorHandler) {


            public void onIncomingLoaded(IncomingGoodsEntity incomingEntity) {
                // Only a non-empty success list is appended. The error check below is independent,
                // so one response can both add items and report an error.
                if (incomingEntity.getSuccess() != null && incomingEntity.getSuccess().getList() != null && !incomingEntity.getSuccess().getList().isEmpty()) {

                    incomingItems.addAll(incomingEntity.getSuccess().getList());
                    // addAll copies references, so each displayed row and its incomingItems entry
                    // are the same object.
                    displayedItems.addAll(incomingItems);
                    adapter.notifyDataSetChanged();

                }

                if (incomingEntity.getError() != null && !incomingEntity.getError().isEmpty()) {
                    // The second argument tells the view which request reported the error: 0 for
                    // the incoming list, 1 for the shipment list.
                    mRootView.showLoadError(incomingEntity.getError(), 0);
                }
            }

            @Override
            public void toNext(IncomingGoodsEntity incomingEntity) {
                onIncomingLoaded(incomingEntity);
            }
        });

        mModel.getShipmentGoods(params).compose(RxUtils.bindSchedulers(mRootView)).subscribe(new ErrorSubscriber<IncomingGoodsEntity>(errorHandler) {


            public void onShipmentLoaded(IncomingGoodsEntity shipmentEntity) {
                // Shipment items are only stored here; they reach the screen when showShipmentList
                // is called.
                if (shipmentEntity.getSuccess() != null && shipmentEntity.getSuccess().getList() != null && !shipmentEntity.getSuccess().getList().isEmpty()) {

                    shipmentItems.addAll(shipmentEntity.getSuccess().getList());
                }

                if (shipmentEntity.getError() != null && !shipmentEntity.getError().isEmpty()) {
                    mRootView.showLoadError(shipmentEntity.getError(), 1);
                }
            }

            @Override
            public void toNext(IncomingGoodsEntity shipmentEntity) {
                onShipmentLoaded(shipmentEntity);
            }
        });

        // Writes each edited text back to the entry at that position in the active list. The
        // position is valid only because displayedItems mirrors that list in order, and since the
        // objects are shared, the displayed row changes as well.
        adapter.setListener(new IncomingGoodsAdapter.QuantityChangeListener() {
            @Override
            public void onShipmentsChanged(String text, int position) {
                if (isIncomingMode) {
                    incomingItems.get(position).setShipmentsEditText(text);
                } else {
                    shipmentItems.get(position).setShipmentsEditText(text);
                }
            }

            @Override
            public void onIncomingGoodsChanged(String text, int position) {
                if (isIncomingMode) {
                    incomingItems.get(position).setIncomingGoodsEditText(text);
                } else {
                    shipmentItems.get(position).setIncomingGoodsEditText(text);
                }
            }
        });
    }

    /**
     * Setting the flag is what routes later edits, fills, batch totals and warehouse bindings to
     * incomingItems. displayedItems is rebuilt from that list in its order, so row positions match
     * list indices.
     */
    public void showIncomingList() {
        isIncomingMode = true;
        displayedItems.clear();
        displayedItems.addAll(incomingItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirror of showIncomingList for shipmentItems; after this, every position-based method works
     * on shipmentItems.
     */
    public void showShipmentList() {
        isIncomingMode = false;
        displayedItems.clear();
        displayedItems.addAll(shipmentItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Records the chosen warehouse and area on the row at position and on the active list's entry.
     * A null ware leaves everything unchanged. area is dereferenced without a check, and
     * onWarehouseAreaPicked always passes a non-null Area. Because displayedItems shares objects
     * with the active list, both groups of writes land on the same item.
     */
    public void bindWarehouseArea(Ware ware, Area area, int position) {
        if (ware != null) {
            displayedItems.get(position).setWid(ware.getId());
            displayedItems.get(position).setWarehouse(ware.getName());
            displayedItems.get(position).setAreaId(area.getId());
            displayedItems.get(position).setwArea(area.getAreaName());


            adapter.notifyDataSetChanged();
            if (isIncomingMode) {
                incomingItems.get(position).setWid(ware.getId());
                incomingItems.get(position).setWarehouse(ware.getName());
                incomingItems.get(position).setAreaId(area.getId());
                incomingItems.get(position).setwArea(area.getAreaName());

            } else {
                shipmentItems.get(position).setWid(ware.getId());
                shipmentItems.get(position).setWarehouse(ware.getName());
                shipmentItems.get(position).setAreaId(area.getId());
                shipmentItems.get(position).setwArea(area.getAreaName());
            }
        }
    }

    /**
     * For the active list only, puts each item's remaining quantity into the incoming field and
     * sets its shipment field and every batch field to "0". displayedItems is rebuilt inside the
     * loop and then copied back into the active list, so the objects and their order stay the
     * same.
     */
    public void fillIncomingQuantities() {
        displayedItems.clear();
        if (isIncomingMode) {
            for (IncomingGoodsEntity.SuccessBean.ListBean item : incomingItems) {
                // Remaining = outNum − overConsumeNum − overIntoNum, each parsed with 0 as the
                // fallback; for example 10, 2 and 3 give 5.
                double storableReceiving = NumberUtils.toDouble(item.getOutNum(), 0d) -
                        NumberUtils.toDouble(item.getOverConsumeNum(), 0d) -
                        NumberUtils.toDouble(item.getOverIntoNum(), 0d);

                item.setShipmentsEditText("0");
                // gType "0" passes precision 0 and any other gType passes 3; a null gType takes
                // the precision-3 branch.
                if ("0".equals(item.getgType())) {
                    item.setIncomingGoodsEditText(NumberUtils.formatDecimal(storableReceiving, 0));
                } else {
                    item.setIncomingGoodsEditText(NumberUtils.formatDecimal(storableReceiving, 3));
                }

                // Each batch's two text fields are set to "0", and the same batch objects are
                // moved into a new list that replaces the old one. getBatchInfo must be non-null
                // or the loop throws.
                ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data = new ArrayList<>();
                for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : item.getBatchInfo()) {
                    batch.setShipmentsEditText("0");
                    batch.setIncomingGoodsEditText("0");
                    data.add(batch);
                }
                item.getBatchInfo().clear();
                item.setBatchInfo(data);
                displayedItems.add(item);
            }
            // Refills incomingItems from displayedItems. Both hold the same objects, so positions
            // are unchanged.
            incomingItems.clear();
            incomingItems.addAll(displayedItems);
        } else {
            for (IncomingGoodsEntity.SuccessBean.ListBean item : shipmentItems) {
                double storableShipments = NumberUtils.toDouble(item.getOutNum(), 0d) -
                        NumberUtils.toDouble(item.getOverConsumeNum(), 0d) -
                        NumberUtils.toDouble(item.getOverIntoNum(), 0d);

                item.setShipmentsEditText("0");

                // Converts the remaining quantity into the item's unit. The divisor is the value
                // of the unitData entry whose name equals getUnit(), parsed with 1.0 as fallback,
                // and the last match wins. With one or no entries, or no match, the divisor stays
                // 1. For example, remaining 12 with a matching value of 6 shows 2.
                double unitValue = 1.0d;
                List<UnitBean> unitData = item.getUnitData();
                if (unitData != null && unitData.size() > 1) {
                    for (UnitBean unitData1 : unitData) {
                        if (StringUtils.safeString(item.getUnit()).equals(unitData1.getName())) {
                            unitValue = NumberUtils.toDouble(unitData1.getValue(), 1.0);
                        }
                    }
                }

                storableShipments = storableShipments / unitValue;
                if ("0".equals(item.getgType())) {
                    item.setIncomingGoodsEditText(NumberUtils.formatDecimal(storableShipments, 0));
                } else {
                    item.setIncomingGoodsEditText(NumberUtils.formatDecimal(storableShipments, 3));
                }

                ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data = new ArrayList<>();
                for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : item.getBatchInfo()) {
                    batch.setShipmentsEditText("0");
                    batch.setIncomingGoodsEditText("0");
                    data.add(batch);
                }
                item.getBatchInfo().clear();
                item.setBatchInfo(data);
                displayedItems.add(item);
            }
            shipmentItems.clear();
            shipmentItems.addAll(displayedItems);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirror of fillIncomingQuantities. The remaining quantity goes into the shipment field, the
     * incoming field becomes "0", and batches are zeroed the same way.
     */
    public void fillShipmentQuantities() {
        displayedItems.clear();
        if (isIncomingMode) {
            for (IncomingGoodsEntity.SuccessBean.ListBean item : incomingItems) {
                double storableReceiving = NumberUtils.toDouble(item.getOutNum(), 0d) -
                        NumberUtils.toDouble(item.getOverConsumeNum(), 0d) -
                        NumberUtils.toDouble(item.getOverIntoNum(), 0d);

                if ("0".equals(item.getgType())) {
                    item.setShipmentsEditText(NumberUtils.formatDecimal(storableReceiving, 0));
                } else {
                    item.setShipmentsEditText(NumberUtils.formatDecimal(storableReceiving, 3));
                }
                item.setIncomingGoodsEditText("0");

                ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data = new ArrayList<>();
                for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : item.getBatchInfo()) {
                    batch.setShipmentsEditText("0");
                    batch.setIncomingGoodsEditText("0");
                    data.add(batch);
                }
                item.getBatchInfo().clear();
                item.setBatchInfo(data);
                displayedItems.add(item);
            }
            incomingItems.clear();
            incomingItems.addAll(displayedItems);
        } else {
            for (IncomingGoodsEntity.SuccessBean.ListBean item : shipmentItems) {
                double storableShipments = NumberUtils.toDouble(item.getOutNum(), 0d) -
                        NumberUtils.toDouble(item.getOverConsumeNum(), 0d) -
                        NumberUtils.toDouble(item.getOverIntoNum(), 0d);

                // Uses the same unit rule as fillIncomingQuantities: remaining 7.5 with a matching
                // unit value of 2.5 puts 3 in the shipment field.
                double unitValue = 1d;
                List<UnitBean> unitData = item.getUnitData();
                if (unitData != null && unitData.size() > 1) {
                    for (UnitBean unitData1 : unitData) {
                        if (StringUtils.safeString(item.getUnit()).equals(unitData1.getName())) {
                            unitValue = NumberUtils.toDouble(unitData1.getValue(), 1.0);
                        }
                    }
                }
                storableShipments = storableShipments / unitValue;

                if ("0".equals(item.getgType())) {
                    item.setShipmentsEditText(NumberUtils.formatDecimal(storableShipments, 0));
                } else {
                    item.setShipmentsEditText(NumberUtils.formatDecimal(storableShipments, 3));
                }
                item.setIncomingGoodsEditText("0");


                ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data = new ArrayList<>();
                for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : item.getBatchInfo()) {
                    batch.setShipmentsEditText("0");
                    batch.setIncomingGoodsEditText("0");
                    data.add(batch);
                }
                item.getBatchInfo().clear();
                item.setBatchInfo(data);
                displayedItems.add(item);
            }
            // Copies the rebuilt rows back, so shipmentItems keeps the same objects in the same
            // order.
            shipmentItems.clear();
            shipmentItems.addAll(displayedItems);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rolls edited batch figures up to the entry at position in the active list. The sums of all
     * batches' shipment and incoming texts become the item's two fields, and the item's batch list
     * ends up holding data's elements. displayedItems is cleared first and refilled from the
     * active list at the end.
     */
    public void updateBatchTotals(ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data, int position) {
        displayedItems.clear();
        if (isIncomingMode) {
            double totalIncoming = 0.0;
            double totalShipments = 0.0;
            // Empty or unparseable batch text adds 0. For example, incoming texts "2" and "1.5"
            // total 3.5, written with precision 3 unless gType is "0".
            for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : data) {
                totalShipments += NumberUtils.toDouble(batch.getShipmentsEditText(), 0d);
                totalIncoming += NumberUtils.toDouble(batch.getIncomingGoodsEditText(), 0d);
            }

            // gType "0" writes both totals with precision 0; any other value uses 3.
            if ("0".equals(StringUtils.safeString(incomingItems.get(position).getgType()))) {
                incomingItems.get(position).setIncomingGoodsEditText(NumberUtils.formatDecimal(totalIncoming, 0));
                incomingItems.get(position).setShipmentsEditText(NumberUtils.formatDecimal(totalShipments, 0));
            } else {
                incomingItems.get(position).setIncomingGoodsEditText(NumberUtils.formatDecimal(totalIncoming, 3));
                incomingItems.get(position).setShipmentsEditText(NumberUtils.formatDecimal(totalShipments, 3));
            }


            // Clears, then adds data, so the item's batch list ends with exactly data's elements
            // in data's order.
            incomingItems.get(position).getBatchInfo().clear();
            incomingItems.get(position).getBatchInfo().addAll(data);
            displayedItems.addAll(incomingItems);
        } else {
            double totalIncoming = 0.0;
            double totalShipments = 0.0;

            for (IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean batch : data) {
                totalShipments += NumberUtils.toDouble(batch.getShipmentsEditText(), 0d);
                totalIncoming += NumberUtils.toDouble(batch.getIncomingGoodsEditText(), 0d);
            }

            // Same precision rule as the incoming branch, applied to the shipmentItems entry.
            if ("0".equals(StringUtils.safeString(shipmentItems.get(position).getgType()))) {
                shipmentItems.get(position).setIncomingGoodsEditText(NumberUtils.formatDecimal(totalIncoming, 0));
                shipmentItems.get(position).setShipmentsEditText(NumberUtils.formatDecimal(totalShipments, 0));
            } else {
                shipmentItems.get(position).setIncomingGoodsEditText(NumberUtils.formatDecimal(totalIncoming, 3));
                shipmentItems.get(position).setShipmentsEditText(NumberUtils.formatDecimal(totalShipments, 3));
            }


            shipmentItems.get(position).getBatchInfo().clear();
            shipmentItems.get(position).getBatchInfo().addAll(data);
            displayedItems.addAll(shipmentItems);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one SubmitIncomingEntity per item, shipmentItems first and then incomingItems, checks
     * the quantities, and posts them all as a single JSON "list" parameter together with id and
     * the two shop ids. Nothing is sent when both lists are empty or the check fails; in those
     * cases the view only shows a message.
     */
    public void submitIncoming(String id, DispatchDetailEntity dispatchDetail) {
        if (shipmentItems.isEmpty() && incomingItems.isEmpty()) {
            mRootView.showMessage("物料列表和商品列表为空");
            return;
        }

        // fromIterable emits on the calling thread during subscribe, so this loop and the ones
        // below finish before the next statement runs. The trailing dispose comes after all the
        // work is done.
        Observable.fromIterable(dispatchDetail.getInvoiceList()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe((Consumer<DispatchDetailEntity.InvoiceListBean>) data -> {

            // Each invoice of type "1" overwrites both ids, so when there are several, the last
            // one wins.
            if ("1".equals(data.getType())) {
                importShopId = data.getIntoShopId();
                exportShopId = data.getOutShopId();
            }


        }).dispose();

        // A one-element array is used because a lambda cannot assign a captured local. Any
        // overdrawn item sets it, and nothing clears it again within the call.
        boolean[] overdrawn = {false};
        List<SubmitIncomingEntity> submitData = new ArrayList<>();

        Observable.fromIterable(shipmentItems).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe((Consumer<IncomingGoodsEntity.SuccessBean.ListBean>) data -> {
            // The selected unit's value scales between page and base quantities. Without a
            // selected unit the factor stays 1.
            UnitBean selectUnit = data.getSelectUnit();
            double unitValue = 1.0D;
            if (selectUnit != null) {
                unitValue = NumberUtils.toDouble(data.getSelectUnit().getValue(), 1.0D);
            }
            //每个出货数除以转换率---后台为原始单位、页面为选中单位
            if (NumberUtils.toDouble(data.getOutNum(), 0d) / unitValue -
                    NumberUtils.toDouble(data.getIncomingGoodsEditText(), 0d) -
                    NumberUtils.toDouble(data.getShipmentsEditText(), 0d) -
                    NumberUtils.toDouble(data.getOverConsumeNum(), 0d) / unitValue -
                    NumberUtils.toDouble(data.getOverIntoNum(), 0d) / unitValue < 0) {
                // Example: outNum 12 with value 6 gives 2. Subtracting incoming 1, shipments 0.5,
                // overConsume 0 and overInto 3/6 = 0.5 leaves 0. That is not below 0, so the item
                // passes, and because it has non-zero entries it sets quantitiesValid to true.
                quantitiesValid = false;
                overdrawn[0] = true;
            } else if (NumberUtils.toDouble(data.getIncomingGoodsEditText(), 0d) != 0.0 || NumberUtils.toDouble(data.getShipmentsEditText(), 0d) != 0.0) {
                quantitiesValid = true;
            }

            // Converts page quantities back to the base unit: incoming 1 with value 6 is sent as
            // 6.
            double intoN = NumberUtils.toDouble(data.getIncomingGoodsEditText(), 0d) * unitValue;
            double consumeN = NumberUtils.toDouble(data.getShipmentsEditText(), 0d) * unitValue;

            SubmitIncomingEntity submitItem = new SubmitIncomingEntity();
            submitItem.setItemId(data.getItemId());
            submitItem.setName(data.getName());
            submitItem.setUnit(data.getUnit());
            submitItem.setType(data.getType());
            submitItem.setGType(data.getgType());
            submitItem.setOutNum(data.getOutNum());
            submitItem.setOverIntoNum(data.getOverIntoNum());
            submitItem.setOverConsumeNum(data.getOverConsumeNum());
            submitItem.setIntoNum(NumberUtils.toNumberString(intoN));
            submitItem.setConsumeNum(NumberUtils.toNumberString(consumeN));
            submitItem.setUnitData(data.getUnitData());
            submitItem.setCate(data.getCate());
            submitItem.setWid(data.getWid());
            submitItem.setWarehouse(data.getWarehouse());
            submitItem.setAreaId(data.getAreaId());
            submitItem.setWArea(data.getwArea());
            submitItem.setBarCode(data.getBarCode());

            ArrayList<SubmitIncomingEntity.BatchInfoBean> batchBeans = new ArrayList<>();

            // Copied into a final local because unitValue is reassigned above and so cannot be
            // captured by the lambda.
            double finalUnitValue = unitValue;
            // Batch quantities are scaled by the same factor as their item; the other batch fields
            // are copied unchanged.
            Observable.fromIterable(data.getBatchInfo()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(batch -> {

                double intoNum = NumberUtils.toDouble(batch.getIncomingGoodsEditText(), 0d) * finalUnitValue;
                double consumeNum = NumberUtils.toDouble(batch.getShipmentsEditText(), 0d) * finalUnitValue;

                SubmitIncomingEntity.BatchInfoBean info = new SubmitIncomingEntity.BatchInfoBean();
                info.setWName(batch.getwName());
                info.setAName(batch.getaName());
                info.setSupplier(batch.getSupplier());
                info.setPurchasePrice(batch.getPurchasePrice());
                info.setPurchaseUnitId(batch.getPurchaseUnitId());
                info.setPurchaseUnit(batch.getPurchaseUnit());
                info.setNum(batch.getNum());
                info.setIntoNum(NumberUtils.toNumberString(intoNum));
                info.setConsumeNum(NumberUtils.toNumberString(consumeNum));
                info.setProductionTime(batch.getProductionTime());
                info.setExpiryTime(batch.getExpiryTime());
                info.setBatchCode(batch.getBatchCode());
                info.setArticleNo(batch.getArticleNo());
                info.setBatchId(batch.getBatchId());
                info.setSupplierId(batch.getSupplierId());
                info.setSupplier(batch.getSupplier());
                info.setSurplus(batch.getSurplus());
                info.setTotalSurplus(batch.getTotalSurplus());
                info.setPurchaseUnitName(batch.getPurchaseUnitName());
                info.setNumShow(batch.getNumShow());
                info.setWid(batch.getWid());
                info.setType(batch.getType());
                info.setAreaId(batch.getAreaId());
                info.setItemId(batch.getItemId());
                batchBeans.add(info);

            }).dispose();

            submitItem.setBatchInfo(batchBeans);
            submitData.add(submitItem);
        }).dispose();


        // incomingItems are checked without any unit factor. For example, outNum 10, incoming 6,
        // shipments 3, overConsume 0 and overInto 2 give −1, so the item is marked overdrawn.
        Observable.fromIterable(incomingItems).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe((Consumer<IncomingGoodsEntity.SuccessBean.ListBean>) data -> {
            if (NumberUtils.toDouble(data.getOutNum(), 0d) -
                    NumberUtils.toDouble(data.getIncomingGoodsEditText(), 0d) -
                    NumberUtils.toDouble(data.getShipmentsEditText(), 0d) -
                    NumberUtils.toDouble(data.getOverConsumeNum(), 0d) -
                    NumberUtils.toDouble(data.getOverIntoNum(), 0d) < 0) {
                quantitiesValid = false;
                overdrawn[0] = true;
            } else if (NumberUtils.toDouble(data.getIncomingGoodsEditText(), 0d) != 0.0 || NumberUtils.toDouble(data.getShipmentsEditText(), 0d) != 0.0) {
                quantitiesValid = true;
            }

            SubmitIncomingEntity submitItem1 = new SubmitIncomingEntity();
            submitItem1.setItemId(data.getItemId());
            submitItem1.setName(data.getName());
            submitItem1.setUnit(data.getUnit());
            submitItem1.setType(data.getType());
            submitItem1.setGType(data.getgType());
            submitItem1.setOutNum(data.getOutNum());
            submitItem1.setOverIntoNum(data.getOverIntoNum());
            submitItem1.setOverConsumeNum(data.getOverConsumeNum());
            // Here the edited text is passed to toNumberString directly, with no scaling.
            submitItem1.setIntoNum(NumberUtils.toNumberString(data.getIncomingGoodsEditText()));
            submitItem1.setConsumeNum(NumberUtils.toNumberString(data.getShipmentsEditText()));
            submitItem1.setUnitData(data.getUnitData());
            submitItem1.setCate(data.getCate());
            submitItem1.setWid(data.getWid());
            submitItem1.setWarehouse(data.getWarehouse());
            submitItem1.setAreaId(data.getAreaId());
            submitItem1.setWArea(data.getwArea());
            submitItem1.setBarCode(data.getBarCode());

            ArrayList<SubmitIncomingEntity.BatchInfoBean> batchBeans1 = new ArrayList<>();
            Observable.fromIterable(data.getBatchInfo()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(batch1 -> {

                SubmitIncomingEntity.BatchInfoBean info1 = new SubmitIncomingEntity.BatchInfoBean();
                info1.setWName(batch1.getwName());
                info1.setAName(batch1.getaName());
                info1.setSupplier(batch1.getSupplier());
                info1.setPurchasePrice(batch1.getPurchasePrice());
                info1.setPurchaseUnitId(batch1.getPurchaseUnitId());
                info1.setPurchaseUnit(batch1.getPurchaseUnit());
                info1.setNum(batch1.getNum());
                // Batch quantities of incomingItems are likewise sent unscaled, straight from the
                // edited text.
                info1.setIntoNum(NumberUtils.toNumberString(batch1.getIncomingGoodsEditText()));
                info1.setConsumeNum(NumberUtils.toNumberString(batch1.getShipmentsEditText()));
                info1.setProductionTime(batch1.getProductionTime());
                info1.setExpiryTime(batch1.getExpiryTime());
                info1.setBatchCode(batch1.getBatchCode());
                info1.setArticleNo(batch1.getArticleNo());
                info1.setBatchId(batch1.getBatchId());
                info1.setSupplierId(batch1.getSupplierId());
                info1.setSupplier(batch1.getSupplier());
                info1.setSurplus(batch1.getSurplus());
                info1.setTotalSurplus(batch1.getTotalSurplus());
                info1.setPurchaseUnitName(batch1.getPurchaseUnitName());
                info1.setNumShow(batch1.getNumShow());
                info1.setWid(batch1.getWid());
                info1.setType(batch1.getType());
                info1.setAreaId(batch1.getAreaId());
                info1.setItemId(batch1.getItemId());
                batchBeans1.add(info1);

            }).dispose();

            submitItem1.setBatchInfo(batchBeans1);
            submitData.add(submitItem1);
        }).dispose();


        // This uses whatever value quantitiesValid holds at this point, and any over-drawn item.
        if (!quantitiesValid || overdrawn[0]) {
            mRootView.showMessage("请输入正确的入货数量和耗损数量");
            return;
        }

        // Reached only when the checks pass. Both shop ids go through safeString before being
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("exportShopId", StringUtils.safeString(exportShopId));
        params.put("importShopId", StringUtils.safeString(importShopId));

        // All collected entities from both lists are serialized into one array that becomes the
        // "list" value.
        String json = GsonUtils.toJson(submitData);
        params.put("list", json);
        // Success and failure both end the screen with result code 999; on failure the view
        // receives null instead of response data.
        mModel.submitIncoming(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<IncomingEntity>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<IncomingEntity> incomingEntityBaseResponse) {
                onSubmitResponse(incomingEntityBaseResponse);
            }


            @Override
            public void onError(Throwable t) {
                mRootView.showSubmitResult((IncomingEntity) null);
                mRootView.setResultCode(999);
                mRootView.killMyself();
            }

            // Hands the response's data to the view, then sets the result code and closes the
            // screen.
            public void onSubmitResponse(BaseResponse<IncomingEntity> response) {
                mRootView.showSubmitResult(response.getData());
                mRootView.setResultCode(999);
                mRootView.killMyself();
            }
        });
    }

    /**
     * Fetches all warehouses, keeps only those belonging to the current shop, and then opens the
     * picker for the row at position, even when no warehouse was kept.
     */
    public void loadWares(int position) {
        mModel.getWareList().compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<List<Ware>>(errorHandler) {

            public void onWaresLoaded(List<Ware> wares) {
                warehouses.clear();
                if (wares != null && !wares.isEmpty()) {
                    for (Ware ware : wares) {
                        String shopId = StringUtils.safeString(ware.getShopId());
                        // A shopId of "0" makes the warehouse match on its brandId instead. For
                        // example, shopId "0" with brandId "B" is kept when the current shop id is
                        // "B".
                        if (shopId.equals("0")) {
                            shopId = StringUtils.safeString(ware.getBrandId());
                        }
                        if (shopId.equals(ShopDataManager.getInstance().getShopId(mRootView.getActivity()))) {
                            warehouses.add(ware);
                        }
                    }
                }
                showWarehousePicker(position);
            }

            @Override
            public void toNext(List<Ware> wares) {
                onWaresLoaded(wares);
            }
        });
    }

    /**
     * Builds the second picker column in step with warehouses. Entry i holds warehouse i's areas,
     * or a single blank Area when it has none, so every first-level choice offers at least one
     * second-level option.
     */
    private void showWarehousePicker(int position) {
        ArrayList<List<Area>> options2Items = new ArrayList<>();
        for (Ware item : warehouses) {
            List<Area> areaList = item.getArea();
            if (areaList == null || areaList.isEmpty()) {
                areaList = new ArrayList<>();
                areaList.add(new Area());
            }
            options2Items.add(areaList);
        }

        // The row position is captured here and passed along with the two chosen indices.
        PickerDialogs.showLinkedPicker(mRootView.getActivity(), "请选择仓库", 0, 0, warehouses, options2Items,
                (options1, option2) -> onWarehouseAreaPicked(position, options1, option2));

    }

    private void onWarehouseAreaPicked(int position, int options1, int option2) {
        // options1 indexes warehouses in the same order that was used to build the picker's
        // columns.
        Ware ware = warehouses.get(options1);
        List<Area> areas = ware.getArea();
        // A warehouse without areas was offered with one blank entry; it is bound with no area.
        Area area = areas != null && option2 < areas.size() ? areas.get(option2) : new Area();
        bindWarehouseArea(ware, area, position);
    }

    /**
     * Drops the references to the handler, adapter and lists. The list and adapter methods
     * dereference these fields, so the presenter must not be used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.adapter = null;
        this.displayedItems = null;
        this.incomingItems = null;
        this.shipmentItems = null;
    }
}
