/*
 * Shows a dialog that lists incoming-goods errors in two tabs, goods errors and material errors,
 * both served by one IncomingErrorAdapter. create() builds the list showing the goods errors,
 * installs an empty view, and wires each tab header to recolor its indicator and label, set the
 * adapter mode and swap in its list. The error lists can be replaced through the builder.
 * setGoodsError uses the adapter, so it needs create() to have run first.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingErrorAdapter;

public class ErrorIncomingListDialog extends Dialog {
    public ErrorIncomingListDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private ImageView mBtnEnsure;
        private RecyclerView mRecyclerView;
        /**
         * Both lists start empty rather than null, so the adapter and tab clicks always get a list
         * even if no setter was called.
         */
        private List<IncomingGoodsEntity.ErrorBean> goodsError = new ArrayList<>();
        private List<IncomingGoodsEntity.ErrorBean> materialError = new ArrayList<>();
        /**
         * Created in create() and used by both setters, which is why they depend on create()
         * having run.
         */
        IncomingErrorAdapter dialogListAdapter;


        private TextView mTxvTitle;

        public Builder(Context context) {
            this.context = context;
        }

        public List<IncomingGoodsEntity.ErrorBean> getGoodsError() {
            return goodsError;
        }

        public void setGoodsError(List<IncomingGoodsEntity.ErrorBean> goodsError) {
            this.goodsError = goodsError;
            // Pushes the new goods list into the adapter at once, whichever tab is currently
            // selected.
            dialogListAdapter.setNewData(this.goodsError);
        }

        public List<IncomingGoodsEntity.ErrorBean> getMaterialError() {
            return materialError;
        }

        public void setMaterialError(List<IncomingGoodsEntity.ErrorBean> materialError) {
            this.materialError = materialError;
            // Only stores the list and refreshes whatever data the adapter already holds. The new
            // material list appears when the material tab is clicked, because that click reads
            // this field at that moment.
            dialogListAdapter.notifyDataSetChanged();
        }

        public ErrorIncomingListDialog create(@NonNull String title) {
            // instantiate the dialog with the custom Theme
            final ErrorIncomingListDialog dialog = new ErrorIncomingListDialog(context);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_error_incoming, null);

            mTxvTitle = layout.findViewById(R.id.txv_title);
            mTxvTitle.setText(title);

            mRecyclerView = layout.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // The adapter starts on goodsError, the default goods tab.
            dialogListAdapter = new IncomingErrorAdapter(goodsError);
            mRecyclerView.setAdapter(dialogListAdapter);
            // Inflated with the RecyclerView as parent for layout params but not attached. It is
            // given a white background and its own message text, then handed to the adapter
            // through setEmptyView.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, mRecyclerView, false);
            LinearLayout mNoGoodsDataLinearLayout;
            TextView mTxvNoDataInfo;
            mNoGoodsDataLinearLayout = (LinearLayout) emptyView.findViewById(R.id.no_goods_data);
            mTxvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
            mNoGoodsDataLinearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            mTxvNoDataInfo.setText("\u65e0\u6761\u76ee\u5466");
            dialogListAdapter.setEmptyView(emptyView);


            View goodsIndicator = layout.findViewById(R.id.view_goods);
            TextView tv_goods_list = layout.findViewById(R.id.tv_goods_list);
            View materielIndicator = layout.findViewById(R.id.view_materiel);
            TextView tv_material_list = layout.findViewById(R.id.tv_material_list);


            // set the confirm button
            mBtnEnsure = layout.findViewById(R.id.btn_ensure);

            // The confirm button only dismisses the dialog.
            mBtnEnsure.setOnClickListener(v -> dialog.dismiss());

            // Goods tab: goods indicator and label turn blue, material ones grey, then the adapter
            // gets mode 0 and the goods list.
            layout.findViewById(R.id.ll_goods_list).setOnClickListener(v -> {

                int color = context.getResources().getColor(R.color.color_1B88EE);
                goodsIndicator.setBackgroundColor(color);

                materielIndicator.setBackgroundColor(context.getResources().getColor(R.color.color_A0A0A0));
                tv_goods_list.setTextColor(context.getResources().getColor(R.color.color_1B88EE));
                tv_material_list.setTextColor(context.getResources().getColor(R.color.color_A0A0A0));

                dialogListAdapter.setMode(0);
                dialogListAdapter.setNewData(goodsError);
            });

            // Mirrors the goods tab with the colours swapped, mode 1 and the material list. Both
            // lambdas read goodsError and materialError from the builder at click time, so lists
            // set after create() are the ones shown.
            layout.findViewById(R.id.ll_materiel_list).setOnClickListener(v -> {


                int color = context.getResources().getColor(R.color.color_A0A0A0);
                goodsIndicator.setBackgroundColor(color);

                materielIndicator.setBackgroundColor(context.getResources().getColor(R.color.color_1B88EE));
                tv_goods_list.setTextColor(context.getResources().getColor(R.color.color_A0A0A0));
                tv_material_list.setTextColor(context.getResources().getColor(R.color.color_1B88EE));
                dialogListAdapter.setMode(1);
                dialogListAdapter.setNewData(materialError);
            });


            Window window = dialog.getWindow();
            // Padding of 30 px on the top and sides and 40 px at the bottom, around a full-width
            // window that wraps its content height.
            window.getDecorView().setPadding(30, 30, 30, 40);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            // set the content view
            dialog.setContentView(layout);
            // 设置点击其他区域可以取消对话框
            dialog.setCanceledOnTouchOutside(true);


            return dialog;
        }


    }
}
