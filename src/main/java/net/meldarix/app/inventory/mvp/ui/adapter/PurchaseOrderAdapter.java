/*
 * Binds each purchase order to a list row showing its creation and audit times, applicant,
 * auditor, a colored status label and the order code. Times arrive as strings of seconds, are
 * scaled to milliseconds and formatted with TimeUtils; a zero or unparsable time shows "--". The
 * status string picks the label's color here and its text through StatusTextUtils.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusTextUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.utils.TimeUtils;

/**
 * 采购单 Adapter
 */
public class PurchaseOrderAdapter extends BaseQuickAdapter<PurchaseOrderListEntity.ListBean, BaseViewHolder> {

    public PurchaseOrderAdapter(List<PurchaseOrderListEntity.ListBean> dataList) {
        super(R.layout.item_purchase_order_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseOrderListEntity.ListBean item) {
        // Seconds become milliseconds, so "1600000000" becomes 1600000000000. A missing or
        // unreadable value parses to 0 and stays 0 after scaling, which selects the dash.
        long applicantTime = NumberUtils.toLongOrDefault(item.getCreateTime(), 0L) * 1000;
        if (applicantTime == 0) {
            helper.setText(R.id.tv_application_time, "--");
        } else {
            helper.setText(R.id.tv_application_time, TimeUtils.formatMillis(applicantTime));
        }
        long auditTime = NumberUtils.toLongOrDefault(item.getAuditTime(), 0L) * 1000;
        if (auditTime == 0) {
            helper.setText(R.id.tv_audit_status, "--");
        } else {
            helper.setText(R.id.tv_audit_status, TimeUtils.formatMillis(auditTime));
        }

        String applicant = item.getCreateUser();
        // Blank applicant and auditor names are shown as "--", so neither field is left empty.
        helper.setText(R.id.tv_applicant, StringUtils.isBlank((CharSequence) applicant) ? "--" : applicant);
        String operator = item.getAuditUser();
        helper.setText(R.id.tv_operator_type, StringUtils.isBlank((CharSequence) operator) ? "--" : operator);

        // Statuses 2 and 3 share one color, and 1 and 4 share another; any other value sets no
        // color, so the label keeps its current color.
        switch (item.getStatus()) {
            case "0":
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "1":
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_A5A5A5));
                break;
            case "2":
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_01B891));
                break;
            case "3":
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_01B891));
                break;
            case "4":
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_A5A5A5));
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_apply_state, StatusTextUtils.getStatusText(item.getStatus()));
        helper.setText(R.id.tv_apply_id, "采购单号：" + item.getCode());
    }

}
