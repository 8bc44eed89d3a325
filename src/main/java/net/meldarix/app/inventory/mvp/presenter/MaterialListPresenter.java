/*
 * Drives a material-picking screen for stock counting. It pages material rows from the model into
 * materialAdapter, lets the user select rows into a second list shown by selectedAdapter, and then
 * either submits counted quantities or saves the selection as a template. Selection state lives in
 * three places that must stay in step: the select flag on each loaded row, selectedList, and
 * selectedMap. selectedMap is keyed by id plus areaId, so rows fetched again on later pages can be
 * marked as selected again. onItemAction records a row position that updateBatches later reuses,
 * and loadInventoryLog fills the selection from an earlier counting task.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.model.entity.InventorySubmit;
import net.meldarix.app.inventory.mvp.model.entity.MaterialTemplateAreaIdEntity;
import net.meldarix.app.inventory.mvp.model.entity.MaterialTemplateEntity;
import net.meldarix.app.inventory.mvp.ui.activity.AddMaterialSearchActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryMaterialStorageActivity;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.TemplateDialog;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * errorHandler, both adapters, router and materials are not assigned by the constructor, so they
 * must be set before the methods that use them run.
 */
public class MaterialListPresenter extends BasePresenter<MaterialListContract.Model, MaterialListContract.View> {
    RxErrorHandler errorHandler;
    MaterialListAdapter materialAdapter;
    MaterialDetailAdapter selectedAdapter;
    AppManager router;
    /**
     * Backing rows of materialAdapter: cleared on a reload and extended by each page that loads.
     */
    List<MateriaDetail> materials;
    /**
     * Next page number to request; it is reset to 1 on reload and advanced only after a page
     * arrives.
     */
    private int pageIndex = 1;
    //确认时显示（10）
    private int selectedCount = 0;
    /**
     * Selected rows in the order the selectedAdapter shows them; the same objects are also held in
     * selectedMap.
     */
    ArrayList<MateriaDetail> selectedList = new ArrayList<>();
    /**
     * Key is getId() concatenated with getAreaId(), so id "12" with areaId "3" gives "123".
     */
    HashMap<String, MateriaDetail> selectedMap = new HashMap<>();//避免重复添加
    /**
     * Last name typed into the template dialog, used to prefill the dialog the next time it opens.
     */
    String templateName = "";

    public MaterialListPresenter(MaterialListContract.Model model, MaterialListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * With reload true, paging and the confirm count start over and the list is replaced;
     * otherwise the next page of 20 rows is appended.
     */
    public void loadMaterials(String key, String classId, String warehourseId, String templateId, Boolean reload, String barcode) {
        //判断是否需要加载更多
        if (reload) {
            pageIndex = 1;
            selectedCount = 0;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("num", "20");
        params.put("type", "-1");
        params.put("name", StringUtils.valueOf(key));
        params.put("barCode", StringUtils.valueOf(barcode));
        params.put("cid", StringUtils.valueOf(classId));
        params.put("wid", StringUtils.valueOf(warehourseId));
        params.put("areaId", StringUtils.valueOf(templateId));
        // The refresh indicator is started and stopped only for reloads, so load-more requests do
        // not show it; the lifecycle binding ends the request with the view.
        mModel.getMaterialList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (reload) {
                            mRootView.startRefresh();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (reload) {
                            mRootView.stopRefresh();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber<MaterialListEntity>(errorHandler) {
                    @Override
                    public void toNext(MaterialListEntity data) {
                        // Because the page number advances only here, a failed request leaves
                        // pageIndex unchanged and the same page is asked for again.
                        pageIndex++;
                        if (reload) {
                            materials.clear();
                        }
                        //选中判断
                        if (!selectedList.isEmpty()) {
                            for (int i = 0; i < data.getList().size(); i++) {
                                if (selectedMap.get(data.getList().get(i).getId() + data.getList().get(i).getAreaId()) != null) {
                                    selectedCount++;
                                    data.getList().get(i).setSelect(true);
                                } else {
                                    data.getList().get(i).setSelect(false);
                                }
                            }
                        }
                        materials.addAll(data.getList());
                        //将选中的置顶
                        Collections.sort(materials, (detail, nextDetail) -> Boolean.compare(nextDetail.isSelect(), detail.isSelect()));
                        // The plain label is shown at zero; otherwise the count is added in
                        // full-width brackets, e.g. 3 gives "确定（3）".
                        mRootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
                        materialAdapter.setNewData(materials);
                        // Load-more is switched off once total is below the page number that was
                        // just advanced; with total "2", loading page 2 sets pageIndex to 3, and 2
                        // < 3 disables it.
                        if (Integer.parseInt(data.getTotal()) < pageIndex) {
                            materialAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles one loaded row in or out of the selection. Rows without units cannot be selected,
     * since the unit picker and submission both read units; for such a row only a message is
     * shown.
     */
    public void toggleSelection(int position) {
        if (materials.get(position).getUnit() == null || materials.get(position).getUnit().isEmpty()) {
            mRootView.showMessage("该物料没有单位");
            return;
        }
        // Deselect: every selectedList entry with the same id and areaId is dropped, along with
        // its selectedMap key.
        if (materials.get(position).isSelect()) {
            //不选
            selectedCount--;
            materials.get(position).setSelect(false);
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getId().equals(materials.get(position).getId()) && selectedList.get(i).getAreaId().equals(materials.get(position).getAreaId())) {
                    //这条物料已经添加过了
                    selectedList.remove(i);
                    selectedMap.remove(materials.get(position).getId() + materials.get(position).getAreaId());
                }
            }
        } else {
            //选择
            selectedCount++;
            materials.get(position).setSelect(true);
            // Select: the isNew check keeps a material already in selectedList, for example one
            // picked from an earlier page object, from being added twice.
            boolean isNew = true;
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getId().equals(materials.get(position).getId()) && selectedList.get(i).getAreaId().equals(materials.get(position).getAreaId())) {
                    //这条物料已经添加过了
                    isNew = false;
                }
            }
            if (isNew) {
                //不存在重复添加
                selectedMap.put(materials.get(position).getId() + materials.get(position).getAreaId(), materials.get(position));
                selectedList.add(materials.get(position));
            }
        }
        // Only the toggled row is redrawn in the material list, while the selected list is
        // replaced as a whole.
        mRootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
        materialAdapter.notifyItemChanged(position);
        selectedAdapter.setNewData(selectedList);
    }


    /**
     * Works only on rows already loaded. With no selection every row with units is picked;
     * otherwise each loaded row is inverted, and rows without units are never picked.
     */
    public void selectAll() {
        //全选
        if (selectedList.isEmpty()) {
            // Empty-selection branch: every loaded row that has units is added to the map, the
            // list and the flags.
            for (int i = 0; i < materials.size(); i++) {
                if (materials.get(i).getUnit() == null || materials.get(i).getUnit().isEmpty()) {
                    continue;
                }
                materials.get(i).setSelect(true);
                selectedMap.put(materials.get(i).getId() + materials.get(i).getAreaId(), materials.get(i));
                selectedList.add(materials.get(i));
            }
            // The count is taken from the list size here instead of being incremented per row.
            selectedCount = selectedList.size();
            mRootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
            materialAdapter.notifyDataSetChanged();
            selectedAdapter.setNewData(selectedList);
        } else {
            // Inversion branch: selected loaded rows are dropped from the map, unselected rows
            // with units are added, and selected rows that are not loaded stay selected.
            for (int i = 0; i < materials.size(); i++) {
                if (selectedMap.get(materials.get(i).getId() + materials.get(i).getAreaId()) != null) {
                    //不选
                    selectedCount--;
                    materials.get(i).setSelect(false);
                    selectedMap.remove(materials.get(i).getId() + materials.get(i).getAreaId());
                } else if (materials.get(i).getUnit() != null && !materials.get(i).getUnit().isEmpty()) {
                    selectedCount++;
                    selectedMap.put(materials.get(i).getId() + materials.get(i).getAreaId(), materials.get(i));
                    materials.get(i).setSelect(true);
                }
            }
            // selectedList is rebuilt from selectedMap, so its order follows HashMap iteration and
            // not the order of selection.
            selectedList.clear();
            for (Map.Entry<String, MateriaDetail> entry : selectedMap.entrySet()) {
                selectedList.add(entry.getValue());
            }
            mRootView.setConfirmText(selectedCount == 0 ? "确定" : String.format("确定（%s）", selectedCount));
            materialAdapter.notifyDataSetChanged();
            selectedAdapter.setNewData(selectedList);
        }
    }


    /**
     * Returns false and shows a message when nothing is selected; otherwise it pushes selectedList
     * to selectedAdapter again and returns true.
     */
    public Boolean validateSelection() {
        if (selectedList.size() == 0) {
            mRootView.showMessage("请选择物料");
            return false;
        }
        selectedAdapter.setNewData(selectedList);
        return true;
    }


    /**
     * Index into selectedList of the row last handled by onItemAction; updateBatches writes to
     * this row.
     */
    private int position;

    /**
     * position indexes selectedList, not materials. The unit icon opens a unit picker; any other
     * view id opens the storage screen for the row's batches.
     */
    public void onItemAction(int position, Context context, int viewId) {
        this.position = position;
        MateriaDetail mateia = selectedList.get(position);
        if (viewId == R.id.iv_unit) {//单位点击
            List<UnitBean> units = mateia.getUnit();
            List<String> unitNames = UnitUtils.getUnitNames(units);
            UnitBean curSelectedUnit = mateia.getSelectedUnit();
            // The picker opens on the unit whose muId matches the current one; it falls back to
            // index 0 when no unit is set or none matches.
            int selectedIndex = 0;
            if (curSelectedUnit != null) {
                String oldUnitId = StringUtils.valueOf(curSelectedUnit.getMuId());
                for (int i = 0; i < units.size(); i++) {
                    if (oldUnitId.equals(units.get(i).getMuId())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            // The keyboard is hidden first so it does not cover the picker.
            mRootView.hideSoftInput();
            SinglePicker.showSingle(context, "单位切换", selectedIndex, unitNames, whichItemSelected -> {
                updateSelectedUnit(units, mateia, position, whichItemSelected);
            });

        } else {
            //库存设置
            Intent intent = new Intent(context, InventoryMaterialStorageActivity.class);
            intent.putExtra("mid", mateia.getId());
            intent.putExtra("wid", mateia.getWid());
            intent.putExtra("areaId", mateia.getAreaId());
            intent.putExtra("materialName", mateia.getName());
            if (mateia.getMateriaListBatch() != null && !mateia.getMateriaListBatch().isEmpty()) {
                intent.putExtra("materialBatch", mateia.getMateriaListBatch());
            }
            intent.putExtra("selectUnit", mateia.getSelectedUnit());
            // The cast means the unit list's runtime class must implement Serializable, or a
            // ClassCastException is thrown here.
            intent.putExtra("unitUnit", (Serializable) mateia.getUnit());
            mRootView.launchActivity(intent);
        }
    }

    /**
     * index comes from the picker and refers to the same units list the picker names were built
     * from.
     */
    private void updateSelectedUnit(List<UnitBean> units, MateriaDetail mateia, int position, int index) {
        mateia.setSelectedUnit(units.get(index));
        selectedAdapter.notifyItemChanged(position);
    }


    /**
     * Applies batches returned from the storage screen to the row recorded by the last
     * onItemAction, so that call must come first and the row must still be at that index.
     */
    public void updateBatches(ArrayList<MateriaBatch> batches) {
        selectedList.get(position).setMateriaListBatch(batches);
        selectedAdapter.notifyItemChanged(position);
    }

    /**
     * Returns the presenter's own list, so changes made by callers change the selection itself.
     */
    public List<MateriaDetail> getSelectedList() {
        return selectedList;
    }

    /* 确定盘点 */
    public void submitInventory(Boolean updateZero) {
        if (selectedList.isEmpty()) {
            mRootView.showMessage("请您先添加物料");
            return;
        }
        List<InventorySubmit> params = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            //判断是否为0
            if (selectedList.get(i).getTotalNumber().compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            List<MateriaBatch> batchList = selectedList.get(i).getMateriaListBatch();
            if (batchList != null && !batchList.isEmpty()) {
                //多批次
                for (int j = 0; j < batchList.size(); j++) {
                    InventorySubmit submit = new InventorySubmit();
                    MateriaBatch batch = batchList.get(j);
                    //这里要把批次号传给后台
                    submit.batchId = batch.getBatchId();
                    submit.surplus = StringUtils.valueOf(batch.getTotalNumber().toString());
                    submit.areaId = selectedList.get(i).getAreaId();
                    submit.wid = selectedList.get(i).getWid();
                    submit.itemId = selectedList.get(i).getId();
                    // Every submitted row needs a selected unit; a null one throws here.
                    submit.unitId = selectedList.get(i).getSelectedUnit().getMuId();
                    params.add(submit);
                }
            } else {
                //单批次
                InventorySubmit submit = new InventorySubmit();
                submit.batchId = "0";
                submit.surplus = selectedList.get(i).getTotalNumber().toString();
                submit.areaId = selectedList.get(i).getAreaId();
                submit.wid = selectedList.get(i).getWid();
                submit.itemId = selectedList.get(i).getId();
                submit.unitId = selectedList.get(i).getSelectedUnit().getMuId();
                params.add(submit);
            }
        }
        // Reached when every selected row totals zero, so no request is sent.
        if (params.isEmpty()) {
            mRootView.showMessage("请输入正确的盘库数量");
            return;
        }
        String data = GsonUtils.toJson(params);
        HashMap<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("isUpdateZero", updateZero ? "1" : "0");
        mModel.submitInventory(map).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<String>(errorHandler) {
            @Override
            public void toNext(String data) {
                // A non-empty reply keeps the loading view up, closes the search screen and posts
                // the reply under "CHECK_INVENTORY_TASK"; the "fail" event below can later hide
                // the loading view.
                if (!StringUtils.isEmpty(data)) {
                    ToastUtils.showShort("请求成功，请等待请求结果");
                    mRootView.showLoading();
                    router.killActivity(AddMaterialSearchActivity.class);
                    EventBus.getDefault().post(data, "CHECK_INVENTORY_TASK");
                } else {
                    mRootView.hideLoading();
                    ToastUtils.showShort("盘库失败");
                }
            }
        });
    }

    /**
     * Handles boolean events posted under the "fail" tag on the main thread: true shows the
     * loading view and false hides it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "fail")
    public void onEventMainThread(boolean accept) {
        if (accept) {//show
            mRootView.showLoading();
        } else {//hide
            mRootView.hideLoading();
        }
    }

    /**
     * The dialog last built by showTemplateDialog; both dismiss and save close this instance.
     */
    private TemplateDialog templateDialog;

    /**
     * Needs a non-empty selection. The left button closes the dialog; the right button saves,
     * using the ids, type and flag captured here.
     */
    public void showTemplateDialog(Context mContext, String title, String wid, int type, String tid, String aids, boolean isUpdateZero) {
        if (selectedList.isEmpty()) {
            mRootView.showMessage("请您先添加物料");
            return;
        }
        TemplateDialog.Builder builder = new TemplateDialog.Builder(mContext);
        builder.setLeftOnClick(view -> dismissTemplateDialog(view));
        builder.setRightOnClick(view -> saveTemplate(builder, tid, wid, aids, isUpdateZero, type, view));
        templateDialog = builder.create(title, templateName);
        templateDialog.show();
    }


    private void dismissTemplateDialog(View view) {
        if (templateDialog != null) templateDialog.dismiss();
    }

    /**
     * The typed name is stored before the blank check, so a rejected name still prefills the next
     * dialog, and the dialog stays open.
     */
    private void saveTemplate(TemplateDialog.Builder builder, String tid, String wid, String aids, boolean isUpdateZero, int type, View view) {
        String templateName = builder.getContent();
        this.templateName = templateName;
        if (StringUtils.isBlank(templateName)) {
            mRootView.showMessage("模板名称不能为空");
            return;
        }
        if (templateDialog != null) templateDialog.dismiss();
        // A template stores only mid and aid pairs, one per selected row, with no quantities or
        // units.
        List<MaterialTemplateEntity> templateEntityList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            MaterialTemplateEntity entity = new MaterialTemplateEntity();
            entity.setMid(selectedList.get(i).getId());
            entity.setAid(selectedList.get(i).getAreaId());
            templateEntityList.add(entity);
        }
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        // Sending tid as "id" makes the request refer to that existing template.
        if (!StringUtils.isEmpty(tid)) {
            //覆盖传 tid 字段
            params.put("id", tid);
        }
        // "-" is sent when no user info is cached.
        params.put("userName", userInfo != null ? userInfo.getUserName() : "-");//放点东西吧
        params.put("name", templateName);
        params.put("wid", StringUtils.valueOf(wid));
        params.put("aids", StringUtils.valueOf(aids));
        params.put("c1", "");
        params.put("c2", "");
        params.put("isUpdateZero", isUpdateZero ? "1" : "0");
        params.put("items", GsonUtils.toJson(templateEntityList));

        // type 0 adds a new template; any other value overwrites. Both success paths close this
        // screen and the search screen, then post 1 under "MATERIAL_INVENTORY".
        if (type == 0) {
            //保存
            mModel.addTemplate(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<String>(errorHandler) {
                @Override
                public void toNext(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        ToastUtils.showShort("保存成功");
                        mRootView.killMyself();
                        router.killActivity(AddMaterialSearchActivity.class);
                        EventBus.getDefault().post(1, "MATERIAL_INVENTORY");
                    } else {
                        ToastUtils.showShort("保存失败");
                    }
                }
            });
        } else {
            //覆盖
            mModel.overwriteTemplate(params).compose(RxUtils.bindLoading(mRootView)).subscribe(new ErrorSubscriber<String>(errorHandler) {
                @Override
                public void toNext(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        ToastUtils.showShort("覆盖成功");
                        mRootView.killMyself();
                        router.killActivity(AddMaterialSearchActivity.class);
                        EventBus.getDefault().post(1, "MATERIAL_INVENTORY");
                    } else {
                        ToastUtils.showShort("覆盖失败");
                    }
                }
            });

        }
    }


    /**
     * Chains two requests: the task log first, then material details for the log's mid and aid
     * pairs. Loading is shown when the first request starts and hidden when the second ends, or on
     * an error or empty content.
     */
    public void loadInventoryLog(String taskId) {
        Map<String, String> data = new HashMap<>();
        data.put("id", taskId);
        mModel.getInventoryLog(data).compose(RxUtils.bindSchedulers(mRootView)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading(disposable);
            }
        }).subscribe(new ErrorSubscriber<InventoryLogEntity>(errorHandler) {
            @Override
            public void toNext(InventoryLogEntity data) {
                if (data.getContent() != null && data.getContent().getItems() != null) {
                    String isUpdate = data.getContent().getIsUpdateZero();
                    // Only "1" means true; null or any other value means false.
                    boolean updateZero = "1".equals(isUpdate);
                    mRootView.setUpdateZero(updateZero);
                    List<MaterialTemplateAreaIdEntity> entitys = new ArrayList<>();
                    for (int i = 0; i < data.getContent().getItems().size(); i++) {
                        MaterialTemplateAreaIdEntity entity = new MaterialTemplateAreaIdEntity();
                        // Log items are cast to ItemsBean to read aid and mid; an item of another
                        // type throws ClassCastException.
                        entity.setAid(((ItemsBean) data.getContent().getItems().get(i)).getAid());
                        entity.setMid(((ItemsBean) data.getContent().getItems().get(i)).getMid());
                        entitys.add(entity);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("param", GsonUtils.toJson(entitys));
                    mModel.getTemplateMaterials(params).compose(RxUtils.bindSchedulers(mRootView)).doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideLoading();
                        }
                    }).subscribe(new ErrorSubscriber<List<MateriaDetail>>(errorHandler) {
                        @Override
                        public void toNext(List<MateriaDetail> data) {
                            // Fetched rows are added to selectedList and indexed in selectedMap,
                            // so pages later loaded by loadMaterials show them as selected.
                            selectedList.addAll(data);
                            for (int i = 0; i < data.size(); i++) {
                                selectedMap.put(data.get(i).getId() + data.get(i).getAreaId(), data.get(i));
                            }
                            selectedAdapter.setNewData(selectedList);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
                } else {
                    //分段网络请求累
                    mRootView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.hideLoading();
            }
        });


    }

    /**
     * The disposable is ignored; it exists only to fit the doOnSubscribe consumer.
     */
    private void showLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideLoading() {
        mRootView.hideLoading();
    }

}
