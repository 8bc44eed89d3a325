/*
 * Shows a centered dialog that lists key-value options and lets the user pick at most one and
 * confirm it. Builder.create inflates the layout and hands the list to DialogListAdapter, with an
 * optional preselected entry. It also wires the cancel, confirm and backdrop taps. The adapter
 * holds the current choice in checkedWare, and each bind recomputes a row's check mark from that
 * choice. On confirm, the choice goes to OnSelectedListener.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

public class SingleListDialog extends Dialog {
    public SingleListDialog(Context context) {
        // Every instance uses the app's custom_dialog theme.
        super(context, R.style.custom_dialog);
    }

    /**
     * adapter
     */
    public static class DialogListAdapter extends BaseQuickAdapter<BaseKeyValue, BaseViewHolder> {

        /**
         * The one chosen entry, or null when nothing is chosen. Row check marks are derived from
         * it on each bind.
         */
        private BaseKeyValue checkedWare = null;

        public DialogListAdapter(@Nullable List<BaseKeyValue> info) {
            super(R.layout.item_dialog_warehouse, info);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseKeyValue item) {
            helper.getAdapterPosition();
            ((TextView) helper.getView(R.id.tv_left_content)).setText(item.getValue());
            // Clicking an unchecked row makes it the choice, and clicking the checked row clears
            // the choice. notifyDataSetChanged rebinds every row, so the previous choice loses its
            // mark.
            helper.getView(R.id.ll_content).setOnClickListener(v -> {
                if (item.isChecked()) {
                    item.setChecked(false);
                    checkedWare = null;
                } else {
                    item.setChecked(true);
                    checkedWare = item;
                }
                notifyDataSetChanged();
            });

            // Keys are compared as strings, so the choice can be a different object from the list
            // items if the keys match. For example, if checkedWare has key 5 and the rows have
            // keys 3, 5 and 7, only the key-5 row is checked and the others are reset.
            String key = StringUtils.valueOf(item.getKey());
            if (null != checkedWare && StringUtils.valueOf(checkedWare.getKey()).equals(key)) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }

            // check mark on the right side of the row
            if (item.isChecked()) {
                helper.setImageResource(R.id.tv_right_content, R.drawable.ic_materiel_select);
            } else {
                helper.setImageResource(R.id.tv_right_content, R.drawable.ic_materiel_no);
            }
        }

        public BaseKeyValue getCheckedWare() {
            return checkedWare;
        }

        /**
         * Called before the adapter is attached, to preselect a row. Null leaves every row
         * unchecked.
         */
        public void setCheckedWare(BaseKeyValue checkedWare) {
            this.checkedWare = checkedWare;
        }
    }


    public interface OnSelectedListener {
        /**
         * 回调，返回选中项
         *
         * @param baseKeyValue
         */
        void onSelected(BaseKeyValue baseKeyValue);
    }


    public static class Builder {
        private Context context;
        private OnSelectedListener mOnSelectedListener;
        private TextView mTxvTitle;
        private TextView txvCancle;
        private TextView txvEnsure;
        private RecyclerView mRecyclerView;

        public Builder(Context context, OnSelectedListener onSelectedListener) {
            this.context = context;
            mOnSelectedListener = onSelectedListener;
        }


        /**
         * currenBaseKeyValue may be null; otherwise the row with its key starts checked. Each call
         * builds a new dialog and overwrites this builder's view fields.
         */
        public SingleListDialog create(@NonNull String title, @NonNull List<BaseKeyValue> list, BaseKeyValue currenBaseKeyValue) {
            final SingleListDialog dialog = new SingleListDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_single_list, null);
            mTxvTitle = layout.findViewById(R.id.txv_title);
            mTxvTitle.setText(title);
            mTxvTitle.setOnClickListener(null);
            mRecyclerView = layout.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            DialogListAdapter dialogListAdapter = new DialogListAdapter(list);
            dialogListAdapter.setCheckedWare(currenBaseKeyValue);
            mRecyclerView.setAdapter(dialogListAdapter);

            txvCancle = layout.findViewById(R.id.txv_cancel);
            txvCancle.setOnClickListener(v -> dialog.dismiss());
            txvEnsure = layout.findViewById(R.id.txv_commit);
            // Reads the adapter's choice at click time. With a choice and a listener, it reports
            // the choice and dismisses. With no listener the dialog stays open, and with no choice
            // it shows a toast and stays open.
            txvEnsure.setOnClickListener(v -> {
                BaseKeyValue baseKeyValue = dialogListAdapter.getCheckedWare();
                if (null != baseKeyValue) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onSelected(baseKeyValue);
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast("\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u9009\u9879");
                }
            });

            // A tap on the ll_dialog view closes the dialog without reporting a choice.
            layout.findViewById(R.id.ll_dialog).setOnClickListener(v -> {
                dialog.dismiss();
            });


            Window dialogWindow = dialog.getWindow();
            int padding30 = 30;
            int paddingBottom40 = 40;
            // setPadding takes pixels, so these margins do not scale with screen density.
            dialogWindow.getDecorView().setPadding(padding30, padding30, padding30, paddingBottom40);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            //默认显示位置
            dialogWindow.setGravity(Gravity.CENTER);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * The confirm handler reads this field when clicked, so replacing the listener also
         * affects dialogs already created.
         */
        public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
            mOnSelectedListener = onSelectedListener;
        }
    }


}
