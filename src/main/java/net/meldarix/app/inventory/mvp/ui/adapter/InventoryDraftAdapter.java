/*
 * Binds locally saved draft operation records to swipeable rows and switches them between a browse
 * mode and a selection mode. In browse mode a tap opens DraftDetailActivity with the record and
 * the isInventory flag, and swiping reveals a delete menu. In edit mode swipe is off and a tap
 * flips the record's selected flag. Deleting calls OperationRecordStore under the "inventory" or
 * "shelf" key, chosen by isInventory, then drops the row from the shared list; setInventory should
 * run before rows are tapped so the key and the extra match.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.activity.DraftDetailActivity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class InventoryDraftAdapter extends BaseQuickAdapter<OperationRecord, BaseViewHolder> {


    /**
     * Read by convert on every bind; toggleEditMode flips it and rebinds all rows, so the
     * listeners and the radio/arrow icons follow it.
     */
    private boolean editMode = false;
    /**
     * Changed only by onSelectClick, one step per tap: +1 when a record becomes selected, -1 when
     * it is cleared.
     */
    private int selectedCount; // 已选择的数量
    /**
     * The same list is handed to the base adapter, so removing from it here changes the rows the
     * adapter shows.
     */
    private List<OperationRecord> draftList;
    private boolean isInventory = false;

    public InventoryDraftAdapter(List<OperationRecord> draftList) {
        super(R.layout.item_inventory, draftList);
        this.draftList = draftList;
        setNewData(draftList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationRecord item) {
        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipe_layout);
        // Listeners are replaced on every bind because a recycled row still holds the previous
        // mode's click handler.
        if (!editMode) {
            swipeItemLayout.setSwipeEnable(true);
            swipeItemLayout.setOnClickListener(v -> onItemClick(item, v));
        } else {
            swipeItemLayout.setSwipeEnable(false);
            swipeItemLayout.setOnClickListener(v -> onSelectClick(item, helper, v));
        }

        if (item.isSelected()) {
            item.setSelected(true);
            helper.setImageDrawable(R.id.iv_radio, mContext.getResources().getDrawable(R.drawable.ic_materiel_select));
        } else {
            item.setSelected(false);
            helper.setImageDrawable(R.id.iv_radio, mContext.getResources().getDrawable(R.drawable.ic_materiel_no));
        }

        // setGone shows the view when the flag is true: in edit mode the radio icon appears and
        // the arrow is hidden, and the reverse otherwise.
        helper.setGone(R.id.iv_radio, editMode);
        helper.setGone(R.id.iv_raw, !editMode);

        helper.setText(R.id.tv_record_number, "记录简称：" + item.getAbbreviation());
        // The operation time string is parsed to a long before formatting, with 0 when it cannot
        // be parsed.
        helper.setText(R.id.tv_operation_time, "操作时间：" + InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getOperationTime(), 0L), ""));
        helper.setText(R.id.tv_operation_people, "操作人：" + item.getOperator());

        helper.setOnClickListener(R.id.right_menu, v -> onDeleteClick(item, helper, v));
    }

    private void onItemClick(OperationRecord item, View view) {
        Intent intent = new Intent(mContext, DraftDetailActivity.class);
        intent.putExtra("inventoryDraft", item);
        intent.putExtra("isInventory",isInventory);
        ArmsUtils.startActivity(intent);
    }

    private void onSelectClick(OperationRecord item, BaseViewHolder helper, View v) {
        if (item.isSelected()) {
            item.setSelected(false);
            --selectedCount;
            helper.setImageDrawable(R.id.iv_radio, mContext.getResources().getDrawable(R.drawable.ic_materiel_no));
        } else {
            item.setSelected(true);
            ++selectedCount;
            helper.setImageDrawable(R.id.iv_radio, mContext.getResources().getDrawable(R.drawable.ic_materiel_select));
        }
        // Posted after every toggle so that a subscriber on the "inventory" tag can re-read the
        // selection.
        EventBus.getDefault().post("edit", "inventory");
    }

    private void onDeleteClick(OperationRecord item, BaseViewHolder helper, View v) {
        //删除已保存的该条数据
        if (isInventory){
            OperationRecordStore.getInstance(mContext).updateRecordAsync("inventory", "id", item.getId());
        }else {
            OperationRecordStore.getInstance(mContext).updateRecordAsync("shelf", "id", item.getId());
        }

        // The record is removed at the holder's current adapter position, not looked up by
        // identity.
        draftList.remove(helper.getAdapterPosition());
        notifyItemRemoved(helper.getAdapterPosition());
    }

    /**
     * 切换编辑模式
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void invertSelection() {
        // With no scheduler the subscription runs synchronously, so every flag is flipped before
        // dispose, the post and the rebind; with three records of which one is selected, two end
        // up selected.
        Observable.fromIterable(draftList).subscribe(InventoryDraftAdapter::toggleSelection).dispose();
        EventBus.getDefault().post("edit", "inventory");
        notifyDataSetChanged();
    }

    private static void toggleSelection(OperationRecord operationRecord) {
        operationRecord.setSelected(!operationRecord.isSelected());
    }

    public List<OperationRecord> getDraftList() {
        return draftList;
    }

    public void setInventory(boolean inventory) {
        isInventory = inventory;
    }
}
