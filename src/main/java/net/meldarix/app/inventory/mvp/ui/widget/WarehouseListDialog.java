/*
 * Shows a list of warehouses in a dialog where the user checks at most one Ware and confirms it.
 * The Builder's create inflates the layout, fills a RecyclerView with a DialogListAdapter preset
 * to the current choice, and wires up cancel, confirm and background taps. Confirm hands the
 * adapter's checked Ware to the OnSelectedListener. The adapter keeps the selection in the single
 * field checkedWare and recomputes every row's checked flag from it on each bind.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

public class WarehouseListDialog extends Dialog {

    public WarehouseListDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public interface OnSelectedListener {
        void onSelected(Ware data);
    }

    public static class Builder {
        private Context context;
        private TextView mTxvTitle;
        private RecyclerView mRecyclerView;
        private TextView txvCancle;
        private TextView txvEnsure;
        private OnSelectedListener mOnSelectedListener;

        public Builder(Context context,OnSelectedListener listener) {
            this.context = context;
           this.mOnSelectedListener = listener;
        }

        public WarehouseListDialog create(@NonNull String title, @NonNull List<Ware> dataList, Ware checkedData) {

            final WarehouseListDialog dialog = new WarehouseListDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_warehouse_list, null);
            mTxvTitle = layout.findViewById(R.id.txv_title);
            mTxvTitle.setText(title);
            // Passing a null listener still marks the title clickable, so a tap on it is consumed
            // by the title instead of going to its parents.
            mTxvTitle.setOnClickListener(null);
            mRecyclerView = layout.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            final DialogListAdapter adapter = new DialogListAdapter(dataList);
            adapter.setCheckedWare(checkedData);
            mRecyclerView.setAdapter(adapter);
            txvCancle = layout.findViewById(R.id.txv_cancel);
            txvCancle.setOnClickListener(v -> {
                dialog.dismiss();
            });
            txvEnsure = layout.findViewById(R.id.txv_commit);
            // The dialog closes only after a listener has received the choice. With a checked Ware
            // but no listener nothing happens, and with nothing checked a toast is shown and the
            // dialog stays open.
            txvEnsure.setOnClickListener(v -> {
                Ware selectedData = adapter.getCheckedWare();
                if (selectedData != null) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onSelected(selectedData);
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showShort("\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u4ed3\u5e93");
                }
            });
            // Taps on this container that are not taken by a row or a button dismiss the dialog
            // without reporting a choice.
            layout.findViewById(R.id.ll_dialog).setOnClickListener(v -> {
                dialog.dismiss();
            });

            Window window = dialog.getWindow();
            // Padding of 30 pixels on the left, top and right and 40 at the bottom insets the
            // content inside a full-width, content-height window.
            window.getDecorView().setPadding(30, 30, 30, 40);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
            this.mOnSelectedListener = onSelectedListener;
        }
    }



    public static class DialogListAdapter extends BaseQuickAdapter<Ware, BaseViewHolder> {

        private Ware checkedWare = null;

        public DialogListAdapter(@Nullable List<Ware> data) {
            super(R.layout.item_dialog_warehouse, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Ware item) {

              // In this adapter library setGone with true shows the view, so only the first row
              // shows its ll_title header and every other row hides it.
              if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.ll_title, true);
            } else {
                helper.setGone(R.id.ll_title, false);
            }
            ((TextView) helper.getView(R.id.tv_left_content)).setText(item.getName());
            // Tapping toggles the row: a checked row clears checkedWare, and an unchecked one
            // becomes checkedWare. The full rebind that follows then unchecks every other row. For
            // rows A and B with A checked, tapping B sets checkedWare to B, and the rebind finds
            // that A's id differs, so A is unchecked.
            helper.getView(R.id.ll_content).setOnClickListener(v -> {
                if (item.isChecked()) {
                    item.setChecked(false);
                    checkedWare=null;
                } else {
                    item.setChecked(true);
                    checkedWare = item;
                }
                notifyDataSetChanged();
            });
            // The checked flag is overwritten on every bind by comparing ids after
            // StringUtils.nullToEmpty. A preset Ware that is a different object still marks the
            // row with the same id.
            String itemId = StringUtils.nullToEmpty(item.getId());
            if(checkedWare!=null&&StringUtils.nullToEmpty(checkedWare.getId()).equals(itemId)){
                item.setChecked(true);
            }else{
                item.setChecked(false);
            }
            if (item.isChecked()) {
                helper.setImageResource(R.id.tv_right_content, R.drawable.icon_selected);
            } else {
                helper.setImageResource(R.id.tv_right_content, R.drawable.icon_unselected);
            }
        }

        public Ware getCheckedWare() {
            return checkedWare;
        }

        /**
         * Called by create before the adapter is attached. getCheckedWare returns this same object
         * until a row is tapped.
         */
        public void setCheckedWare(Ware checkedWare) {
            this.checkedWare = checkedWare;
        }
    }
}
