/*
 * Binds process log rows: the produced target material with its warehouse and area, its quantity
 * in the chosen unit, total and per-unit cost, a nested list of consumed materials drawn by
 * ProcessBomLogMaterialAdapter, and an error reason. The count of target units worked out here is
 * passed to the nested adapter through setUnitCount and setUnitName, and that adapter divides by
 * it when binding. One expanded flag, shared by all rows, decides whether each nested list is
 * shown. It is read only during binding, so callers refresh the adapter after changing it.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.shandian.arms.utils.ArmsUtils;

public class ProcessBomLogAdapter extends BaseQuickAdapter<ProcessBomLogDetailEntity.ListBean,BaseViewHolder> {

    //展开标识
    private boolean expanded = true;

    public ProcessBomLogAdapter(@Nullable List<ProcessBomLogDetailEntity.ListBean> data) {
        super(R.layout.item_process_material_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomLogDetailEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProcessBomLogDetailEntity.ListBean listItem) {
        ProcessBomLogDetailEntity.ListBean.TargetBean target = listItem.getTarget();
        // When the target is null, nothing in the row is set in this bind.
        if(target==null)return;
        helper.setText(R.id.tv_material_name, target.getMName());
        helper.setText(R.id.tv_warehouse, target.getWName()+"/"+target.getAName());

        List<UnitBean> unit = target.getUnit();
        UnitBean targetUnit = null;
        UnitBean minUnit=null;
        // Finds the unit whose id matches the target's unit id, and the unit flagged as minimum;
        // if several units carry the flag, the last one wins.
        for (UnitBean unitBean : unit) {
            if(unitBean.getMuId().equals(target.getUnitId())){
                targetUnit=unitBean;
            }
            if("1".equals(unitBean.getIsMin())){
                minUnit=unitBean;
            }
        }

        // The quantity text is set only when both units are found; otherwise tv_produce_num is not
        // touched in this bind.
        if(minUnit!=null&&targetUnit!=null){
            /*在切换单位的地方一定要带上最小单位*/
            String unitNum = UnitUtils.formatQuantity(targetUnit, minUnit, target.getNum());
            helper.setText(R.id.tv_produce_num,unitNum);
        }

        // A single flag drives every row; setAllCollapsed changes it for all rows at once.
        if(expanded){
            // setGone with false removes the nested list, so a true flag hides the list and shows
            // the up icon.
            helper.setBackgroundRes(R.id.iv_point, R.mipmap.ic_head_up);
            helper.setGone(R.id.recyclerView,false);
        }else{
            helper.setBackgroundRes(R.id.iv_point, R.mipmap.ic_head_down);
            helper.setGone(R.id.recyclerView,true);
        }
        helper.setText(R.id.tv_total_cost,NumberUtils.formatDecimal(target.getCost(),2) +"元");
        List<ProcessBomLogDetailEntity.ListBean.MaterialsBean> materials = listItem.getMaterials();

        if(materials!=null&&!materials.isEmpty()){
            helper.setText(R.id.tv_consume_num,listItem.getMaterials().size()+"种");
            String num = target.getNum();

            /*计算单位的倍数*/
            double numtemp = NumberUtils.parseDouble(num, 0.0);
            // Dividing the quantity by the chosen unit's value gives the count in that unit. For
            // example, num 12 with a unit value of 6 gives 2, and a cost of 30 then gives a unit
            // cost of 15.00.
            double minVtemp = targetUnit == null ? 0.0 : NumberUtils.parseDouble(targetUnit.getValue(), 0.0);
            // A zero or unparsable unit value, or a missing target unit, skips the unit cost and
            // the nested list. This avoids dividing by zero and keeps targetUnit non-null inside
            // the block.
            if (minVtemp != 0) {

            //目标产品倍数
            double TargetTimes = numtemp / minVtemp;

            //目标产品单位成本
            String cost1 = target.getCost();
            double v1 = NumberUtils.parseDouble(cost1, 0.0);
            double  unitCost= v1 / TargetTimes;

            helper.setText(R.id.tv_cost, NumberUtils.formatDecimal(unitCost,2)+"元");


            ProcessBomLogMaterialAdapter materialAdapter = new ProcessBomLogMaterialAdapter(listItem.getMaterials());
            // The nested adapter divides each material's amount and cost by this count to show
            // figures for one target unit.
            materialAdapter.setUnitCount(TargetTimes);
            materialAdapter.setUnitName(targetUnit.getName());
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            ArmsUtils.configRecyclerView(recyclerView,new LinearLayoutManager(mContext));
            recyclerView.setAdapter(materialAdapter);
            materialAdapter.notifyDataSetChanged();
            }
        }

        String status = listItem.getStatus();
        // Status "0" hides the reason view; any other status, including null, shows it.
        if(StringUtils.valueOf(status).equals("0")){
            helper.getView(R.id.tv_error_info).setVisibility(View.GONE);
            String reason = listItem.getReason();
            helper.setText(R.id.tv_error_info,StringUtils.valueOf(reason));

        }else{
            helper.getView(R.id.tv_error_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_error_info,StringUtils.valueOf(listItem.getReason()));
        }

    }

    /**
     * Returns the same flag that bindItem reads to hide the nested lists.
     */
    public boolean isAllCollapsed() {
        return expanded;
    }

    public void setAllCollapsed(boolean expanded) {
        this.expanded = expanded;
    }
}
