/*
 * Renders apply-list rows into item_apply_list. convert passes every bound row to bindApplyItem.
 * That method writes the request code, maps the dispatch status code to a label and color, and
 * maps the type code to an inbound or outbound label. It then fills the audit status, applicant,
 * creation time and warehouse. The adapter holds no state of its own.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;

/**
 * 申请列表适配器
 */
public class ApplyListAdapter extends BaseQuickAdapter<ApplyListEntity.ListBean, BaseViewHolder> {

    public ApplyListAdapter(List<ApplyListEntity.ListBean> data) {
        super(R.layout.item_apply_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyListEntity.ListBean item) {
        bindApplyItem(helper, item);
    }

    /**
     * 绑定出货和入货申请
     */
    protected void bindApplyItem(BaseViewHolder helper, ApplyListEntity.ListBean item) {
        helper.setText(R.id.tv_apply_id, String.format("申请单号：%s", item.getCode()));
        // getDispatchStatus must be non-null, because a switch on a null String throws
        // NullPointerException. Codes other than "1" to "8" match no case and leave tv_apply_state
        // with the text and color the recycled holder already had.
        switch (item.getDispatchStatus()) {
            case "1":
                helper.setText(R.id.tv_apply_state, "未调度");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "2":
                helper.setText(R.id.tv_apply_state, "配货中");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "3":
                helper.setText(R.id.tv_apply_state, "未出货");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            // Only "4" uses the color_A5A5A5 resource and only "6" uses color_01B891; every other
            // matched code uses color_FFB118.
            case "4":
                helper.setText(R.id.tv_apply_state, "全部取消");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_A5A5A5));
                break;
            case "5":
                helper.setText(R.id.tv_apply_state, "待入货");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "6":
                helper.setText(R.id.tv_apply_state, "已完成");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_01B891));
                break;
            case "7":
                helper.setText(R.id.tv_apply_state, "已完成（异常）");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "8":
                helper.setText(R.id.tv_apply_state, "配货完成");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
        }
        // The type is compared with "1".equals, so a null type is tolerated; any value besides "1"
        // or "2" leaves tv_operator_type as it was.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_operator_type, "入货申请");
        }
        if ("2".equals(item.getType())) {
            helper.setText(R.id.tv_operator_type, "出货申请");
        }
        // This column shows audit status through StatusCodes, while tv_apply_state above shows
        // dispatch status.
        helper.setText(R.id.tv_audit_status, StatusCodes.auditCodeToText(item.getAuditStatus()));
        helper.setText(R.id.tv_applicant, item.getCreateName());
        // createTime is parsed as a long with 0 as the fallback argument and is formatted by
        // formatTimestampSeconds with an empty second argument.
        helper.setText(R.id.tv_application_time, InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getCreateTime(), 0L), ""));
        helper.setText(R.id.tv_warehouse, item.getWName());
    }
}
