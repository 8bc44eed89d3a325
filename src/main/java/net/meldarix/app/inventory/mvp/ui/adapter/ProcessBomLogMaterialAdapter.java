/*
 * Binds the consumed-material rows nested under a process log entry. Each row shows a 1-based
 * position, the material, the amount consumed in its own unit, and that amount and its cost scaled
 * to one unit of the produced target. The scaling inputs, unitCount and unitName, are set by the
 * parent adapter before this list is attached, and every bind reads them.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;

public class ProcessBomLogMaterialAdapter extends BaseQuickAdapter<ProcessBomLogDetailEntity.ListBean.MaterialsBean, BaseViewHolder> {
    /**
     * Number of target units produced; each per-unit figure below is divided by it.
     */
    private double unitCount=0;
    private String unitName="";

    public ProcessBomLogMaterialAdapter(@Nullable List<ProcessBomLogDetailEntity.ListBean.MaterialsBean> data) {
        super(R.layout.item_process_material_detail_child, data);
    }



    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitCount(double unitCount) {
        this.unitCount = unitCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomLogDetailEntity.ListBean.MaterialsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProcessBomLogDetailEntity.ListBean.MaterialsBean materialsBean) {
        String position = String.valueOf(helper.getAdapterPosition() + 1);
        helper.setText(R.id.tv_position, position);
        helper.setText(R.id.tv_material_name, materialsBean.getMName());
        List<UnitBean> unit = materialsBean.getUnit();
        UnitBean targetUnit = null;
        UnitBean minUnit=null;
        // Picks the unit whose id matches the material's unit id and the unit flagged as minimum;
        // the last match wins for each.
        for (UnitBean unitBean : unit) {
            if(unitBean.getMuId().equals(materialsBean.getUnitId())){
                targetUnit=unitBean;
            }
            if("1".equals(unitBean.getIsMin())){
                minUnit=unitBean;
            }
        }

        if(minUnit!=null&&targetUnit!=null){
            //------消耗物料-----
            double num = NumberUtils.parseDouble(materialsBean.getNum(), 0.0);
            double minV =NumberUtils.parseDouble( targetUnit.getValue(),0.0);
            // Converts the raw amount into the chosen unit. For example, num 8 with a unit value
            // of 4 gives 2, which is shown as "2.0" followed by the unit name.
            double v = num / minV;
            helper.setText(R.id.tv_consume, v+targetUnit.getName());

            //------成本数量-----
            String unitV = "1"+unitName+"="+NumberUtils.trimZeros(NumberUtils.round(v / unitCount))+targetUnit.getName();
            helper.setText(R.id.tv_cost_num, unitV);


            //------成本金额-----
            double v2 = NumberUtils.parseDouble(materialsBean.getCost(), 0.0) / unitCount;
            String unitCost="1"+unitName+"="+NumberUtils.trimZeros(NumberUtils.round(v2))+"元";
            helper.setText(R.id.tv_cost_money,unitCost);
        }else{
            helper.setText(R.id.tv_cost_num,"--");
            helper.setText(R.id.tv_cost_money,"--");
        }

        //------消耗金额-----
        String cost = materialsBean.getCost();
        String costMoney=NumberUtils.formatDecimal(cost,2)+"元";
        helper.setText(R.id.tv_consume_money,costMoney);


    }
}
