/*
 * Drives a screen for building or editing a processing BOM: it pages a material list from the
 * model into `materials`, lets the user mark raw materials, choose one output material and choose
 * a default warehouse and area, then submits them as an add or edit request. Selection state is
 * held twice, in `selectedMaterials` and `selectedMaterialMap` keyed by material id, plus the
 * counter `selectedCount` for the confirm button. `setProcessBom` seeds that state for editing.
 * `saveBom` validates it and either posts a new BOM or hands off to `submitEditBom`. Per-material
 * warehouse consumption order arrives over EventBus into the row whose index `onWarehouseClick`
 * recorded.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity.AreaBean;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.entity.AddProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.EditProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.ui.activity.SortWarehouseActivity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NewBomPresenter extends BasePresenter<NewBomContract.Model, NewBomContract.NewBomView> {
    @Inject
    BomDetailProcessAdapter materialAdapter;
    @Inject
    List<MateriaDetail> materials;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AreaCategoryAdapter areaAdapter;
    @Inject
    List<WareHouseEntity.AreaBean> areaBeans;
    @Inject
    MaterialSelectAdapter listAdapter;
    @Inject
    List<Ware> wares;
    /**
     * Next page to request, starting at 1; it is reset on refresh and incremented after every
     * successful response.
     */
    private int page = 1;
    /**
     * Count shown in the confirm button text; it is adjusted step by step by loading, toggling and
     * tapping rather than recomputed from the selection map.
     */
    private int selectedCount = 0;
    /**
     * Set only by `setProcessBom`; `submitEditBom` reads its id, so an edit needs `setProcessBom`
     * to have run first.
     */
    ProcessBomEntity processBom;
    /**
     * Filled either by `setProcessBom` or by a picker choice in `onWarehouseSelected`, and sent as
     * `wid` and `areaId` on submit.
     */
    private String warehouseId, areaId;
    /**
     * Index into `selectedMaterials` saved when the sort screen opens, so `onEventWarehouse` knows
     * which row gets the returned order.
     */
    private int sortPosition;
    //产量物料
    private MateriaDetail outputMaterial;
    ArrayList<MateriaDetail> selectedMaterials = new ArrayList<>();//选中的物料集合
    HashMap<String, MateriaDetail> selectedMaterialMap = new HashMap<>();//物料ID到选中物料的映射

    @Inject
    public NewBomPresenter(NewBomContract.Model model, NewBomContract.NewBomView rootView) {
        super(model, rootView);
    }

    /**
     * 申请原材料列表
     */
    public void loadMaterials(String search, String type, Boolean refresh, String loadType) {

        // `refresh` is unboxed here, so a null value throws; a refresh restarts at page 1 and
        // zeroes the confirm count before the rows are re-marked.
        if (refresh) {
            page = 1;
            selectedCount = 0;
        }
        // The last character of `type` is always dropped, which assumes a trailing separator:
        // "2,0," becomes "2,0". An empty `type` is sent as "-1".
        String typeStr;
        if (type.length() > 0) {
            typeStr = type.substring(0, type.length() - 1);
        } else {
            typeStr = "";
        }
        // Page size is fixed at 20. The request runs on an IO thread, while the later
        // `subscribeOn` makes the loading hook run on the main thread; results are delivered on
        // the main thread only while the view's lifecycle allows.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("page", String.valueOf(page));
        map.put("num", "20");
        map.put("search", StringUtils.nullToEmpty(search));
        map.put("type", StringUtils.isEmpty(typeStr) ? "-1" : typeStr);
        ((NewBomContract.Model) mModel).getMaterialList(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(refresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(rootView))
                .subscribe(new ErrorSubscriber<MaterialListEntity>(errorHandler) {
                    @Override
                    public void toNext(MaterialListEntity materialListEntity) {
                        handleMaterialList(materialListEntity);
                    }

                    // `page` is advanced before the rows are processed, so the next call asks for
                    // the following page even if this one is empty.
                    public void handleMaterialList(MaterialListEntity entity) {
                        page += 1;
                        if (refresh) {
                            materials.clear();
                        }

                        for (int i = 0; i < entity.getList().size(); i++) {
                            // Only when `loadType` is "2" and something is already selected are
                            // rows re-marked from the map and counted into `selectedCount`;
                            // otherwise each row keeps the select flag it arrived with.
                            if (!selectedMaterials.isEmpty() && "2".equals(loadType)) {
                                if (selectedMaterialMap.get(entity.getList().get(i).getId()) != null) {
                                    selectedCount++;
                                    entity.getList().get(i).setSelect(true);
                                } else {
                                    entity.getList().get(i).setSelect(false);
                                }

                            }
                            // The chosen output material is left out of the list, so it never
                            // appears as a selectable ingredient.
                            if (outputMaterial != null) {
                                if (!outputMaterial.getId().equals(entity.getList().get(i).getId())) {
                                    materials.add((entity.getList().get(i)));
                                }
                            } else {
                                materials.add(entity.getList().get(i));
                            }
                        }
                        // 选中的物料排在前面
                        Collections.sort(materials, (o1, o2) -> {
                            // The comparator puts selected rows first. `Collections.sort` is
                            // stable, so rows otherwise keep their load order.
                            if (o1.isSelect() == o2.isSelect()) {
                                return 0;
                            } else if (o1.isSelect()) {
                                return -1;
                            }
                            return 1;

                        });
                        // For example, with 3 selected the button reads "确定（3）"; with 0 it reads
                        // plain "确定".
                        rootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
                        listAdapter.setNewData(materials);
                        // `total` is compared with the already advanced page, so it acts as a page
                        // count. With total "3", the third load leaves `page` at 4 and turns
                        // load-more off. A non-numeric total throws NumberFormatException.
                        if (Integer.parseInt(entity.getTotal()) < page) {
                            listAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }


    /**
     * Only a full refresh shows the blocking loading view; paging loads run without it.
     */
    private void showLoading(Boolean refresh, Disposable disposable) {
        if (refresh) {
            rootView.showLoading();
        }
    }

    private void hideLoading(Boolean refresh) {
        if (refresh) {
            rootView.hideLoading();
        }
    }

    /**
     * 初始化区域筛选栏
     */
    public void initAreaFilter() {
        // Adds four fixed filter entries with "全部" preselected. Each call appends another four, so
        // this is meant to run once per screen.
        AreaBean areaBean = new AreaBean();
        areaBean.setSelect(true);
        areaBean.setId("-1");
        areaBean.setAreaName("全部");
        areaBeans.add(areaBean);
        AreaBean areaBean2 = new AreaBean();
        areaBean2.setSelect(false);
        areaBean2.setId("2");
        areaBean2.setAreaName("普通物料");
        areaBeans.add(areaBean2);
        AreaBean areaBean3 = new AreaBean();
        areaBean3.setSelect(false);
        areaBean3.setId("0");
        areaBean3.setAreaName("成品");
        areaBeans.add(areaBean3);
        AreaBean areaBean4 = new AreaBean();
        areaBean4.setSelect(false);
        areaBean4.setId("1");
        areaBean4.setAreaName("半成品");
        areaBeans.add(areaBean4);
        areaAdapter.notifyDataSetChanged();
        areaAdapter.setOnItemClickListener((adapter, view, position) -> onAreaClick(adapter, view, position));
    }

    /**
     * 顶部区域选择栏点击
     */
    private void onAreaClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps exactly one entry selected and only redraws the bar; it does not start a reload
        // itself.
        for (AreaBean item : areaBeans) {
            if (item.isSelect()) {
                item.setSelect(false);
            }
        }
        areaBeans.get(position).setSelect(true);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * 全选/反选
     */

    public void toggleSelectAll() {
        // With nothing selected, every loaded row is marked and added to both the list and the
        // map, and the count becomes the row count.
        if (selectedMaterials.isEmpty()) {
            for (int i = 0; i < materials.size(); i++) {
                materials.get(i).setSelect(true);
                selectedMaterialMap.put(materials.get(i).getId(), materials.get(i));
                selectedMaterials.add(materials.get(i));
            }
            selectedCount = materials.size();
            rootView.setConfirmText(String.format("确定（%s）", materials.size()));
            listAdapter.notifyDataSetChanged();
        } else {
            // Otherwise each loaded row is inverted. For example, with 5 rows of which 2 are
            // selected, the count goes 2 − 2 + 3 = 3. Selections outside the loaded rows stay in
            // the map.
            for (int i = 0; i < materials.size(); i++) {
                if (selectedMaterialMap.get(materials.get(i).getId()) != null) {
                    selectedCount--;
                    materials.get(i).setSelect(false);
                    selectedMaterialMap.remove(materials.get(i).getId());
                } else {
                    selectedCount++;
                    selectedMaterialMap.put(materials.get(i).getId(), materials.get(i));
                    materials.get(i).setSelect(true);
                }
            }
            // The list is rebuilt from the map, so its order follows HashMap iteration rather than
            // the order of selection.
            selectedMaterials.clear();
            for (Map.Entry<String, MateriaDetail> stringMateriaDetailEntry : selectedMaterialMap.entrySet()) {
                selectedMaterials.add(stringMateriaDetailEntry.getValue());
            }
            rootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 原材料点击
     */
    public void onMaterialAction(int position, String type) {
        // Type "1" means the tapped row is proposed as the output material; the server check must
        // return true before it is accepted.
        if ("1".equals(type)) {//设置为加工BOM产成品
            HashMap<String, String> map = new HashMap<>();
            map.put("mid", materials.get(position).getId());
            ((NewBomContract.Model) mModel).checkProcessBom(map)
                    .compose(RxUtils.bindLoading(rootView))
                    .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                        @Override
                        public void toNext(Boolean aBoolean) {
                            handleMaterialResult(aBoolean);
                        }

                        public void handleMaterialResult(Boolean result) {
                            // A false result leaves the current output material unchanged and
                            // shows the existing-BOM message.
                            if (result) {
                                outputMaterial = materials.get(position);
                                rootView.setOutputMaterialName(StringUtils.nullToEmpty(outputMaterial.getName()));
                            } else {
                                rootView.showMessage("加工BOM单已存在");
                            }
                        }
                    });
        } else {
            // Rows without a unit can't be selected or deselected; the method returns before any
            // state changes.
            if (materials.get(position).getUnit() == null || materials.get(position).getUnit().isEmpty()) {
                rootView.showMessage("该物料没有单位");
                return;
            }
            // Deselecting removes the row from both the list and the map by material id, not by
            // object identity.
            if (materials.get(position).isSelect()) {
                selectedCount--;
                materials.get(position).setSelect(false);
                for (int i = 0; i < selectedMaterials.size(); i++) {
                    if (selectedMaterials.get(i).getId().equals(materials.get(position).getId())) {
                        selectedMaterials.remove(i);
                        selectedMaterialMap.remove(materials.get(position).getId());
                    }
                }
            } else {
                // Selecting adds to the list and map only if no entry with the same id is already
                // there, so reselecting a row never duplicates it.
                selectedCount++;
                materials.get(position).setSelect(true);
                boolean add = true;
                for (int i = 0; i < selectedMaterials.size(); i++) {
                    if (selectedMaterials.get(i).getId().equals(materials.get(position).getId())) {
                        add = false;
                    }
                }
                if (add) {
                    selectedMaterialMap.put(materials.get(position).getId(), materials.get(position));
                    selectedMaterials.add(materials.get(position));
                }

            }
            rootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
            // Only the tapped row is redrawn, since the sort order is not reapplied here.
            listAdapter.notifyItemChanged(position);
        }

    }

    /**
     * The selected-material adapter is given the same list instance the presenter edits, so later
     * changes show up after a notify.
     */
    public void updateSelectedList() {
        rootView.setSelectedCount(String.valueOf(selectedMaterials.size()));
        materialAdapter.setNewData(selectedMaterials);
    }

    /**
     * Receives the ordered warehouses chosen on the sort screen and stores them on the row at
     * `sortPosition`. This assumes `selectedMaterials` has not been reordered since
     * `onWarehouseClick`.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SORT_WAREHOUSE")
    public void onEventWarehouse(List<WareHouseEntity> wareHouseEntityList) {
        selectedMaterials.get(sortPosition).setSortWarehouse(wareHouseEntityList);
        materialAdapter.notifyItemChanged(sortPosition);
    }

    /**
     * 提交修改BOM
     * 参数id为该物料在BOM详情中的id, 新增的物料id设置为0
     * wids为消耗顺序的仓库id
     */

    public void submitEditBom(boolean isNegative) {
        // Builds one edit entry per selected material. The first material with no consumption
        // order aborts the whole submit with a message.
        List<EditProcessBomEntity> list = new ArrayList<>();
        for (MateriaDetail item : selectedMaterials) {
            EditProcessBomEntity addProcessBomEntity = new EditProcessBomEntity();
            StringBuilder sb = new StringBuilder();
            if (item.getSortWarehouse() == null || item.getSortWarehouse().isEmpty()) {
                rootView.showMessage(String.format("%s物料没有选择仓库消耗顺序", item.getName()));
                return;
            }
            // Entries built by `setProcessBom` have only a name set, so an empty id means the
            // stored order was never changed. In that case the saved `wids` string is used whole
            // and the loop stops; for example, stored "3,5" becomes "3,5,", which is trimmed back
            // to "3,5".
            for (WareHouseEntity itemSort : item.getSortWarehouse()) {
                if (StringUtils.isEmpty(itemSort.getId())) {
                    sb.append(item.getWids()).append(",");
                    break;
                }
                sb.append(itemSort.getId()).append(",");
            }
            addProcessBomEntity.setMid(item.getId());
            // Materials loaded by `setProcessBom` carry their detail-row id in `mid` and their own
            // `pid`. Materials added from the list have neither, so they take the BOM's id as
            // `pid` and are sent with id "0".
            addProcessBomEntity.setPid(StringUtils.isEmpty(item.getPid()) ? processBom.getId() : item.getPid());
            addProcessBomEntity.setId(StringUtils.isEmpty(item.getMid()) ? "0" : item.getMid());
            // Cuts the trailing comma left by the loop. The list is never empty at this point,
            // thanks to the check above.
            addProcessBomEntity.setWids(sb.substring(0, sb.length() - 1));
            list.add(addProcessBomEntity);
        }

        // Same payload as a new BOM plus the BOM id. `outputMaterial` is non-null here because
        // `saveBom` checked it before delegating.
        HashMap<String, String> map = new HashMap<>(6);
        map.put("id", processBom.getId());
        map.put("mid", outputMaterial.getId());
        map.put("type", "0");
        map.put("isNegative", isNegative ? "1" : "0");
        map.put("wid", warehouseId);
        map.put("areaId", areaId);
        map.put("list", GsonUtils.toJson(list));
        ((NewBomContract.Model) mModel).editProcessBom(map)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean aBoolean) {
                        handleEditResult(aBoolean);
                    }

                    public void handleEditResult(Boolean aBoolean) {
                        // On success the screen closes, and both the BOM list and this BOM's
                        // detail are told to refresh via EventBus tags.
                        if (aBoolean) {
                            ToastUtils.show("修改加工BOM单成功");
                            rootView.killMyself();
                            EventBus.getDefault().post("", "PROCESS_BOM_LIST");
                            EventBus.getDefault().post(processBom.getId(), "PROCESS_BOM_DETAIL");
                        } else {
                            ToastUtils.show("修改加工BOM单失败");
                        }
                    }
                });
    }

    /**
     * 提交保存BOM
     * 参数mid为产出物料的id
     * wids为所选原材料物料的消耗顺序仓库id
     */

    public void saveBom(boolean isNegative, int newOrEdit) {
        // Checks run in order: output material, then default warehouse, then at least one
        // ingredient. `areaId` is not checked and may be null.
        if (outputMaterial == null) {
            rootView.showMessage("请选择产出物料");
            return;
        } else if (StringUtils.isEmpty(warehouseId)) {
            rootView.showMessage("请选择默认入库仓库");
            return;
        } else if (selectedMaterials.isEmpty()) {
            rootView.showMessage("请选择原料物料组成");
            return;
        }
        // Only `newOrEdit == 1` creates a new BOM; any other value goes to the edit path with the
        // same validation already done.
        if (newOrEdit != 1) {//修改BOM单
            submitEditBom(isNegative);
            return;
        }
        List<AddProcessBomEntity> list = new ArrayList<>();
        for (MateriaDetail item : selectedMaterials) {
            AddProcessBomEntity addProcessBomEntity = new AddProcessBomEntity();
            StringBuilder sb = new StringBuilder();
            if (item.getSortWarehouse() == null || item.getSortWarehouse().isEmpty()) {
                rootView.showMessage(String.format("%s物料没有选择仓库消耗顺序", item.getName()));
                return;
            }
            // All chosen warehouse ids are joined in order, with no fallback to stored `wids`; ids
            // 4 and 7 give "4,7" after trimming.
            for (WareHouseEntity itemSort : item.getSortWarehouse()) {
                sb.append(itemSort.getId()).append(",");
            }
            addProcessBomEntity.setMid(item.getId());
            addProcessBomEntity.setWids(sb.substring(0, sb.length() - 1));
            list.add(addProcessBomEntity);
        }

        HashMap<String, String> map = new HashMap<>(6);
        map.put("mid", outputMaterial.getId());
        map.put("type", "0");
        map.put("isNegative", isNegative ? "1" : "0");
        map.put("wid", warehouseId);
        map.put("areaId", areaId);
        map.put("list", GsonUtils.toJson(list));
        ((NewBomContract.Model) mModel).addProcessBom(map)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean aBoolean) {
                        handleSaveResult(aBoolean);
                    }

                    public void handleSaveResult(Boolean aBoolean) {
                        // On success the screen closes and only the BOM list is told to refresh.
                        if (aBoolean) {
                            ToastUtils.show("新建加工BOM单成功");
                            rootView.killMyself();
                            EventBus.getDefault().post("", "PROCESS_BOM_LIST");
                        } else {
                            ToastUtils.show("新建加工BOM单失败");
                        }
                    }
                });
    }

    /**
     * 打开仓库选择
     */
    public void onWarehouseClick(Context context, View view, int position) {
        // Only taps on the warehouse field react. The row index is saved before launching, so the
        // result can be matched back in `onEventWarehouse`.
        if (view.getId() == R.id.tv_warehouse) {
            sortPosition = position;
            Intent intent = new Intent(context, SortWarehouseActivity.class);
            List<WareHouseEntity> item = selectedMaterials.get(position).getSortWarehouse();
            if (item != null && !item.isEmpty()) {
                intent.putExtra("wareHouse", (Serializable) item);
            }
            rootView.launchActivity(intent);
        }
    }

    /**
     * 加载仓库仓位
     */
    public void loadWares(Context context) {
        // Warehouses are fetched once and cached in `wares`; later calls open the picker straight
        // away.
        if (wares.isEmpty()) {
            ((NewBomContract.Model) mModel).getWareList()
                    .compose(RxUtils.bindLoading(rootView))
                    .subscribe(new ErrorSubscriber<List<Ware>>(errorHandler) {
                        @Override
                        public void toNext(List<Ware> list) {
                            handleWares(list);
                        }

                        public void handleWares(List<Ware> list) {
                            wares.addAll(list);
                            showWarehousePicker(context);
                        }
                    });
        } else {
            showWarehousePicker(context);
        }

    }

    /**
     * 显示仓库选择弹窗
     */
    private void showWarehousePicker(Context context) {
        List<Ware> newWares = new ArrayList<>();
        if (wares != null && !wares.isEmpty()) {
            for (Ware item : wares) {
                // The owner string is split at its first comma. If the part after the comma is
                // "0", the part before is compared; otherwise the part after is compared. For
                // example, "12,0" yields "12" and "12,34" yields "34". With no comma the value
                // stays empty.
                String userAccountS = StringUtils.nullToEmpty(item.getOwner());
                String userAccount = "";
                if (userAccountS.contains(",")) {
                    int index = userAccountS.indexOf(",");
                    String codeString = userAccountS.substring(index + 1, userAccountS.length());
                    if (codeString.equals("0")) {//授权仓库的话筛选授权门店的仓库
                        userAccount = userAccountS.substring(0, index);
                    } else {
                        userAccount = codeString;
                    }
                }

                // Only warehouses whose derived value equals the current shop id are offered in
                // the picker.
                String shopId = ShopDataManager.getInstance().getShopId(rootView.getActivity());
                if (userAccount.equals(shopId)) {
                    newWares.add(item);
                }
            }
        }
        // `areas` runs parallel to `newWares`. A warehouse without areas gets a single blank
        // `Area` so the second picker column still has one entry.
        ArrayList<List<Area>> areas = new ArrayList<>();
        for (Ware item : newWares) {
            List<Area> areaItem = item.getArea();
            if (areaItem == null || areaItem.isEmpty()) {
                areaItem = new ArrayList<>();
                areaItem.add(new Area());
            }
            areas.add(areaItem);
        }
        // With no matching warehouse no dialog opens and no message is shown.
        if (newWares.isEmpty()) {
            return;
        }
        // The picker returns indexes into `newWares`, which is why that filtered list, not
        // `wares`, is passed on.
        PickerDialogs.showLinkedPicker(context, "请选择仓库", 0, 0, newWares, areas, (index1, index2) -> onWarehouseSelected(newWares, index1, index2));
    }

    private void onWarehouseSelected(List<Ware> options, int index1, int index2) {
        Ware warehouse = options.get(index1);
        warehouseId = warehouse.getId();
        List<Area> areas = warehouse.getArea();
        String warehouseName = StringUtils.nullToEmpty(warehouse.getName());
        // A warehouse with no areas shows its name only and leaves `areaId` as it was. The blank
        // placeholder added in `showWarehousePicker` makes `index2` 0 in that case.
        if (areas == null || areas.isEmpty() || areas.size() < index2) {
            rootView.setWarehouseName(warehouseName);
            return;
        }
        Area area = areas.get(index2);
        areaId = areas.get(index2).getId();
        String areaName = StringUtils.nullToEmpty(areas.get(index2).getAreaName());
        // An area with a null id adds nothing; otherwise the label reads like "Main-A1".
        rootView.setWarehouseName(warehouseName + (area.getId() == null ? "" : "-" + areaName));
    }

    /**
     * Seeds edit mode. The output material gets only its id, and the warehouse and area come from
     * the saved BOM.
     */
    public void setProcessBom(ProcessBomEntity item) {
        this.processBom = item;
        outputMaterial = new MateriaDetail();
        outputMaterial.setId(item.getMid());
        warehouseId = item.getWid();
        areaId = item.getAreaId();
        if (item.getList() == null || item.getList().isEmpty()) {
            return;
        }
        // Each detail row becomes a selected material. Its id is the material id, `mid` is the
        // detail-row id and `pid` is copied, all of which `submitEditBom` relies on.
        // `getWarehouse()` must not be null.
        for (ProcessBomDetail materialItem : item.getList()) {
            MateriaDetail materialNew = new MateriaDetail();
            materialNew.setId(materialItem.getMid());
            materialNew.setName(materialItem.getMaterial());
            materialNew.setPid(materialItem.getPid());
            materialNew.setMid(materialItem.getId());
            materialNew.setUnit(materialItem.getUnit());
            materialNew.setWids(materialItem.getWids());
            // Sort entries are built from warehouse names only, with no ids; `submitEditBom`
            // detects this and falls back to the stored `wids`.
            List<WareHouseEntity> wareHouseEntityList = new ArrayList<>();
            for (String warehouse : materialItem.getWarehouse()) {
                WareHouseEntity wareHouseEntity = new WareHouseEntity();
                wareHouseEntity.setName(warehouse);
                wareHouseEntityList.add(wareHouseEntity);
            }
            materialNew.setSortWarehouse(wareHouseEntityList);
            selectedMaterialMap.put(materialItem.getMid(), materialNew);
            selectedMaterials.add(materialNew);
        }
        rootView.setSelectedCount(String.valueOf(selectedMaterials.size()));
        materialAdapter.setNewData(selectedMaterials);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected and held references, so methods that use these fields must not run
        // after `onDestroy`.
        this.materialAdapter = null;
        this.materials = null;
        this.errorHandler = null;
        this.areaAdapter = null;
        this.areaBeans = null;
        this.listAdapter = null;
        this.wares = null;
        this.selectedMaterials = null;
        this.selectedMaterialMap = null;
        this.outputMaterial = null;
        this.warehouseId = null;
        this.areaId = null;
    }

    /**
     * Guard for callers that need an output material first; it shows the same prompt that
     * `saveBom` uses.
     */
    public boolean checkOutputMaterial() {
        if (outputMaterial == null) {
            rootView.showMessage("请选择产出物料");
            return false;
        }
        return true;
    }

    /**
     * Unlike `onAreaClick`, this leaves no entry selected at all.
     */
    public void clearAreaSelection() {
        for (AreaBean item : areaBeans) {
            if (item.isSelect()) {
                item.setSelect(false);
            }
        }
        areaAdapter.notifyDataSetChanged();
    }

}
