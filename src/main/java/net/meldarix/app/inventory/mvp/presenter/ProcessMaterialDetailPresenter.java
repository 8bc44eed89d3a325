/*
 * Loads one processing log by its log id and fills two lists. The first is a summary of key-value
 * rows giving the material count, the processing time and the operator. The second, bomItems,
 * holds the processed materials from the response. filterBoms narrows what the material adapter
 * shows by main or sub material name, and it restores bomItems when both names are empty.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class ProcessMaterialDetailPresenter extends
    BasePresenter<ProcessMaterialDetailContract.ProcessMaterialDetailModel, ProcessMaterialDetailContract.ProcessMaterialDetailView> {
    RxErrorHandler errorHandler;
    List<BaseKeyValue> infoItems;
    DialogKeyValueAdapter infoAdapter;
    ProcessBomLogAdapter materialAdapter;
    List<ProcessBomLogDetailEntity.ListBean> bomItems;

    public ProcessMaterialDetailPresenter(
        ProcessMaterialDetailContract.ProcessMaterialDetailModel model,
        ProcessMaterialDetailContract.ProcessMaterialDetailView view) {
        super(model, view);
    }

    public void getDetail(String logId) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("logId", logId);
        mModel.getProcessBomLogDetail(params)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<ProcessBomLogDetailEntity>(errorHandler) {
                @Override
                public void toNext(ProcessBomLogDetailEntity processBomLogDetailEntity) {
                    handleDetail(processBomLogDetailEntity);
                }

                public void handleDetail(ProcessBomLogDetailEntity entity) {
                    BaseKeyValue item = new BaseKeyValue();
                    item.setKey("加工物料：");
                    // A missing list counts as zero, so three materials show as "3种" and a null
                    // list as "0种".
                    item.setValue((entity.getList() == null ? 0 : entity.getList().size()) + "种");
                    infoItems.add(item);

                    item = new BaseKeyValue();
                    item.setKey("加工时间：");
                    // createTime is read as seconds, and 0L is the default passed for a value that
                    // cannot be parsed.
                    item.setValue(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(entity.getCreateTime(), 0L), ""));
                    infoItems.add(item);

                    item = new BaseKeyValue();
                    item.setKey("操作人：");
                    item.setValue(entity.getCreateUName());
                    infoItems.add(item);

                    // 指示列表刷新
                    infoAdapter.notifyDataSetChanged();

                    // 展示物料列表
                    if (entity.getList() != null && !entity.getList().isEmpty()) {
                        bomItems.addAll(entity.getList());
                        materialAdapter.notifyDataSetChanged();
                    }
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An entry is kept when its main material name equals material, or when any of its
     * sub-materials equals subMaterial. The equality is exact and case-sensitive, and an empty
     * name never matches. For example, material "A" with an empty subMaterial keeps only entries
     * whose target is named "A".
     */
    public void filterBoms(String material, String subMaterial) {
        if (StringUtils.isEmpty(material) &&
            StringUtils.isEmpty(subMaterial)) {
            // 全为空 重置列表
            materialAdapter.setNewData(bomItems);
        } else {
            // 指定了其中一个
            List<ProcessBomLogDetailEntity.ListBean> filterItems = new ArrayList<>();
            for (ProcessBomLogDetailEntity.ListBean bean : bomItems) {
                if (bean.getTarget().getMName().equals(material) &&
                    !StringUtils.isEmpty(material)) {
                    // 指定了主材料
                    filterItems.add(bean);
                    // A main-material match moves on to the next entry.
                    continue;
                }

                // 检查是否存在子材料
                for (ProcessBomLogDetailEntity.ListBean.MaterialsBean s : bean.getMaterials()) {
                    if (s.getMName().equals(subMaterial) &&
                        !StringUtils.isEmpty(subMaterial)) {
                        // Stop at the first match so an entry is added only once.
                        filterItems.add(bean);
                        break;
                    }
                }
            }

            // A new list is handed over so that bomItems stays complete for the reset branch.
            materialAdapter.setNewData(filterItems);
        }
    }
}
