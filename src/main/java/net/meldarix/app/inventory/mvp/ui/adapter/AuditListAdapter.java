/*
 * Renders audit-list rows into item_audit_list. UserInfoCache resolves the auditor's name and
 * ShopDataManager's shop map resolves the warehouse name. Two adapter flags, selectMode and
 * priceVisible, decide which parts of each row are shown. Their setters only store the value, so
 * rows already on screen change only when they are bound again. Taps on row sections are
 * registered as child clicks for whoever listens on the adapter.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.UserInfoCache;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

public class AuditListAdapter extends BaseQuickAdapter<AuditListEntity.ListBean, BaseViewHolder> {

    /**
     * When true, the divider and the distribution price block appear in each row; off by default.
     */
    private boolean priceVisible = false;
    /**
     * When true, rows show the selection icon and hide ll_item_three.
     */
    private boolean selectMode;

    public AuditListAdapter(List<AuditListEntity.ListBean> data) {
        super(R.layout.item_audit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditListEntity.ListBean item) {
        bindAuditItem(helper, item);
    }

    protected void bindAuditItem(BaseViewHolder helper, AuditListEntity.ListBean item) {
        helper.setText(R.id.tv_apply_id, String.format("申请单号：%s", item.getCode()));
        // Audit status must be non-null for the switch; codes outside "1" to "4" leave
        // tv_apply_state as the recycled holder had it.
        switch (item.getAuditStatus()) {
            case "1":
                helper.setText(R.id.tv_apply_state, "审核中");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_FFB118));
                break;
            case "2":
                helper.setText(R.id.tv_apply_state, "已取消");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_A5A5A5));
                break;
            case "3":
                helper.setText(R.id.tv_apply_state, "审核未通过");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_F14851));
                break;
            case "4":
                helper.setText(R.id.tv_apply_state, "审核通过");
                helper.setTextColor(R.id.tv_apply_state, mContext.getResources().getColor(R.color.color_01B891));
                break;
        }
        // setGone shows the view when the flag is true and makes it GONE otherwise, so iv_selected
        // follows select mode and ll_item_three follows its opposite.
        helper.setGone(R.id.iv_selected, selectMode);
        helper.setGone(R.id.view_line, priceVisible);
        helper.setGone(R.id.ll_price, priceVisible);//分销价
        helper.setGone(R.id.ll_item_three, !selectMode);

        // These ids are reported through the adapter's item-child click listener, so a caller can
        // tell the price block, the code header and each of the four sections apart.
        helper.addOnClickListener(R.id.ll_price);
        helper.addOnClickListener(R.id.rl_apply_id);
        helper.addOnClickListener(R.id.ll_item_one);
        helper.addOnClickListener(R.id.ll_item_two);
        helper.addOnClickListener(R.id.ll_item_three);
        helper.addOnClickListener(R.id.ll_item_four);
        // Selection is stored on the item, so it survives recycling. Each bind sets both the icon
        // and the row background, so no highlight carries over from a previous row.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.iv_selected, R.drawable.ic_materiel_select);
            helper.setBackgroundColor(R.id.item_audit, mContext.getResources().getColor(R.color.color_F8F8F8));
        } else {
            helper.setBackgroundRes(R.id.iv_selected, R.drawable.ic_materiel_no);
            helper.setBackgroundColor(R.id.item_audit, mContext.getResources().getColor(R.color.white));
        }
        //申请类型
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_operator_type, "入货申请");
        }
        if ("2".equals(item.getType())) {
            helper.setText(R.id.tv_operator_type, "出货申请");
        }
        // Unlike the apply list, tv_audit_status here shows the dispatch status text.
        helper.setText(R.id.tv_audit_status, StatusCodes.deliveryCodeToText(item.getDispatchStatus()));
        helper.setText(R.id.tv_applicant, item.getCreateName());
        helper.setText(R.id.tv_application_time, InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getCreateTime(), 0L), ""));
        // When auditUid is null or empty, tv_audit shows "--". A uid the cache cannot
        // resolve shows "--".
        if (item.getAuditUid() != null && !item.getAuditUid().isEmpty()) {
            UserInfoEntity auditUser = UserInfoCache.getInstance(mContext).getUserById(item.getAuditUid());
            if (auditUser != null) {
                helper.setText(R.id.tv_audit, auditUser.getUserName());
            } else {
                helper.setText(R.id.tv_audit, "--");
            }
        } else {
            helper.setText(R.id.tv_audit, "--");
        }
        // Only the exact string "0" shows "--"; any other value, including one that cannot be
        // parsed, is formatted with 0 as the parse fallback.
        if ("0".equals(item.getAuditTime())) {
            helper.setText(R.id.tv_audit_time, "--");
        } else {
            helper.setText(R.id.tv_audit_time, InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getAuditTime(), 0L), ""));
        }
        //仓库需要特殊处理下
        helper.setText(R.id.tv_warehouse, "--");
        // tv_warehouse is preset to "--" just above, so a null shop map, an unknown shopId or a
        // missing ShopInfo still replaces the previous row's name.
        Map<String, ShopInfo> shops = ShopDataManager.getInstance().getShopMap();
        if (shops != null) {
            ShopInfo shopInfo = shops.get(item.getShopId());
            if (shopInfo != null) {
                helper.setText(R.id.tv_warehouse, shopInfo.getName());
            }
        }
        // A null or empty price shows the custom-price label instead of a figure.
        helper.setText(R.id.tv_distribution, TextUtils.isEmpty(item.getPrice()) ? "自定义价格" : item.getPrice());
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setPriceVisible(boolean visible){
        this.priceVisible = visible;
    }
}
